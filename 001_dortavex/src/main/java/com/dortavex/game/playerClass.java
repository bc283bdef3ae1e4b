/*
 * Extends Player into the keyboard-driven character of a tile maze: on each key press it reads the
 * tile value in the cell ahead and decides whether to step, collect points, clear cells, push a
 * ball or finish at the home cell. Tile changes go through the shared
 * MainGameCanvas.mainGameCanvas matrix, while the stepping itself is left to Player.move and
 * carried on by Player.paint. Once home is reached, paint swaps the walking sprite for a short
 * home animation.
 */
package com.dortavex.game;

import com.dortavex.player.NextCells;
import com.dortavex.player.PlayerListner;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class playerClass extends Player{

    /**
     * The cell being entered, which clearEnteredCell empties.
     */
    private int enteredRow = 1;
    private int enteredCol = 1;
    /**
     * Static, so points from every instance add into one total; nothing in this class resets it.
     */
    public static int score = 0;
    boolean atHome = false;
    /**
     * Once true, paint draws only the home animation, so the inherited frame, movement and step
     * updates in Player.paint stop running.
     */
    public boolean playerReachedHome = false;
    private int homeFrame = 0;
    private Sprite homeSprite;

    public playerClass(int x,int y, int row,int col, PlayerListner l){
        super(x,y,row,col,l);
        try {
            // Frames are 15 by 15 pixels; if the image fails to load, the error is printed and
            // homeSprite stays null, so nothing is drawn after reaching home.
            homeSprite = new Sprite(Image.createImage("/game/playeranimation.png"), 15, 15);
        } catch (IOException e) {
            e.printStackTrace();
        }
        
    }
    
    public void paint(Graphics g) {
        if(playerReachedHome == false){
            super.paint(g);
        }
        else {
            if(homeSprite != null) {
                homeSprite.setRefPixelPosition(getPlayerX(), getPlayerY());                
                homeSprite.setFrame(homeFrame);
                
                homeFrame ++;
               // Runs frames 0 to 3. Each time frame 3 has been set, the counter restarts and the
               // canvas field player is set to null.
               if(homeFrame == 4) {
                   homeFrame = 0;
                   MainGameCanvas.mainGameCanvas.player = null;
                   
               }
                homeSprite.paint(g);
            }
        }
    }

    /**
     * Player.keyPressed reaches this with -1 up, -2 down, -3 left or -4 right. The first cell from
     * getNextCells is the one straight ahead. value stays -1 when the list is null or empty, and
     * getNextCells puts -1 there at the map edge; both fall to the final branch.
     */
    protected final void move(int direction) {
        
        Vector list = null;
        int value = -1;
        if ((list = getNextCells(direction)) != null && list.size() > 0) {
            NextCells nxCell = (NextCells) list.elementAt(0);
            value = nxCell.getValue();
        }
        int nextPlayerX = getPlayerX();
        int nextPlayerY = getPlayerY();
        
        // Finds the cell and the pixel position one cell ahead. Example: at col 5, row 3 with
        // width 1, right gives enteredCol 6, enteredRow 3 and x plus cellW. Other key codes keep
        // the last entered cell.
        if (direction == -3) { // left key
           enteredRow = getMatrixRow();
           enteredCol = getMatrixCol() - 1;
           
            nextPlayerX = nextPlayerX - getCellW();
        } else if (direction == -4) { // right key
            enteredRow = getMatrixRow();
            enteredCol = getMatrixCol() + getPlayerWCellWise();            
            nextPlayerX = nextPlayerX + getCellW();
        } else if (direction == -1) { // up key
            enteredRow = getMatrixRow() - 1;
            enteredCol = getMatrixCol();    
            nextPlayerY = nextPlayerY - getCellH();
        } else if (direction == -2) { // down key
            enteredRow = getMatrixRow() + getPlayerHCellWise();
            enteredCol = getMatrixCol();                            
            nextPlayerY = nextPlayerY + getCellH();
        }
        Ball ball = MainGameCanvas.mainGameCanvas.getCorrectBall(nextPlayerX , nextPlayerY);
        

        if (value == 0) {            
            super.move(direction);
        }
            else if(value == 4) {
                // Values 4 and 2, and any value not listed, call manageXandTempX, whose body in
                // Player is empty, so no step starts.
                manageXandTempX();
            }
        else if (value == 24 ) {
            // The entered tile is emptied in the matrix as the step begins; the 10, 11 and 26
            // branches also add points.
            clearEnteredCell();
            super.move(direction);
        } 
        else if (value ==10) {
            clearEnteredCell();
           
            super.move(direction);
            score += 150;
        }
        else if (value ==11) {
            clearEnteredCell();
           
            super.move(direction);
            score += 100;
        }
        else if (value ==26) {
            clearEnteredCell();
           
            super.move(direction);
            score += 50;
        }
        
        else if(value == 19){
            clearEnteredCell();
            super.move(direction);
            // Scans columns and rows 0 to 15 and turns every cell holding 20 into 0; getCell takes
            // the column first, so i is the column.
            for (int i = 0; i < 16; i++) {
                            for (int j = 0; j < 16; j++) {                            
                                if (MainGameCanvas.mainGameCanvas.matrix.getGameLayer().getCell(i, j) == 20) {
                                    MainGameCanvas.mainGameCanvas.matrix.getGameLayer().setCell(i, j, 0);
                                }
                            }
                            
                        }
        }
        
         else if (value == 2) {
            manageXandTempX();
        } 
        
        else if (value == 39 || value == 37) {
            // Pushing a ball down is never allowed. For the other directions the ball must exist
            // and be still, and the cell two steps away must hold 0.
            if (direction == -2) {
                return;
            }
            int col2Right = getMatrixCol() + 2;
            int col2Left = getMatrixCol() - 2;
            int row2Top = getMatrixRow() - 2;
            int value1Right = MainGameCanvas.mainGameCanvas.matrix.getCellValue(getMatrixCol() + 1, getMatrixRow());
            int value1Left = MainGameCanvas.mainGameCanvas.matrix.getCellValue(getMatrixCol() - 1, getMatrixRow());                               
            int value1Top = MainGameCanvas.mainGameCanvas.matrix.getCellValue(getMatrixCol(), getMatrixRow() - 1);
            int value2Right = MainGameCanvas.mainGameCanvas.matrix.getCellValue(getMatrixCol() + 2, getMatrixRow());
            int value2Left = MainGameCanvas.mainGameCanvas.matrix.getCellValue(getMatrixCol() - 2, getMatrixRow());                               
            int value2Top = MainGameCanvas.mainGameCanvas.matrix.getCellValue(getMatrixCol(), getMatrixRow() - 2);
            if (ball != null) {
                if (!ball.isIsMoving()){
                   if (direction == -4) {
                        if (value2Right != 0) {
                            // no right move
                        } else {
                            // col2Right - 1 is the ball's cell. It becomes 0 and its value moves
                            // one cell right, then ball and player both start their step. Example:
                            // player at col 5, ball at 6, col 7 empty: col 6 becomes 0 and col 7
                            // gets the old col-6 value.
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(col2Right - 1, getMatrixRow(), 0, 21);
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(col2Right, getMatrixRow(), value1Right, 21);
                            ball.move(-4);
                            super.move(direction);
                        }
                    }
                    if (direction == -3) {
                        if (value2Left != 0) {
                            // no left move
                        } else {
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(col2Left + 1, getMatrixRow(), 0, 21);
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(col2Left, getMatrixRow(), value1Left, 21);
                            ball.move(-3);
                            super.move(direction);
                        }
                    }
                   if (direction == -1) {
                        if (value2Top != 0) {
                            //no up move
                        } else {
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(getMatrixCol(), row2Top + 1, 0, 21);
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(getMatrixCol(), row2Top, value1Top, 21);
                            ball.move(-1);
                            super.move(direction);
                        }
                    }
             }
            }
            
        } else if (value == 32) {            
            // The home tile ends play only after Ball.isBallAtHome is set. The cell cleared is the
            // player's current cell, not the one ahead.
            if (Ball.isBallAtHome) {
                System.out.println("isPlayerAtHome = true");
                atHome = true;
                playerReachedHome = true;
                MainGameCanvas.mainGameCanvas.matrix.setCellValue(getMatrixCol(), getMatrixRow(), 0, 21);
            }
        }
        else {
            manageXandTempX();
        }
        }
    
    /**
     * Writes 0 to the cell saved by the latest move call, so move must set enteredCol and
     * enteredRow first.
     */
    private void clearEnteredCell() {
        MainGameCanvas.mainGameCanvas.matrix.setCellValue(enteredCol, enteredRow, 0, 21);
    }
}
