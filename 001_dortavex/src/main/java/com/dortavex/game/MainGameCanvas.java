package com.dortavex.game;

import com.dortavex.matrix.Matrix;
import com.dortavex.matrix.MatrixListner;
import com.dortavex.player.PlayerListner;
import com.dortavex.scrapper.BallInHoleMidlet;
import com.dortavex.scrapper.CommonFunctions;
import com.dortavex.scrapper.MainCanvas;
import com.dortavex.scrapper.ScrollableTextFieldExt;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainGameCanvas extends Canvas implements MatrixListner, PlayerListner, AdvertisementsListner {

    private int currentLevel = 0; // index level value for level array
    public Matrix matrix;
    private int levelCount = 15; // number of levels
    private int screenWidth, screenHeight, maxCol = 16, maxRow = 16, buttonWidth, lineSpacing, adPending;
    private boolean levelComplete;
    private Image levelMessageBox, gameOverImage, splashImage, innerImage, resumeButton, pauseButton, nextLevelImage;
    playerClass player;
    private LevelSelection levelSelection;
    private Advertisements ads;
    private LevelManager levelManager;
    private String instructionText;
    private ScrollableTextFieldExt scrollText;
    private Timer timer;
    private int fontHeight, cellH;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static int MAXBALL = 15;
    public static int ballNumber = 0;
    public static int enemyNumber = 0;
    private int maxEnemies = 5;
    public Ball[] ball; // array of ball obj
    private Enemy enemies[] = new Enemy[maxEnemies]; // array of  enemys
    public static MainGameCanvas mainGameCanvas;
    public static String topAddURL = "", bottomAddURL = "";
    private boolean firstRun = true; // for first time run menu
    private int progress = 0; // elapsed-time counter shown against the level target
    private int tick, buttonSize; // tick drives the progress counter, buttonSize is the keypad button size
    public final int levelSelectionScreen = 8;
    private final int gameStartScreen = 0, pauseScreen = 1, levelCompleteScreen = 2, gameOverScreen = 3, menuScreen = 7, bannerScreen = 5;
    /**
     * Starts on the menu screen.
     */
    private int screenState = menuScreen; // integer value to identify current screen        
    public static Image keyPad[] = new Image[5]; // keypad image
    // goal value for levels
    private int[] levelTargets = {75, 150, 180, 210, 240, 300, 300, 300, 330, 360, 300, 300, 300, 330, 360};
    private int[] levelTargets2 = {2, 2, 3, 3, 8, 5, 9, 11, 30, 360};

    public MainGameCanvas() {
        try {
            setFullScreenMode(true);
            mainGameCanvas = this;
            screenWidth = getWidth();
            screenHeight = getHeight();
            // 20 percent of the width: on a 240-pixel screen, 48 pixels, so the pause and resume
            // buttons are 24 wide.
            buttonWidth = CommonFunctions.getPercentage(getWidth(), 20);
            ball = new Ball[MAXBALL];
            instructionText = "Player is free to move everywhere and has the motto to shift the blue ball and move it to the home but be careful with the green ball it can be boon and might be bane i.e it may make your path or it may obstacle your path. once all the blue balls are homed player needs to be homed to complete the levels.";
            levelManager = new LevelManager();
            levelSelection = new LevelSelection(screenWidth, screenHeight, maxRow, maxCol, levelCount);
            ads = Advertisements.getInstanse(BallInHoleMidlet.midlet, screenWidth, screenHeight, this, this, BallInHoleMidlet.isRFWP);
            lineSpacing = CommonFunctions.getPercentage(getHeight(), 1);
            scrollText = new ScrollableTextFieldExt();
            // The instruction text fills the space between the top and bottom ads, inset 5 pixels.
            scrollText.setWidthHeight(screenWidth - 10, screenHeight - (ads.getTopAddHeight() + ads.getBottomAddHeight()));
            scrollText.setXYCordinate(5, ads.getTopAddHeight() + 5);
            scrollText.setText(instructionText);

            keyPad[0] = Image.createImage("/keypad/up.png");
            keyPad[1] = Image.createImage("/keypad/down.png");
            keyPad[2] = Image.createImage("/keypad/left.png");
            keyPad[3] = Image.createImage("/keypad/right.png");
            keyPad[4] = Image.createImage("/keypad/ok.png");
            // Keypad buttons are square at 15 percent of width, 36 pixels on a 240-pixel screen;
            // the touch hit boxes use this size.
            buttonSize = CommonFunctions.getPercentage(screenWidth, 15);
            keyPad[0] = CommonFunctions.scale(keyPad[0], buttonSize, buttonSize);
            keyPad[1] = CommonFunctions.scale(keyPad[1], buttonSize, buttonSize);
            keyPad[2] = CommonFunctions.scale(keyPad[2], buttonSize, buttonSize);
            keyPad[3] = CommonFunctions.scale(keyPad[3], buttonSize, buttonSize);
            keyPad[4] = CommonFunctions.scale(keyPad[4], buttonSize, buttonSize);

            fontHeight = font.getHeight();
            int buttonHeight = CommonFunctions.getPercentage(screenHeight, 10);
            splashImage = Image.createImage("/splash/Splash.png");
            splashImage = CommonFunctions.scale(splashImage, screenWidth, screenHeight);
            nextLevelImage = Image.createImage("/game/nextlevel.png");
            nextLevelImage = CommonFunctions.scale(nextLevelImage, buttonWidth, buttonHeight);
            innerImage = Image.createImage("/game/inner.png");
            innerImage = CommonFunctions.scale(innerImage, screenWidth, screenHeight);
            pauseButton = Image.createImage("/game/pause.png");
            pauseButton = CommonFunctions.scale(pauseButton, buttonWidth / 2, buttonHeight);
            resumeButton = Image.createImage("/game/resume.png");
            resumeButton = CommonFunctions.scale(resumeButton, buttonWidth / 2, buttonHeight);
            levelMessageBox = Image.createImage("/game/levelmessagebox.png");
            levelMessageBox = CommonFunctions.scale(levelMessageBox, screenWidth - 40, buttonHeight);
            gameOverImage = Image.createImage("/game/gameover.png");
            gameOverImage = CommonFunctions.scale(gameOverImage, screenWidth - 40, buttonHeight);
            Image sprite = Image.createImage("/game/sprites.png");
            matrix = new Matrix(getWidth(), getHeight(), 16, 16, 16, this, sprite, 49);
            // The board starts 2 pixels below the top ad.
            matrix.setXYcord(0, ads.getTopAddHeight() + 2);
            cellH = matrix.getCellH();
            startTimer();
        } // end of try
        catch (IOException ex) {
            ex.printStackTrace();
        }
   }

    public void setDefaultScreen() {
        // Only the first call shows the instruction menu; later ones reset and show level
        // selection.
        if (firstRun) { // if user first run the menu
            screenState = menuScreen;
            firstRun = false;
        } else { // if not the first run of midlet then go to level selection screeen
            levelSelection.reset();
            screenState = levelSelectionScreen;
        }
    }

    public void startTimer() { // set the timer for repaint
        // The null check keeps a second timer from being scheduled; 200 ms gives about five
        // repaints a second.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 0, 200);
        }
    }

    /*
     * initObjects(int[][] array) takes the cell values of the current level,
     * logs any cell that differs from the matrix, and creates the player,
     * the balls and the enemies found in it
     */
    private void initObjects(final int[][] array) {
        int x = matrix.getInitialTiletXcord();
        int y = matrix.getInitialTiletYcord();
        System.out.println("objectInitialization **************************");
        // Fixed at 16 by 16 to match maxRow, maxCol and the matrix built in the constructor; the
        // array must be at least that size.
        for (int i = 0; i < 16; i++) {
            for (int j = 0; j < 16; j++) {
                // The level array is indexed row first, array[i][j], while getCell takes column
                // then row, so both name the same cell; a mismatch is only logged and nothing is
                // changed.
                if (matrix.getGameLayer().getCell(j, i) != array[i][j]) // check for every value in array and  matrix
                {
                    System.out.println("value in matrix = " + matrix.getGameLayer().getCell(j, i) + " in array = " + array[i][j]);
                }
                /********************************** 
                 * for entry of player into a matrix 
                 **********************************/
                if (array[i][j] == 21) // 21 represent player
                {
                    try {
                        player = new playerClass(x, y, i, j, this);
                        Image playerImage = Image.createImage("/game/player.png");
                        // The strip is three times the player's cell footprint wide, matching the
                        // 3 passed to setPlayerImage; a one-cell player with 15-pixel cells gets a
                        // 45-pixel-wide image.
                        playerImage = CommonFunctions.scale(playerImage, player.getPlayerWCellWise() * matrix.getCellW() * 3, player.getPlayerHCellWise() * matrix.getCellH());
                        player.setPlayerImage(playerImage, 3, 0);
                        matrix.setCellValue(j, i, 0, 21); // set value 0
                        player.setyCordReminder(matrix.getyCordReminder());
                        player.setMaxCol(maxCol);
                        player.setMaxRow(maxRow);
                        player.setTopAddH(matrix.getTopAddH());
                        player.setGameLayer(matrix.getGameLayer());
                        player.setCellH(matrix.getCellH());
                        player.setCellW(matrix.getCellW());
                        player.setAnimationFlag(true);
                        // Integer division: 20-pixel cells crossed in 4 steps move 5 pixels per
                        // step, and cells narrower than the step count give 0.
                        player.setSpeed(matrix.getCellW() / matrix.getStepToCross());
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                } /********************************** 
                 * for entry of ball   
                 * **********************************/
                else if (array[i][j] == 37 || array[i][j] == 39) {
                    try {
                        if (ball != null) {
                            System.out.println("initialize ball  " + array[i][j] + "ballNumber  " + ballNumber);
                            // ballNumber is a static count that keeps rising while cells are read;
                            // a slot at or past MAXBALL (15) throws inside the try, so that ball
                            // is logged and skipped.
                            ball[ballNumber] = new Ball(x, y, i, j, array[i][j]); // construct the ball of index ballnumber
                            ball[ballNumber].setSpeed(matrix.getCellW() / matrix.getStepToCross());
                            ball[ballNumber].setGameLayer(matrix.getGameLayer()); // set game layer
                            ball[ballNumber].setMaxCol(maxCol);
                            ball[ballNumber].setMaxRow(maxRow);
                            ballNumber++;  // next index of the ball array
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } /********************************** 
                 * for entry of enemy             
                 * **********************************/
                else if (array[i][j] == 45) // 45 represnt the enemy
                {
                    try {
                        enemies[enemyNumber] = new Enemy(x, y, i, j);
                        enemies[enemyNumber].setEnemyHCellWise(1);
                        enemies[enemyNumber].setEnemyWCellWise(1);
                        enemies[enemyNumber].setDirection(Enemy.ENEMYMOVELEFT);
                        enemies[enemyNumber].setGameLayer(matrix.getGameLayer());
                        enemies[enemyNumber].setMaxCol(maxCol);
                        enemies[enemyNumber].setMaxRow(maxRow);
                        enemies[enemyNumber].setWidthHeight(getWidth(), getHeight());
                        enemies[enemyNumber].setEnemyMove(true);
                        enemies[enemyNumber].setEnemyEnimate(true);
                        matrix.setCellValue(j, i, 0, 45);
                        Image enemy = Image.createImage("/game/enemy.png");
                        enemy = CommonFunctions.scale(enemy, matrix.getCellW(), matrix.getCellH());
                        enemies[enemyNumber].setEnemyImage(enemy, 1, 1);
                        enemies[enemyNumber].setSpeed(matrix.getCellW() / matrix.getStepToCross());
                        enemyNumber++;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // x and y track the pixel corner of cell (i, j): x moves one cell width per column
                // and returns to the left edge each row. With 15-pixel cells, column 3 starts 45
                // pixels right of the board's left edge.
                x = x + matrix.getCellW();
            }
            y = y + matrix.getCellH();
            x = matrix.getInitialTiletXcord();
        }
    }

    protected void paint(Graphics g) { // paint method
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        BallInHoleMidlet.midlet.loadingCanvas.splashImage(g);
        g.setFont(font);

//        check for blue balls come in to a hole ie levelComplete
        if (player != null && screenState == gameStartScreen && (player.atHome == true && Ball.isBallAtHome == true)) {
            levelComplete = true;
            screenState = bannerScreen;
            adPending = 1;
            System.out.println("playerclass.isPlayerAtHome == true && Ball.isBallAtHome == true");
        }
        g.setClip(0, 0, screenWidth, screenHeight);
        // Play draws its own ads after clearing the board, and pause and banner show the
        // full-screen ad instead, so only the other screens draw ads here.
        if ((screenState != pauseScreen && screenState != bannerScreen) && (screenState != gameStartScreen)) {
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);
        }

        if (screenState == gameStartScreen) { // paint the game
            /**************  
             * paint the matrix  
             ***************/
            g.setColor(0xffffff);
            g.fillRect(matrix.getInitialTiletXcord(), matrix.getInitialTiletYcord(), matrix.getMaxXLength(), matrix.getMaxYLength());
            ads.setShowFullScreenAdd(false);
            ads.drawAdds(g, 0, 0);

            // The clip stays on the board for the rest of this branch, so the player, balls,
            // enemies and back button are cut to the board area until the keypad code resets it.
            g.setClip(matrix.getInitialTiletXcord(), matrix.getInitialTiletYcord(), matrix.getMaxXLength(), matrix.getMaxYLength());
            matrix.paint(g);

            g.setColor(0);
            // Elapsed time against target, right-aligned one cell in from the board's top-right
            // corner.
            g.drawString("" + progress + "/" + levelTargets[currentLevel], matrix.getInitialTiletXcord() + matrix.getMaxXLength() - cellH, matrix.getInitialTiletYcord() + cellH, Graphics.TOP | Graphics.RIGHT);
            if (player != null) {
                player.paint(g); // paint the player
                pauseImage(g);
            }
            //paint the balls
            paintBalls(g);
            // paint the enemy
            paintEnemies(g);
            // check enemy collision                
            checkEnemyCollision();

            BallInHoleMidlet.midlet.mainCanvas.backbutton(g);

        } else if (screenState == pauseScreen) { //****************** pause screen *****************
            ads.setShowFullScreenAdd(true);
            ads.drawFullScreenAdd(g);
            g.drawImage(levelMessageBox, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
            g.drawString("Paused", screenWidth / 2, screenHeight / 2 + 2 * lineSpacing, Graphics.HCENTER | Graphics.TOP);
            if (MainCanvas.isTouchEnable == true) {
                playImage(g);
                BallInHoleMidlet.midlet.mainCanvas.backbutton(g);
            }
            paintBottomBar(g, "Resume", "");
        } else if (screenState == bannerScreen) {//****************** banner  screen *****************
            ads.setShowFullScreenAdd(true);
            // When no full-screen ad is drawn the skip callback runs at once, so the banner screen
            // passes straight to level complete.
            if (ads.drawFullScreenAdd(g) == false) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        } else if (screenState == levelCompleteScreen) { //****************** level complete screen *****************
            paintLevelComplete(g);
            g.drawImage(nextLevelImage, nextLevelImage.getWidth() / 2, screenHeight - nextLevelImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
        } else if (screenState == gameOverScreen) { //******** Game Over screen ********** 
            /************************** 
             * paint the matrix 
             **************************/
            matrix.paint(g);

            if (player != null) {
                player.paint(g); // paint the player
                pauseImage(g);
                // stop the repaint timer
                System.out.println("call logo");
                // A cancelled java.util.Timer cannot be scheduled again; clearing the field lets
                // startTimer create a new one.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                BallInHoleMidlet.midlet.mainCanvas.backbutton(g);
            }
            // paint the ball
            paintBalls(g);

            // paint the enemy
            paintEnemies(g);

            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
            paintBottomBar(g, "", "Menu");
        } else if (screenState == menuScreen) {//****************** menu screen *****************
            g.drawImage(BallInHoleMidlet.midlet.mainCanvas.menubackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            scrollText.paint(g);
            g.setClip(0, 0, screenWidth, screenHeight);
            if (MainCanvas.isTouchEnable == true) {
                BallInHoleMidlet.midlet.mainCanvas.backbutton(g);
            }
            paintBottomBar(g, "", "Skip");
        } else if (screenState == levelSelectionScreen) {//****************** level selection screen *****************
            int hh = screenHeight - ads.getBottomAddHeight() - ads.getTopAddHeight();
            g.setClip(0, matrix.getInitialTiletYcord(), screenWidth, hh);
            levelSelection.paint(g);
        }
        // code to disply progress bar
        for (int i = 0; i < levelTargets.length; i++) {
            if (currentLevel == i) {
                if (progress < levelTargets[i]) {
                    if (tick % 10 == 0) {
                        if (this.screenState == this.gameStartScreen) {
                            progress++;
                        }
                    }
                    tick++;
                }
                // Reaching the target ends the level as lost; progress is reset by
                // paintLevelComplete and by the back key.
                if (progress == levelTargets[i]) { // time is up
                    screenState = gameOverScreen; //******** Game over screen ********** 
                }
            }
        }

        // The keypad is stacked upward from one font height above the bottom ad: down lowest, ok
        // above it, up above ok, with left and right on ok's row one button width to each side.
        // The hit boxes in pointerPressed follow this layout and must change with it.
        if (MainCanvas.isTouchEnable == true && screenState == gameStartScreen) {
            g.setClip(0, 0, screenWidth, screenHeight);
            try {

                g.drawImage(keyPad[1],
                        screenWidth / 2,
                        (screenHeight) - (ads.getBottomAddHeight() + fontHeight),
                        Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(keyPad[4],
                        screenWidth / 2,
                        (screenHeight) - (ads.getBottomAddHeight() + fontHeight + keyPad[1].getHeight()),
                        Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(keyPad[0],
                        screenWidth / 2,
                        (screenHeight) - (ads.getBottomAddHeight() + fontHeight + (keyPad[1].getHeight() << 1)),
                        Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(keyPad[2],
                        (screenWidth / 2) - (keyPad[0].getWidth()),
                        (screenHeight) - (ads.getBottomAddHeight() + font.getHeight() + (keyPad[1].getHeight())),
                        Graphics.BOTTOM | Graphics.HCENTER);
                g.drawImage(keyPad[3],
                        (screenWidth / 2) + (keyPad[0].getWidth()),
                        (screenHeight) - (ads.getBottomAddHeight() + font.getHeight() + (keyPad[1].getHeight())),
                        Graphics.BOTTOM | Graphics.HCENTER);
            } catch (Exception ex) {
            }
        }
    }

    private void checkEnemyCollision() { // CHECK COLLISION OF player WITH EACH enemy
        for (int i = 0; i < maxEnemies; i++) {
            if (enemies[i] != null && player != null) {
                // Any reported overlap with any enemy ends the game; the loop still checks the
                // rest.
                if (enemies[i].getEnemySprite().collidesWith(player.getPlayerSprite(), true)) {
                    System.out.println("Game OVer");
                    screenState = gameOverScreen;
                }
            }
        }
    }

    public void splashImage(Graphics g) {
        g.drawImage(splashImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void levelCompleteScreen(Graphics g) {
        if (levelComplete) {
            paintLevelComplete(g);
        }
    }

    private void paintBalls(Graphics g) { // paint the balls and drop the ones that are finished
        for (int i = 0; i < MAXBALL; i++) {
            if (ball[i] != null) {
                ball[i].paint(g);
                // A ball that reports itself finished is painted once more in this pass, then its
                // slot is emptied; getCorrectBall and the other loops skip empty slots.
                if (ball[i].isNullThisBall() == true) {
                    ball[i] = null;
                }
            }
        }
    }

    private void paintEnemies(Graphics g) { // paints the enimies  array on game scrren
        for (int i = 0; i < maxEnemies; i++) {
            if (enemies[i] != null) {
                enemies[i].paint(g);
            }
        }
    }

    private void paintBottomBar(final Graphics g, final String leftString, final String rightString) {
        g.setColor(0);
        g.fillRect(0, screenHeight - font.getHeight() + 2, screenWidth, font.getHeight() + 2);
        g.setColor(0xffffff);
        g.drawString(rightString, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        g.drawString(leftString, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
    }

    private void paintLevelComplete(final Graphics g) {
        g.drawImage(levelMessageBox, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.TOP);
        g.setColor(0);
        g.drawString("LEVEL  COMPLETE", screenWidth / 2, screenHeight / 2 + 2 * lineSpacing, Graphics.HCENTER | Graphics.TOP);
        // Painting the complete message also resets the elapsed count for the next level.
        progress = 0;
    }

    public void pauseImage(final Graphics g) {
        // Centred at half its own width, the pause button spans x 0 to its width, the box
        // pointerPressed tests for -6.
        g.drawImage(pauseButton, pauseButton.getWidth() / 2, screenHeight - pauseButton.getHeight(), Graphics.HCENTER | Graphics.TOP);
    }

    public void playImage(final Graphics g) {
        g.drawImage(resumeButton, resumeButton.getWidth() / 2, screenHeight - resumeButton.getHeight(), Graphics.HCENTER | Graphics.TOP);
    }

    /*
     *  set value of current level and place
     *  the balls, enemies and player of the level
     * ================================================================================
     */
    public void setLevelValue(int[][] array, int level) {
    	
        /*
         *   set value of numberofballs to null;
         *   condition checks for current ball array is initializ or not befor for using it
         * ================================================================================
         */
        // Reset as for the next level, so new balls and enemies are stored from slot 0 and the
        // completion check in paint does not fire at once on a retried level.
        ballNumber = 0;
        enemyNumber = 0;
        Ball.isBallAtHome = false;
        for (int i = 0; i < MAXBALL; i++) {
            if (ball[i] != null) {
                ball[i] = null;
            }
        }
        /*
         *   set value of enemy to null;
         *   condition checks for current enemy array is initialize or ot ,befor for using it
         * ====================================================================================
         */
        for (int i = 0; i < maxEnemies; i++) {
            if (enemies[i] != null) {
                enemies[i] = null;
            }
        }

        currentLevel = level;
        // The matrix takes the new layout first because initObjects compares against its layer and
        // writes cells back into it.
        matrix.setLevel(array);

       /*
        *   initialise the objects on the arra 
        * ================================
         */
        initObjects(array);
        
       /*
        *   set screen to be inialize for playing the game
        * ===========================================
        */
        screenState = gameStartScreen;
    }

    public void matrixResponse(int status) {
    }

    protected void pointerPressed(int x, int y) {

        if (screenState == gameStartScreen) {// for keypad                        
            int bh = ads.getBottomAddHeight();
            // Taps on the keypad become the key codes keyPressed handles, -1 up, -2 down, -3 left,
            // -4 right and -5 ok, so touch and keys share one path. The boxes use buttonSize while
            // drawing uses the image sizes; they agree while the scaled images are buttonSize
            // square.
            if (x > (screenWidth / 2) - (buttonSize / 2) && x < screenWidth / 2 + (buttonSize / 2) && y < screenHeight - (bh + font.getHeight()) && y > screenHeight - ((bh + font.getHeight()) + buttonSize)) {
                System.out.println("click on down");
                keyPressed(-2);
            } else if (x > (screenWidth / 2) - (buttonSize / 2) && x < screenWidth / 2 + (buttonSize / 2) && y < screenHeight - (bh + font.getHeight() + keyPad[1].getHeight()) && y > screenHeight - (bh + font.getHeight() + keyPad[1].getHeight() + buttonSize)) {
                keyPressed(-5);
            } else if (x > (screenWidth / 2) - ((buttonSize / 2) + buttonSize) && x < (screenWidth / 2) - (buttonSize / 2) && y < screenHeight - (bh + font.getHeight() + keyPad[1].getHeight()) && y > screenHeight - (bh + font.getHeight() + keyPad[1].getHeight() + buttonSize)) {
                keyPressed(-3);
            } else if (x > (screenWidth / 2) + (buttonSize / 2) && x < (screenWidth / 2) + (buttonSize / 2) + buttonSize && y < screenHeight - (bh + font.getHeight() + keyPad[1].getHeight()) && y > screenHeight - (bh + font.getHeight() + keyPad[1].getHeight() + buttonSize)) {
                keyPressed(-4);
            } else if (x > (screenWidth / 2) - (buttonSize / 2) && x < screenWidth / 2 + (buttonSize / 2) && y < screenHeight - (bh + font.getHeight() + (keyPad[1].getHeight() << 1)) && y > screenHeight - (bh + font.getHeight() + keyPad[1].getHeight() * 3)) {
                keyPressed(-1);
            }
        } else if (screenState == levelCompleteScreen) { // for next level
            // The next level image is drawn centred at half its own width, so it spans x 0 to its
            // width, the same box tested here.
            if (y > screenHeight - nextLevelImage.getHeight() && y < screenHeight && x > 0 && x < nextLevelImage.getWidth()) {
                keyPressed(-6);
                return;
            }
        }

        // Unless a next-level tap returned above, this check runs in every screen: a tap in the
        // bottom-left strip acts as -6 and one in the bottom-right as -7, and returning here keeps
        // the tap from reaching the ads and level selection.
        if (y > screenHeight - pauseButton.getHeight() && y < screenHeight) {// for pause in game screen
            System.out.println("inside y");
            if (x > 0 && x < pauseButton.getWidth()) {
                System.out.println("click on -6");
                keyPressed(-6);
                return;
            } else if (x > screenWidth - pauseButton.getWidth() && x < screenWidth) { // go back to before state
                keyPressed(-7);
                return;
            }
        }
        ads.pointerPressed(x, y);
        if (screenState == levelSelectionScreen) {
            levelSelection.pointerPressed(x, y);
        }
        repaint();
    }

    protected void pointerDragged(int x, int y) {
        if (screenState == levelSelectionScreen) {
            levelSelection.pointerDragged(y);
        }
    }

    protected void keyPressed(int keyCode) {
        // The level selection sees a key first, only while it is shown; the ads see every key in
        // every screen, and the player gets it last, after any screen change below.
        if (screenState == levelSelectionScreen) {
            levelSelection.keyPressed(keyCode);
        }
        ads.keyPressed(keyCode);

        switch (keyCode) {
            case -7: // back key
                if (screenState == gameStartScreen || screenState == pauseScreen || screenState == gameOverScreen) {
                    // go to menu screen
                    BallInHoleMidlet.display.setCurrent(BallInHoleMidlet.midlet.mainCanvas);
                    // back to level selection
                    screenState = levelSelectionScreen;
                    progress = 0;
                } else if (screenState == bannerScreen) { // if the screen state is banner screen
                    screenState = gameStartScreen;
                } else if (screenState == menuScreen) { // the menu screen state
                    screenState = levelSelectionScreen;
                }
                break;
            case -6: // perform key
                if (screenState == levelCompleteScreen && currentLevel == levelCount - 1) {
                    // The last level has no next one: back to the level selection, as Start opens it.
                    levelComplete = false;
                    levelSelection.reset();
                    screenState = levelSelectionScreen;
                } else if (screenState == levelCompleteScreen) {
                    System.out.println("go for nextLevel ");
                    /*
                     *    if screen state == levelcompletescreen then          
                     *    go for nextlevel
                     * ====================================
                     */
                    System.out.println("inside nextLevel " + currentLevel);
                    levelComplete = false;
                    currentLevel++; // increase the level 
                    /*
                     * unlock the next level, reset the balls
                     * and drop the player
                     * =============================================================
                     */
                    int levelnum = currentLevel + 1;
                    // A replayed earlier level leaves the later ones unlocked.
                    if (levelnum > levelSelection.getUnlockedLevel()) {
                        levelSelection.setUnlockedLevel(levelnum); // increase the value of levels
                    }
                    // Counters and the static home flag are reset before initObjects, so new balls
                    // and enemies are stored from slot 0 and the completion check in paint does
                    // not fire at once on the new level.
                    ballNumber = 0;
                    enemyNumber = 0;
                    Ball.isBallAtHome = false;
                    for (int i = 0; i < MAXBALL; i++) {
                        if (ball[i] != null) {
                            ball[i] = null;
                        }
                    }
                    for (int i = 0; i < maxEnemies; i++) {
                        enemies[i] = null;
                    }
                    if (player != null) {
                        player = null;
                    }

                    System.out.println("currentlevel" + currentLevel);
                    System.out.println("levelArray[currentLevel]" + levelFiles[currentLevel]);
                    /*
                     *  get the value of levels 
                     *  load level from level class with levelarray[levelnumbre]
                     *  form the maxrow and maximum collumn
                     * ---------------------------------------------------
                     */
                    int[][] array = levelManager.loadLevel(levelFiles[currentLevel], maxCol, maxRow);
                    matrix.setLevel(array); // set the value of array on the matrix
                    /*
                     * place the objects of the new level
                     * --------------------------------------------------
                     */
                    initObjects(array);
                    screenState = gameStartScreen;
                } else if (screenState == gameStartScreen) {
                    screenState = pauseScreen;
                } else if (screenState == pauseScreen) { // game screen
                    screenState = gameStartScreen;
                }
                break;
            case -2: // down key
                if (screenState == menuScreen) {
                    scrollText.scrollDown();
                }
                break;
            case -1: // up key
                if (screenState == menuScreen) {
                    scrollText.scrollUp();
                }
                break;
            default:
                break;
        }

        if (player != null) {
            player.keyPressed(keyCode);
        }

        repaint();
    }

    /*
     * public Ball getCorrectBall(int playerx,int playery)
     *  returns the ball at the given position, or null if there is none
     */
    public Ball getCorrectBall(int playerX, int playerY) {
        for (int i = 0; i < MAXBALL; i++) {
            // Positions must match exactly; the first ball in slot order is returned.
            if (ball[i] != null && ball[i].getPlayerX() == playerX && ball[i].getPlayerY() == playerY) {
                return ball[i];
            }
        }
        return null;
    }

    public void cordinateInfo(Vector vc) {
    }

    public void advertisementsCallBack(int type) {
        // adPending is set only when a level is found complete, so a skip before that just
        // repaints.
        if (type == Advertisements.skipAddCode) { // for banner screen
            if (adPending == 1) {
                System.out.println("in  advertisementsCallBack");
                screenState = levelCompleteScreen;
            }
            repaint();
        }
    }

    private String[] levelFiles = { // array of level
        "/LEVEL/level_1.txt",
        "/LEVEL/level_2.txt",
        "/LEVEL/level_3.txt",
        "/LEVEL/level_4.txt",
        "/LEVEL/level_5.txt",
        "/LEVEL/level_6.txt",
        "/LEVEL/level_7.txt",
        "/LEVEL/level_8.txt",
        "/LEVEL/level_9.txt",
        "/LEVEL/level_10.txt",
        "/LEVEL/level_11.txt",
        "/LEVEL/level_12.txt",
        "/LEVEL/level_13.txt",
        "/LEVEL/level_14.txt",
        "/LEVEL/level_15.txt"
    };
}
