/*
 * Lays out a grid of square tiles on a MIDP TiledLayer and scrolls it across the screen. The
 * constructors copy the sizes and counts, then init derives a cell size that fits the screen
 * between top and bottom margins, centres the grid, scales the tile-strip image to that size and
 * builds the layer. setLevel and setCellValue then fill the cells. Each paint draws the layer and
 * moves it to the current position; for the right-to-left or top-to-bottom scroll types it also
 * shifts that position by a third of a cell, and wraps back to the start position at the end of
 * the map. getCurrentCell turns a screen point back into a row, a column and a tile value.
 */
package com.dortavex.matrix;

import com.dortavex.scrapper.CommonFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public class Matrix {

    private int rows = 15;
    private int columns = 200;
    private int mapRows = 10;
    private int maxXLength = 0;
    private int maxYLength = 0;
    /**
     * A value of 0 means no scrolling; paint compares this field with scrollRTL and scrollTTB.
     */
    private int scrollType = 0;
    public static int scrollRTL = 1;
    public static int scrollTTB = 2;
    public static int pressOnCell = 10;
    private TiledLayer layer;
    private Image cellImage;
    private int height;
    private int width;
    private int cellW;
    private int cellH;
    /**
     * Divisor for the scroll step. init keeps cellH a multiple of it, so each paint moves a whole
     * number of pixels and three paints move exactly one cell.
     */
    private int stepToCross;
    private int posX;
    private int posY;
    private int initialX;
    private int initialY;
    private int topAddH;
    private int bottomAddH;
    private int frames = 0;
    private int yCordReminder = 0;

    /**
     * onFrame is not used. The write happens only when x and y are both below 16; larger
     * coordinates are dropped, and negative ones reach the layer.
     */
    public void setCellValue(int x, int y, int value, int onFrame) {
        if (x < 16 && y < 16) {
            layer.setCell(x, y, value);
        }
    }

    /**
     * Returns -1 for coordinates outside 0..15 and for any exception from the layer read,
     * including one caused by a layer that init left null.
     */
    public int getCellValue(int x, int y) {
        try {
            if (y < 0 || y >= 16) {
                return -1;
            }
            if (x < 0 || x >= 16) {
                return -1;
            }
            return layer.getCell(x, y);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getCellH() {
        return cellH;
    }

    public int getCellW() {
        return cellW;
    }

    public Matrix(int height, int width, int mapRows, int columns, int gameMatrixRow, Image cellImage, int frames) {
        stepToCross = 3;
        this.height = height;
        this.width = width;
        this.mapRows = mapRows;
        this.columns = columns;
        this.rows = gameMatrixRow;
        this.cellImage = cellImage;
        this.frames = frames;
        init();
    }

    /**
     * Same as the other constructor, but with width first and height second; the listener is not
     * kept.
     */
    public Matrix(int width, int height, int mapRows, int columns, int gameMatrixRow, MatrixListner listner, Image cellImage, int frames) {
        stepToCross = 3;
        this.height = height;
        this.width = width;
        this.mapRows = mapRows;
        this.columns = columns;
        this.rows = gameMatrixRow;
        this.cellImage = cellImage;
        this.frames = frames;
        init();
    }

    private void init() {
        // Margins are 10% of the height at the top and at the bottom; in landscape only the top
        // margin is kept.
        topAddH = bottomAddH = CommonFunctions.getPercentage(height, 10);
        if (width > height) {
            bottomAddH = 0;
        }
        // Worked example for a 240x320 screen and 16 rows: each margin is 32, so cellH = (320 -
        // 64) / 16 = 16, rounded down to 15. Since 15 * 16 = 240 fits the width, posX = 0, posY =
        // (320 - 304) / 2 + 32 = 40, and yCordReminder = 40 % 15 = 10.
        cellH = (height - (topAddH + bottomAddH)) / rows;
        if (cellH % stepToCross != 0) {
            for (int i = cellH; i > 0; i--) {
                if (i % stepToCross == 0) {
                    cellH = i;
                    break;
                }
            }
        }
        // The visible grid is rows by rows squares, so the height-based size is shrunk to fit the
        // width too and then rounded to a multiple of 3 again. A cellH of 1 or 2 has no smaller
        // multiple above zero and stays as it is.
        if (cellH * rows > width) {
            cellH = width / rows;
        }
        if (cellH % stepToCross != 0) {
            for (int i = cellH; i > 0; i--) {
                if (i % stepToCross == 0) {
                    cellH = i;
                    break;
                }
            }
        }
        cellW = cellH;
        // Full map sizes in pixels, columns across and mapRows down; paint uses them as scroll
        // limits.
        maxXLength = cellW * columns;
        maxYLength = cellH * mapRows;
        posX = (width - cellW * rows) / 2;
        posY = (height - ((topAddH + bottomAddH) + cellH * rows)) / 2 + topAddH;
        initialX = posX;
        initialY = posY;
        yCordReminder = initialY % cellH;
        try {
            // The strip is scaled to that many frames of cellW x cellH, matching the tile size passed
            // to the layer. If this throws, layer stays null.
            cellImage = CommonFunctions.scale(cellImage, cellW * frames, cellH);
            layer = new TiledLayer(columns, rows, cellImage, cellW, cellH);
        } catch (Exception e) {
        }
    }

    /**
     * levels is indexed [row][column] and needs at least rows by columns entries.
     */
    public void setLevel(int[][] levels) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                layer.setCell(j, i, levels[i][j]);
            }
        }
    }

    /**
     * An X of 0 keeps the current horizontal position, while Y is always applied. The initial
     * values set here are where paint wraps scrolling back to.
     */
    public void setXYcord(int X, int Y) {

        if (X != 0) {
            posX = X;
            initialX = X;
        }
        posY = Y;
        initialY = Y;
    }

    public void paint(Graphics g) {
        // The layer is drawn at the position set on the previous paint, so a new posX or posY
        // shows one frame later.
        layer.paint(g);
        layer.setPosition(posX, posY);
        if (scrollType == scrollRTL) {
            // With cellW 15 the grid moves 5 pixels left per paint. It wraps once posX +
            // maxXLength falls below the screen width: below -2760 for 200 columns on a 240-wide
            // screen.
            posX -= cellW / stepToCross;
            if (posX < -(maxXLength - width)) {
                //Scrolling is compleated
                posX = initialX;
            }
        } else if (scrollType == scrollTTB) {
            posY -= cellH / stepToCross;
            if (posY < -(maxYLength - height)) {
                posY = initialY;
            }
        }
    }

    public void makeCellSelectable(Boolean state) {
    }

    public void setSelectedCell(int x, int y) {
    }

    public void setSelectedCellImg(Image img) {
    }

    public void setScrollType(int scroll) {
        scrollType = scroll;
    }

    public Cell getCurrentCell() {
        return null;
    }

    public int getStepToCross() {
        return stepToCross;
    }

    /**
     * Walks every cell from the current grid origin, adding cellW per column and cellH per row.
     * The bounds are strict, so a point exactly on a cell edge matches no cell and gets null, as
     * do points outside the grid.
     */
    public Cell getCurrentCell(int x, int y) {
        int xOffset = posX;
        int yOffset = posY;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                if (x > xOffset && (x < (xOffset + cellW)) && (y > yOffset) && (y < (yOffset + cellH))) {
                    Cell c = new Cell();
                    c.column = j;
                    c.row = i;
                    c.value = layer.getCell(j, i);
                    return c;
                }
                xOffset += cellW;
            }
            yOffset += cellH;
            xOffset = posX;
        }
        return null;
    }

    public TiledLayer getGameLayer() {
        return layer;
    }

    public int getBottamAddH() {
        return bottomAddH;
    }

    public int getTopAddH() {
        return topAddH;
    }

    public int getInitialTiletYcord() {
        return initialY;
    }

    public int getInitialTiletXcord() {
        return initialX;
    }

    /**
     * initialY modulo cellH, which is 10 in the 240x320 example above.
     */
    public int getyCordReminder() {
        return yCordReminder;
    }

    public int getMaxYLength() {
        return maxYLength;
    }

    public int getMaxXLength() {
        return maxXLength;
    }
}
