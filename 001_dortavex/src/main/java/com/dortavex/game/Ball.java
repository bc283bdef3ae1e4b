/*
 * Moves a ball sprite down the game matrix, one cell every third paint call, while the cell
 * reported below it holds 0, and raises a home flag when that cell holds 32. The constructor loads
 * and scales the image and picks the starting frame and side from the direction value. paint draws
 * through Player, then rewrites two cells of MainGameCanvas's shared matrix on each step. A ball
 * on side 1 that reaches a 32 cell reports itself finished through isNullThisBall.
 */
package com.dortavex.game;

import com.dortavex.player.NextCells;
import com.dortavex.scrapper.CommonFunctions;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ball extends Player {
 

    private int direction;
    /**
     * Counts paint calls up to 3 and resets, so the cell check runs once every third paint.
     */
    private int spriteMoveconter = 0;
    private int side;
    /**
     * Static, so one flag is shared by every Ball; this class only ever sets it to true.
     */
    public static boolean isBallAtHome = false;
    private boolean finished = false;

    public Ball(int spriteWidth, int spriteHeight, int matrixRow, int matrixCol, int direction) {

     super(spriteWidth,spriteHeight,matrixRow,matrixCol);
     this.direction = direction;
     System.out.println("x  "+spriteWidth+"  y  "+spriteHeight+"i  "+matrixRow+"  j  "+ matrixCol);
     try {
            Image temp = Image.createImage("/game"+"/ballSprite.png");
            // The image is scaled to two cell widths by one cell height from the canvas's matrix,
            // so MainGameCanvas.mainGameCanvas must exist before any Ball is built.
            Image playerImage = CommonFunctions.scale(
                    temp, MainGameCanvas.mainGameCanvas.matrix.getCellW() << 1,
                    MainGameCanvas.mainGameCanvas.matrix.getCellH());
            setSpriteIndex(0);
            this.setPlayerImage(playerImage, 2, 1);
             // Direction 37 gives frame 0 and side 0, and 39 gives frame 1 and side 1; any other
             // value keeps frame 0 and side 0.
             if (this.direction == 37) {
                this.setSpriteIndex(0);
                side = 0;
            } else if (this.direction == 39) {
              this.setSpriteIndex(1);
                side = 1;
            }
      
        } catch (Exception e) {
           
        }
    }
    
    public void paint(Graphics g){
        super.paint(g);
        try {
            spriteMoveconter++;
            //every 3rd paint check the cell below the ball; if it is 0 then
            //delete current tile and set next tile
            NextCells nextCell = null;
            int cellValue = -1;
            if (spriteMoveconter == 3) {
                spriteMoveconter = 0;
                Vector tempCells = getNextCells(-2);
                if (tempCells != null) {
                    nextCell = (NextCells) tempCells.elementAt(0);
                    cellValue = nextCell.getValue();
                    
                    // The ball advances only when the cell reported below is 0, and both matrix
                    // writes use the row and column before super.move(-2) is called.
                    if (cellValue == 0) {
                        MainGameCanvas.mainGameCanvas.matrix.setCellValue(this.getMatrixCol(), this.getMatrixRow(), 0, direction);
                        MainGameCanvas.mainGameCanvas.matrix.setCellValue(this.getMatrixCol(), this.getMatrixRow() + 1, direction, 0);

                        super.move(-2);
                       
                    }
                    // A 32 below sets the shared flag for either side, but only a side-1 ball is
                    // marked finished and has its cell rewritten with 21.
                    if(cellValue==32){
                        isBallAtHome =true;
                        System.out.println(  "cellvalue  "+cellValue);
                     if(side == 1){
                            finished = true;
                            MainGameCanvas.mainGameCanvas.matrix.setCellValue(this.getMatrixCol(), this.getMatrixRow(), 0, 21);
                            System.out.println("isBallAtHome = true;");
                         }
                        
                    }
                }
            }
            
            
        }catch (Exception e) {
            System.out.println("exception in paint"+e);
        }
    }

    public void deleteBallTypeInMatrix() {
        this.getGameLayer().setCell(this.getMatrixCol(), this.getMatrixRow(), 0);
    }

    
    public void addBallTypeInMatrix() {
       
    }
    
    /**
     * True only after a side-1 ball has found 32 below it.
     */
    public boolean isNullThisBall(){
        return finished;
    }
    
}
