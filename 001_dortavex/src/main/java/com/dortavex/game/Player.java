package com.dortavex.game;

import com.dortavex.player.NextCells;
import com.dortavex.player.PlayerListner;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * Sprite-based player that moves in pixel steps of speed and tracks its grid cell (row, col) on a
 * TiledLayer. A move of one cell takes three steps.
 */
public class Player {

    /**
     *
     * Create a variable for Sprite
     */
    private Sprite sprite;    //Stores player sprite
    /*
     Frame index holds the index of frame that is being displayed .
     */
    private int frameIndex = 0;
    /*
     frame count indicates the number of frames in the sprite.Frame count
     is set to zero initially.This because we don't know how many frames are
     there in the sprite and when the Set Sprite method is called it will store
     the number of frames in the sprite for future use. 
     */
    private int frameCount = 0;
    /*
     Constants that indicates direction of player.Move flag is beeing used for 
     moving the player.If it is set and direction is set then player will move 
     in that direction.
     */
    public static final int PLAYERMOVERIGHT = 1;
    public static final int PLAYERMOVELEFT = 2;
    public static final int PLAYERMOVEUP = 3;
    public static final int PLAYERMOVEDOWN = 4;
    private int direction = 0; // Stores direction
    private int speed; //Stores the distance the player moves per step
    private int x; //x cordinate of player .
    private int y; //y cordinate of player.
    private boolean animating = false; /*
     Animation flag indicates weather a sprite is animating
     or not.
     */
    private boolean moveFlag = false; /*  The move flag indicates weather to move the
     player or not.The move flag is set when a key pressed event
     is generated.*/
    /*Frame width is the width of each frame in a sprite*/
    private int frameWidth = 0;
    private int frameHeight = 0; /*Frame height is the height of each frame in a sprite.*/
    private boolean jumping = false; /*Jump flag, cleared by stopJump*/
    private TiledLayer gameLayer; //Game layer on which the player lies .
    private int row; /*row indicates the row on the game layer in which a player lies*/
    private int col;  /*col indicates the column on the game layer in which a player lies*/
    private int cellH; //holds individual cell hight
    private int cellW; //holds individual cell Width
    //player width in cell wise
    private int playerWCellWise = 1;
    //player hight in cellwise
    private int playerHCellWise = 1;
    //whether the player is moving to the next cell, false by default
    private boolean moving = false;
    private int stepToCross = 0; // holds player speed in cell wise
    private int stepCounter = 0;
    /**
     * Must be set before getNextCells, as must maxRow. At the default 0, every right or down
     * lookup reports the off-grid entry.
     */
    private int maxCol; //holds max cols in game layer.
    private int maxRow; //holds max rows in game layer.
    private int lastStep; //last step value passed to updateMove
    public boolean isUp = true;

    public Player(int x, int y, int row, int col) {
        this.x = x;
        this.y = y;
        this.row = row;
        this.col = col;


    }

    /*
     Player Constrcator for the player indicated by x cordinate,y cordinate,
     row, col
     */
    public Player(int x, int y, int row, int col, PlayerListner l) {

        this.x = x;
        this.y = y;
        this.row = row;
        this.col = col;

    }

    /*
     Sets the player sprite.This method has three arguments.The first
     argument is the image of the sprite.The second argument is the
     number of cells horizontally and the third argument is the number of
     rows in the sprite.This method will return true if sprite is set 
     sucessfully otherwise it will return false.
     */
    public boolean setPlayerImage(Image image, int hzcells, int vtcells) {
        try {
            // A zero count is treated as one frame spanning the whole image. hzcells is rewritten
            // to 1 here, so the frame count below is never zero.
            if (hzcells == 0) {
                hzcells = 1;
                frameWidth = image.getWidth();
            } else {
                // Integer division: a 60 px wide image with 4 cells gives 15 px frames. A 61 px
                // image also gives 15, and the Sprite constructor then throws because 61 is not a
                // multiple of 15, so the method returns false.
                frameWidth = image.getWidth() / hzcells;
            }
            if (vtcells == 0) {
                vtcells = 1;
                frameHeight = image.getHeight();
            } else {
                frameHeight = image.getHeight() / vtcells;
            }
            if (vtcells == 0 && hzcells == 0) {
                frameCount = 1;
                this.sprite = new Sprite(image);
            } else {
                // Example: 4 columns by 2 rows give 8 frames, which paint cycles through as
                // indices 0 to 7.
                frameCount = hzcells * vtcells;
                this.sprite = new Sprite(image, frameWidth, frameHeight);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /*
     Sets the move direction.The direction is indicated by a number as 
     indicated by the constants.
     */
    public void setMoveDirection(int direction) {
        this.direction = direction;
    }

    /*
     Sets the x and y cordinate of the player.
     */
    public void setXYcord(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSpeed(int speed) {

        this.speed = speed;
    }

    /*
     The animation flag indicates weather to animate sprite or not.
     */
    public void setAnimationFlag(boolean flag) {
        animating = flag;
    }

    /*
     Set the move flag.
     */
    public void setMoveFlag(boolean flag) {
        this.moveFlag = flag;
    }

    /*
     Paint method is used to animating the player.It is called in the 
     paint method of canvas.
     */
    public void paint(Graphics g) {
        try {
            if (sprite != null) {
                // Position is applied before painting, so moves made later in this call show on
                // the next frame.
                sprite.setRefPixelPosition(x, y);
                if (animating) {
                    sprite.setFrame(frameIndex); /* set frame applies the animation on the player
                     sprite by using the value of frame index that is 
                     incremented on every paint method called.*/
                    //incrementing frame index
                    frameIndex++;

                    // Wraps after the last frame; with 8 frames the index runs 0 to 7. An index
                    // set out of range through setSpriteIndex makes setFrame throw. The catch
                    // below swallows that and skips painting, but updateMove still runs.
                    if (frameIndex == frameCount) {
                        //if frame reched sprite last frame reset to zero
                        frameIndex = 0;
                    }
                } else {
                    sprite.setFrame(frameIndex);

                }
                sprite.paint(g); /*
                 This paint method the sprite graphics on to the graphics context
                 g.
                 */
                  /*moving the player in the direction indicated by the direction
                 variable.*/
                if (moveFlag) {
                    if (direction == PLAYERMOVEDOWN) {
                        moveDown();

                    } else if (direction == PLAYERMOVELEFT) {
                        moveLeft();
                    } else if (direction == PLAYERMOVERIGHT) {
                        moveRight();
                    } else if (direction == PLAYERMOVEUP) {
                        moveUp();
                    }
                }
            }
        } catch (Exception e) {
        }
        //Continue the current move to the next cell.
       updateMove(lastStep);

    }

    /*
     Move up method will change the y cordinate of the player by
     negative speed.
     */
    private void moveUp() {
        y -= speed;
    }

    /*
     Move down method will change the y cordinate of the player by
     positive speed.
     */
    private void moveDown() {
        y += speed;
    }

    /*
     Move left method will change the x cordinate of the player by
     negative speed.
     */
    private void moveLeft() {
        x -= speed;
    }

    /*
     Move right method will change the x cordinate of the player by
     positive speed.
     */
    private void moveRight() {
        x += speed;
    }

    public int getPlayerX() {
        return x;
    }

    public int getPlayerY() {
        return y;
    }

    public int getPlayerWidth() {
        return frameWidth;
    }

    public int getPlayerHeight() {
        return frameHeight;
    }

    /**
     * Starts a one-cell move for a key code (-1 up, -2 down, -3 left, -4 right) and takes the
     * first of its three steps at once. Calls while a move is in progress are ignored, and any
     * other code leaves the player still.
     */
    protected void move(int direction) {
        if (moving) {
            return;
        }
        moving = true;

        // Reset so that the third updateMove call, counted from here, completes the cell.
        stepCounter = 0;
        switch (direction) {          
            case -1: // up key
                this.direction = PLAYERMOVEUP;
                updateMove(stepToCross);
                return;
            case -2: // down key
                this.direction = PLAYERMOVEDOWN;
                updateMove(stepToCross);
                return;
            case -3: // left key
                this.direction = PLAYERMOVELEFT;
                updateMove(stepToCross);
                return;
            case -4: // right key
                this.direction = PLAYERMOVERIGHT;
                updateMove(stepToCross);
                return;
            default:
                stepCounter = 0;
                moving = false;
        }


    }
    
    /**
     * Hands a key code to move.
     */
    public void keyPressed(int keyCode) {
        move(keyCode);
    }

    /**
     * Called once by move and then once per paint. Each call while moving shifts the player by
     * speed pixels, and the third call ends the move and changes row or col by one; e.g. speed 5
     * covers a 15 px cell. The argument is only stored.
     */
    private void updateMove(int lastStep) {
        this.lastStep = lastStep;
        if (moving) {
            if (this.direction == PLAYERMOVEDOWN) {
                moveDown();
            } else if (this.direction == PLAYERMOVELEFT) {
                moveLeft();
            } else if (this.direction == PLAYERMOVERIGHT) {
                moveRight();
            } else if (this.direction == PLAYERMOVEUP) {
                moveUp();
            }
            stepCounter++;
            // every third step completes the move to the next cell
            if (stepCounter % 3 == 0) {
                moving = false;
                if (direction == PLAYERMOVEUP) {
                    row--;                   
                } else if (direction == PLAYERMOVEDOWN) {
                    row++;                   
                } else if (direction == PLAYERMOVERIGHT) {
                    col++;                   
                } else if (direction == PLAYERMOVELEFT) {
                    col--;                   
                }
            }
        }

    }

    public void stopJump() {
        this.jumping = false;
    }

    /*
     Does nothing; no gravity is applied to the player.
     */
    public void setGravitationAlgoApply(boolean isApply) {
    }

    //<editor-fold defaultstate="collapsed" desc=" getNextCells">
    protected final Vector getNextCells(int direction) {
        // Lists the grid cells the player would enter for the key code. A move off the grid yields
        // one entry with row, col and value all -1. An unknown code yields an empty Vector, and an
        // exception yields null.
        Vector cellVector = null;

        try {
            cellVector = new Vector();
            switch (direction) {
                case -3: { // left key
                    int col = this.col - 1;
                    if (col >= 0) {
                        cellVector = collectCells(PLAYERMOVELEFT, row, col);
                    } else {
                        NextCells nc = new NextCells();
                        nc.setCol(-1);
                        nc.setRow(-1);
                        nc.setValue(-1);
                        cellVector.addElement(nc);
                    }
                    break;
                }
                case -4: { // right key
                    // The column just past the player's right edge: with col 3 and width 2, column
                    // 5 is checked.
                    int col = this.col + playerWCellWise;
                    if (col < maxCol) {
                        cellVector = collectCells(PLAYERMOVERIGHT, row, col);
                    } else {
                        NextCells nc = new NextCells();
                        nc.setCol(-1);
                        nc.setRow(-1);
                        nc.setValue(-1);
                        cellVector.addElement(nc);
                    }
                    break;
                }
                case -2: { // down key
                    // Likewise the row just below the player's bottom edge.
                    int row = this.row + playerHCellWise;
                    if (row < maxRow) {
                        cellVector = collectCells(PLAYERMOVEDOWN, row, col);
                    } else {
                        NextCells nc = new NextCells();
                        nc.setCol(-1);
                        nc.setRow(-1);
                        nc.setValue(-1);
                        cellVector.addElement(nc);
                    }
                    break;
                }
                case -1: { // up key
                    int row = this.row - 1;
                    if (row >= 0) {
                        cellVector = collectCells(PLAYERMOVEUP, row, col);
                    } else {
                        NextCells nc = new NextCells();
                        nc.setCol(-1);
                        nc.setRow(-1);
                        nc.setValue(-1);
                        cellVector.addElement(nc);
                    }
                    break;
                }
            }

            return cellVector;
        } catch (Exception e) {
            System.out.println("Exception in getNextCellValue " + e);
            return null;
        }
    }

    //</editor-fold> 
    private Vector collectCells(int dir, int cellR, int cellC) {
        // Returns one entry per cell along the edge being crossed. For up and down it walks
        // playerWCellWise columns from cellC, otherwise playerHCellWise rows from cellR. Cells at
        // or beyond maxCol or maxRow get -1; negative indices are not checked here, and the
        // callers pass only values of 0 or more.
        Vector vcells = new Vector();
        int value = -1;
        int r = cellR;

        try {
            if (dir == PLAYERMOVEDOWN || dir == PLAYERMOVEUP) {
                for (int i = 0; i < playerWCellWise; i++, cellC++) {
                    NextCells nc = new NextCells();
                    nc.setCol(cellC);
                    nc.setRow(r);
                    if (cellC < maxCol && r < maxRow) {
                        // TiledLayer.getCell takes the column first, then the row.
                        value = gameLayer.getCell(cellC, r);
                    } else {
                        value = -1;
                    }

                    nc.setValue(value);
                    vcells.addElement(nc);
                }
            } else {
                for (int i = 0; i < playerHCellWise; i++, r++) {
                    NextCells nc = new NextCells();
                    nc.setCol(cellC);
                    nc.setRow(r);
                    if (cellC < maxCol && r < maxRow) {
                        value = gameLayer.getCell(cellC, r);
                    } else {
                        value = -1;
                    }

                    nc.setValue(value);
                    vcells.addElement(nc);
                }
            }
        } catch (Exception e) {
        }
        // After an exception, the entries collected so far are returned.
        return vcells;

    }

    public void setCellH(int cellH) {
        this.cellH = cellH;
    }

    public void setCellW(int cellW) {
        this.cellW = cellW;
    }

    public int getCellH() {
        return cellH;
    }

    public int getCellW() {
        return cellW;
    }

  

    public int getMatrixRow() {
        return row;
    }

    public int getMatrixCol() {
        return col;
    }


 

   
    public void setTopAddH(int height) {
    }

    public void setyCordReminder(int y) {
    }

    public void setGameLayer(TiledLayer lyr) {
        this.gameLayer = lyr;
    }

    public TiledLayer getGameLayer() {
        return gameLayer;
    }

    public void manageXandTempX() {
     
    }

    public Sprite getPlayer() {
        return sprite;
    }

    public int getPlayerWCellWise() {
        return playerWCellWise;
    }

    /**
     * Overwrites the grid position only; x and y are not moved to match.
     */
    public void updatePlayerRowCol(int col, int row) {
        try {
            this.col = col;
            this.row = row;
            Vector v = getNextCells(-4);

            if (v != null) {
                for (int i = 0; i < v.size(); i++) {
                    System.out.println("error at position 3" + v.size());
                    v.elementAt(i);
                }
            }
        } catch (Exception e) {
        }

    }

    public void setPlayerWCellWise(int playerWCellWise) {
        this.playerWCellWise = playerWCellWise;
    }

    public int getPlayerHCellWise() {
        return playerHCellWise;
    }

    public void setPlayerHCellWise(int playerHCellWise) {
        this.playerHCellWise = playerHCellWise;
    }

    public void setStepToCrossAcell(int stepToCross) {
        this.stepToCross = stepToCross;
    }

    public void setMaxCol(int maxCol) {
        this.maxCol = maxCol;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public int getPlayerMdirection() {
        return direction;
    }

    /**
     * Forces the move state. Setting true without calling move keeps the previous direction and
     * stepCounter in effect.
     */
    public void setIsMoving(boolean moving) {
        this.moving = moving;
    }

    public void setJumpHeight(int jumpHeight) {
    }

    public boolean isIsJump() {
        return false;
    }

    public void setSpriteIndex(int index) {
        this.frameIndex = index;
    }

    public Sprite getPlayerSprite() {
        return sprite;
    }

    public boolean isIsMoving() {
        return moving;
    }

   
}
