/*
 * Drives one enemy sprite across a tile grid. Each paint draws it, moves it by speed pixels in its
 * direction, and after every few moves updates its grid cell and probes the tiles ahead. Any
 * nonzero tile ahead, including an off-grid sentinel, makes it pick a new random direction, and
 * leaving the inner play area reverses it. The pixel position (x, y) and the grid cell (row, col)
 * are kept apart and linked only through stepToCross. paint does nothing until setEnemyImage has
 * built the sprite, and movement also needs setEnemyMove(true), setSpeed, setGameLayer, setMaxCol,
 * setMaxRow and setWidthHeight.
 */
package com.dortavex.game;

import com.dortavex.player.NextCells;
import com.dortavex.scrapper.CommonFunctions;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Enemy
{

    /**
     * Reference-pixel position of the sprite, changed by speed on every moving paint.
     */
    private int x, y;
    /**
     * Grid cell of the footprint's top-left tile, kept within 0..maxRow-1 and 0..maxCol-1 as it
     * steps.
     */
    private int row, col;
    public static final int ENEMYMOVERIGHT = 1;
    public static final int ENEMYMOVELEFT = 2;
    public static final int ENEMYMOVEUP = 3;
    public static final int ENEMYMOVEDOWN = 4;
    /**
     * Stays 0 until setDirection is called; with 0 the sprite neither moves nor probes, though
     * stepCounter still counts.
     */
    private int direction = 0;
    private int speed;
    private int spriteWidth, spriteHeight;
    private int frameCount = 0;
    private int frameIndex = 0;
    private Sprite enemySprite;
    private boolean enemyAnimate = false;
    private boolean enemyMoved = false;
    /**
     * Footprint size in tiles. Probes to the right and below start past these sizes, and each
     * probe scans this many tiles along the side it faces.
     */
    private int enemyWcellwise = 1;
    private int enemyHcellwise = 1;
    private int stepCounter = 0;
    /**
     * The grid cell advances once every stepToCross moves, that is after 3 * speed pixels; with
     * speed 5 the cell index steps every 15 pixels.
     */
    private int stepToCross = 3;
    private int maxCol;
    private int maxRow;
    private TiledLayer gameLayer;
    /**
     * Play area size in pixels; the sprite must lie strictly inside it for the blocking probe to
     * run.
     */
    private int areaWidth, areaHeight;
    /**
     * A field shared by chooseDirection and its recursive calls, each of which overwrites it with
     * its own probe.
     */
    private Vector tempCells;
    /**
     * Random picks made for the current turn. After MAXTRIES picks the direction is kept; a way
     * with one free side out of four is missed less than once in a million turns.
     */
    private int tries;
    private static final int MAXTRIES = 50;

    public Enemy(int x, int y, int row, int col)
    {
        this.x = x;
        this.y = y;
        this.row = row;
        this.col = col;
    }

    public void setDirection(int direction)
    {
        this.direction = direction;
    }

    public void setWidthHeight(int areaWidth, int areaHeight)
    {
        this.areaWidth = areaWidth;
        this.areaHeight = areaHeight;
    }

    /**
     * Draws first and moves afterwards, so each frame shows the position reached on the previous
     * paint.
     */
    public void paint(Graphics g)
    {

        if (enemySprite != null)
        {
            enemySprite.setRefPixelPosition(this.x, this.y);
            
            if (isEnemyEnimate())
            {
                // Shows frameIndex, then advances it and wraps at frameCount; with frameCount 4
                // the frames run 0, 1, 2, 3, 0.
                enemySprite.setFrame(frameIndex);
                frameIndex++;
                if (frameIndex == frameCount)
                {
                    frameIndex = 0;
                }
            }


            
            enemySprite.paint(g);
            if (isEnemyMove())
            {
            

                if (direction == Enemy.ENEMYMOVEDOWN)
                {
                    y += speed;
                }
                else if (direction == ENEMYMOVELEFT)
                {
                    x -= speed;
                }
                else if (direction == ENEMYMOVERIGHT)
                {
                    x += speed;
                }
                else if (direction == Enemy.ENEMYMOVEUP)
                {
                    y -= speed;
                }

                // With stepToCross 3 the grid cell changes on moves 3, 6, 9 and so on. At the grid
                // edge the index stays clamped while the pixels keep moving.
                stepCounter++;
                if (stepCounter % stepToCross == 0)
                {
                    if (direction == ENEMYMOVERIGHT)
                    {
                        if (col < maxCol - 1)
                        {
                            col++;
                        }
                    }
                    else if (direction == Enemy.ENEMYMOVEUP)
                    {
                        if (row > 0)
                        {
                            row--;
                        }
                    }
                    else if (direction == Enemy.ENEMYMOVEDOWN)
                    {
                        if (row < maxRow - 1)
                        {
                            row++;
                        }
                    }
                    else if (direction == ENEMYMOVELEFT)
                    {
                        if (col > 0)
                        {
                            col--;
                        }
                    }


                    //check if blocked the way ahead
                    if (x > 0 && x + spriteWidth < areaWidth && y > 0 && y + spriteHeight < areaHeight)
                    {
                        // Reached only when the sprite lies strictly inside the area on one of
                        // these step moves. With areaWidth 240 and spriteWidth 20, x = 220 already
                        // fails because 220 + 20 is not below 240, so the reversal below runs
                        // instead.
                        if (direction == ENEMYMOVERIGHT)
                        {
                            turnIfBlocked(-4);

                        }
                        else if (direction == Enemy.ENEMYMOVEUP)
                        {
                            turnIfBlocked(-1);

                        }
                        else if (direction == Enemy.ENEMYMOVEDOWN)
                        {
                            turnIfBlocked(-2);
                        }
                        else if (direction == Enemy.ENEMYMOVELEFT)
                        {

                            turnIfBlocked(-3);

                        }

                    }
                    else
                    {
                        // At the area edge the enemy reverses its direction.
                        System.out.println("change dir from here ");
                        if (direction == Enemy.ENEMYMOVERIGHT)
                        {
                            direction = Enemy.ENEMYMOVELEFT;
                        }
                        else if (direction == Enemy.ENEMYMOVELEFT)
                        {
                            direction = Enemy.ENEMYMOVERIGHT;
                        }
                        else if (direction == Enemy.ENEMYMOVEUP)
                        {
                            direction = Enemy.ENEMYMOVEDOWN;
                        }
                        else if (direction == Enemy.ENEMYMOVEDOWN)
                        {
                            direction = Enemy.ENEMYMOVEUP;
                        }
                    }
                }
            }
        }

    }

    /**
     * Any probed tile other than 0 counts as blocked, including the -1 of an off-grid or unread
     * tile, and a null result counts as free. A blocked way resets tries, so each turn gets its
     * full MAXTRIES picks.
     */
    private void turnIfBlocked(int pos)
    {

        boolean blocked = false;
        Vector tempBlockCell = getNextCells(pos,false);
        if (tempBlockCell != null)
        {
            for (int index = 0; index < tempBlockCell.size(); index++)
            {
                NextCells bcell = (NextCells) tempBlockCell.elementAt(index);

                if (bcell.getValue() != 0)
                {
                    blocked = true;
                }
            }
        }
        if (blocked)
        {
            tries = 0;
            chooseDirection();
        }

    }

    /**
     * Picks a random direction and keeps it only if every probed cell that way is 0; otherwise it
     * retries recursively, up to MAXTRIES picks in all, and the nested call assigns the direction.
     * When every pick is blocked the direction is kept.
     */
    private void chooseDirection()
    {

        // Only results 1 to 4 match a direction constant, and each one probes the side it names.
        int newDirection = CommonFunctions.randam(1, 5);
        System.out.println(" temp " + newDirection);

        boolean free = true;
        if (newDirection == ENEMYMOVEDOWN)
        {
            tempCells = getNextCells(-2,false);
        }
        else if (newDirection == ENEMYMOVELEFT)
        {
            tempCells = getNextCells(-3,false);
        }
        else if (newDirection == ENEMYMOVERIGHT)
        {
            tempCells = getNextCells(-4,false);
        }
        else if (newDirection == ENEMYMOVEUP)
        {
            tempCells = getNextCells(-1,false);
        }

        if (tempCells != null)
        {
            for (int index = 0; index < tempCells.size(); index++)
            {
                NextCells cel = (NextCells) tempCells.elementAt(index);

                System.out.println("Col " + cel.getCol());
                System.out.println("Row " + cel.getRow());
                System.out.println("Value " + cel.getValue());

                if (cel.getValue() != 0)
                {
                    free = false;
                    System.out.println(" check again ");
                    // The loop breaks right after the nested call, so this call never reads
                    // tempCells once the nested call has replaced it. free stays false here, so
                    // only the nested call can set the direction.
                    if (++tries < MAXTRIES)
                    {
                        this.chooseDirection();
                    }
                    break;
                }

            }
        }

        if (free)
        {
            direction = newDirection;

        }


    }

    /**
     * Left and up probes start one tile before col or row, while right and down probes start
     * enemyWcellwise or enemyHcellwise tiles after it: for col 3 and width 2 the right probe
     * starts at col 5. A side off the grid gives one sentinel cell with column, row and value all
     * -1. Any other pos returns an empty Vector, and an exception returns null.
     */
    private Vector getNextCells(int pos,boolean check)
    {
        try
        {
            Vector tempCells = new Vector();
            switch (pos)
            {
                case (-3): //left side
                {
                    int tcol = this.col - 1;
                    int trow = row;
                    //check cells from left
                    if (tcol >= 0)
                    {
                        tempCells = getCellRun(Enemy.ENEMYMOVELEFT, trow, tcol);

                    }
                    else
                    {
                        NextCells cells = new NextCells();
                        cells.setCol(-1);
                        cells.setRow(-1);
                        cells.setValue(-1);
                        tempCells.addElement(cells);
                    }


                }
                break;
                case (-4): //right side
                {
                    int tcol = this.col + enemyWcellwise;
                    int trow = row;

                    if (tcol < maxCol)
                    {
                        tempCells = getCellRun(Enemy.ENEMYMOVERIGHT, trow, tcol);
                    }
                    else
                    {
                        NextCells cells = new NextCells();
                        cells.setCol(-1);
                        cells.setRow(-1);
                        cells.setValue(-1);
                        tempCells.addElement(cells);
                    }

                }
                break;
                case (-2): //low side
                {
                   int trow = row + enemyHcellwise;
                   int tcol = this.col;

                   

                    if (trow < maxRow)
                    {
                        tempCells = getCellRun(Enemy.ENEMYMOVEDOWN, trow, tcol);
                    }
                    else
                    {
                        NextCells cells = new NextCells();
                        cells.setCol(-1);
                        cells.setRow(-1);
                        cells.setValue(-1);
                        tempCells.addElement(cells);
                    }

                }
                break;
                case (-1): //up side
                {
                    int trow = row - 1;
                    int tcol = this.col;
                    
                    if (trow >= 0)
                    {
                        tempCells = getCellRun(Enemy.ENEMYMOVEUP, trow, tcol);
                    }
                    else
                    {
                        NextCells cells = new NextCells();
                        cells.setCol(-1);
                        cells.setRow(-1);
                        cells.setValue(-1);
                        tempCells.addElement(cells);
                    }


                }
                break;
            }
            return tempCells;
        }
        catch (Exception e)
        {
            System.out.println("Exception in getNextCellValue "+e);
            return null;
        }

    }

    /**
     * Up and down probes scan enemyWcellwise tiles rightwards along row trow from tcol, and left
     * and right probes scan enemyHcellwise tiles down column tcol. With width 2, tcol 3 and trow
     * 6, a downward probe reads (3, 6) and (4, 6). Tiles at or past maxCol or maxRow get -1, and
     * an exception returns the tiles gathered before it.
     */
    private Vector getCellRun(int direction, int trow, int tcol)
    {
        Vector tempCells = new Vector();

        try
        {
            if (direction == Enemy.ENEMYMOVEDOWN || direction == ENEMYMOVEUP)
            {
                for (int cel = 0; cel < enemyWcellwise; cel++)
                {
                    NextCells tCell = new NextCells();

                    tCell.setCol(tcol);
                    tCell.setRow(trow);
                    int tcellValue = -1;
                    if (tcol < maxCol && trow < maxRow)
                    {
                        // TiledLayer.getCell takes the column first, then the row.
                        tcellValue = gameLayer.getCell(tcol, trow);
                    }
                    tCell.setValue(tcellValue);

                    tempCells.addElement(tCell);

                    tcol++;
                } //end for
            }
          
            else
            {
                for (int cel = 0; cel < enemyHcellwise; cel++)
                {
                    NextCells tCell = new NextCells();

                    tCell.setCol(tcol);
                    tCell.setRow(trow);
                    int tcellValue = -1;

                    if (tcol < maxCol && trow < maxRow)
                    {
                        tcellValue = gameLayer.getCell(tcol, trow);
                    }
                    
                    tCell.setValue(tcellValue);

                    tempCells.addElement(tCell);

                    trow++;

                } //for end


            }
        }
        catch (Exception e)
        {
        }





        return tempCells;
    }

    /**
     * loopx and loopy are the frame columns and rows in the image, and 0 counts as 1. Frame size
     * is the image size divided by them, and frameCount is their product: a 128x32 image with
     * loopx 4 and loopy 1 gives four 32x32 frames. Sprite rejects a frame size that does not
     * divide the image, so a 130-wide image with loopx 4 throws and returns false, with
     * spriteWidth already changed.
     */
    public boolean setEnemyImage(Image enemyImage, int loopx, int loopy)
    {


        try
        {
            if (loopx == 0)
            {
                loopx = 1;
                spriteWidth = enemyImage.getWidth();
            }
            else
            {
                spriteWidth = enemyImage.getWidth() / loopx;
            }
            if (loopy == 0)
            {
                loopy = 1;
                spriteHeight = enemyImage.getHeight();
              
            }
            else
            {
                spriteHeight = enemyImage.getHeight() / loopy;
            }

            if (loopy == 0 && loopx == 0)
            {
                this.frameCount = 1;
                this.enemySprite = new Sprite(enemyImage);
            }
            else
            {
                this.frameCount = (loopy * loopx);
                this.enemySprite = new Sprite(enemyImage, spriteWidth, spriteHeight);
            }

            return true;
        }
        catch (Exception e)
        {
            return false;
        }

    }

    public boolean isEnemyEnimate()
    {
        return enemyAnimate;
    }

    public void setEnemyEnimate(boolean enemyAnimate)
    {
        this.enemyAnimate = enemyAnimate;
    }


    public int getEnemyWCellWise()
    {
        return enemyWcellwise;
    }

    public void setEnemyWCellWise(int enemyWcellwise)
    {
        this.enemyWcellwise = enemyWcellwise;
    }

    public int getEnemyHCellWise()
    {
        return enemyHcellwise;
    }

    public void setEnemyHCellWise(int enemyHcellwise)
    {
        this.enemyHcellwise = enemyHcellwise;
    }

    /**
     * Pixels added to x or y on every moving paint, so the grid cell changes after 3 * speed
     * pixels.
     */
    public void setSpeed(int speed)
    {
        this.speed = speed;
    }

    public boolean isEnemyMove()
    {
        return enemyMoved;
    }

    /**
     * Until this is true, paint draws and animates the sprite but never moves it or probes.
     */
    public void setEnemyMove(boolean move)
    {
        this.enemyMoved = move;
    }

    public TiledLayer getGameLayer()
    {
        return gameLayer;
    }

    public void setGameLayer(TiledLayer gameLayer)
    {
        this.gameLayer = gameLayer;
    }

    /**
     * Grid width in tiles. It bounds the column clamping in paint and the probes, where tiles at
     * or past it read as -1.
     */
    public void setMaxCol(int maxCol)
    {
        this.maxCol = maxCol;
    }

    public void setMaxRow(int maxRow)
    {
        this.maxRow = maxRow;
    }

    public Sprite getEnemySprite()
    {
        return this.enemySprite;
    }
}
