/*
 * Shows a scrolling two-column grid of level tiles, each marked unlocked or locked from a stored
 * count, and moves a highlight with key codes, taps and drags. Scrolling shifts itemY, the top of
 * the first tile row. paint records the highlighted tile's Y in selectedY, and the next key press
 * uses it to decide whether to scroll, so key handling depends on the last paint. Choosing an
 * unlocked tile loads its level file through LevelManager and passes the grid and index to
 * MainGameCanvas. The unlocked count is kept in Configuration under levelun.
 */
package com.dortavex.game;

import com.dortavex.scrapper.CommonFunctions;
import com.dortavex.scrapper.Configuration;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelection
{

    private int screenW;
    private int screenH;
    private Image splashImage;
    private Image unlockImage;
    private Image lockImage;
    /**
     * Number of playable levels; tiles with an index below it are drawn unlocked and can be
     * chosen.
     */
    private int unlockedLevel = 3;
    private Font font;
    /**
     * Both the left margin and the tile size, 20% of the screen width.
     */
    private int itemX;
    private int itemY;
    private int startY;
    
    private int startX;
    private int selectIndex = 0;
    private int levelCount;
    public static String levelun = "levelun";
    private int topMargin;
    /**
     * Y of the previous drag event; 0 means there was none, so the first drag only records its
     * position.
     */
    private int lastPointerY = 0;
    private int selectedY;
    // there are 15 level files placed in LEVEL folder
    private String levelFiles[] = {"/LEVEL/level_1.txt", "/LEVEL/level_2.txt", "/LEVEL/level_3.txt", "/LEVEL/level_4.txt", "/LEVEL/level_5.txt", "/LEVEL/level_6.txt", "/LEVEL/level_7.txt", "/LEVEL/level_8.txt", "/LEVEL/level_9.txt", "/LEVEL/level_10.txt", "/LEVEL/level_11.txt", "/LEVEL/level_12.txt", "/LEVEL/level_13.txt", "/LEVEL/level_14.txt", "/LEVEL/level_15.txt"};
    //index in the above array is the level index
    private int selectedLevel = 3;//by default index 3 in array means 4th level
    private int[][] levelData;
    private LevelManager levelManager;
    private int cols;
    private int rows;




    
    public LevelSelection(int screenW, int screenH, int cols, int rows,int levelCount)
    {
        this.screenW = screenW;
        this.screenH = screenH;
        this.cols = cols;
        this.rows = rows;
        
        this.levelCount = levelCount;
        // On a 240x320 screen, topMargin is 48 and tiles are 48 square. Columns start at x 48 and
        // 144, the first row at y 72, and rows are 72 apart (itemX + itemX/2).
        this.topMargin = this.screenH * 15 / 100;

        this.unlockedLevel = getUnlockedLevel();
        System.out.println(" unlocked "+unlockedLevel);
        if (unlockedLevel <= 0)
        {

            unlockedLevel = 1;
        }



        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);




        try
        {

            this.splashImage = Image.createImage("/splash" + "/Splash.png");
            this.splashImage = CommonFunctions.scale(this.splashImage, this.screenW, this.screenH);

            this.unlockImage = Image.createImage("/levelSelection" + "/UnlockLevel.png");
            this.unlockImage = CommonFunctions.scale(this.unlockImage, this.screenW * 20 / 100, this.screenW * 20 / 100);

            this.lockImage = Image.createImage("/levelSelection" + "/LockedLevel.png");
            this.lockImage = CommonFunctions.scale(this.lockImage, this.screenW * 20 / 100, this.screenW * 20 / 100);


        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        this.itemX = this.screenW * 20 / 100;
        this.startX = itemX;
        this.itemY = this.topMargin + (this.screenW * 10 / 100);
        this.startY = itemY;
        levelManager = new LevelManager();

    }
    public void reset(){
        this.itemX = this.startX;
        this.itemY = this.startY;
        this.selectIndex = 0;
    }

    public void setUnlockedLevel(int uLevel)
    {
         System.out.println(" setUnlockedLevel "+uLevel);
        // Stores the count and reads it back, so unlockedLevel matches what Configuration holds.
        Configuration.Set(levelun, "" + uLevel);
        unlockedLevel = getUnlockedLevel();
    }

    public int getUnlockedLevel()
    {
        String stored = Configuration.Get(levelun);
        // Empty stored text means one level, and text that is not a number makes parseInt throw.
        if (stored.length() > 0)
        {
            return Integer.parseInt(stored);
        }
        return 1;

    }

    public void paint(Graphics g)
    {

       
        int tileY = this.itemY;
        int tileX = this.itemX;
        for (int index = 0; index < this.levelCount; index++)
        {
            int number = index + 1;


            if (selectIndex == index)
            {

                g.setColor(0x00ff33);
                g.fillRect(tileX, tileY, this.screenW * 20 / 100, this.screenW * 20 / 100);
                selectedY = tileY;

            }

            if (index < unlockedLevel)
            {
                g.drawImage(unlockImage, tileX, tileY, 0);
                g.setColor(0xffffff);
                g.drawString("" + number, tileX + unlockImage.getWidth() / 2, tileY + unlockImage.getHeight() / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);

            }
            else
            {
                g.drawImage(lockImage, tileX, tileY, 0);
                g.setColor(0);
            }
            // Even indexes go in the left column and odd ones in the right; after an odd index X
            // returns to itemX and Y drops one row pitch.
            tileX = tileX + this.itemX * 2;
            if (index % 2 != 0)
            {
                tileX = this.itemX;
                tileY = tileY + this.itemX + this.itemX / 2;
            }


        }

    }

    public void keyPressed(int keyCode)
    {

        // -3 steps back one tile, -4 forward one, -1 back two (one row), -2 forward two, and -5
        // opens the highlighted level. Passing either end wraps to the other and resets itemY to
        // match.
        if (keyCode == -3)
        {

            if (this.selectIndex <= 0)
            {
                this.selectIndex = this.levelCount - 1;
                // Scrolls the last rows into view: with screenH 320, 48-pixel tiles and 15 levels,
                // itemY = 320 - 72 * 15 / 2 = -220.
                itemY = this.screenH - (unlockImage.getHeight() + this.itemX / 2) * this.levelCount / 2;

            }
            else
            {
                this.selectIndex--;
                // Scrolls down one row when the tile highlighted at the last paint is within one
                // row pitch of the top.
                if (this.selectedY <= unlockImage.getHeight() + (this.itemX / 2))
                {

                    itemY = itemY + this.itemX + this.itemX / 2;

                }

            }

        }
        else if (keyCode == -4)
        {

            if (this.selectIndex >= this.levelCount - 1)
            {
                this.selectIndex = 0;
                itemY = this.topMargin + (this.screenW * 10 / 100);

            }
            else
            {
                this.selectIndex++;
                // Scrolls up one row when the tile highlighted at the last paint lies in the last
                // two row pitches, at or below 176 on a 240x320 screen.
                if (this.selectedY >= this.screenH - (unlockImage.getHeight() + (this.itemX / 2)) * 2)
                {
                    itemY = itemY - this.itemX - this.itemX / 2;

                }

            }
        }
        else if (keyCode == -1)
        {

            if (this.selectIndex <= 1)
            {
                this.selectIndex = this.levelCount - 2;
                itemY = this.screenH - (unlockImage.getHeight() + this.itemX / 2) * this.levelCount / 2;

            }
            else
            {
                this.selectIndex = this.selectIndex - 2;
                if (this.selectedY <= unlockImage.getHeight() + (this.itemX / 2))
                {

                    itemY = itemY + this.itemX + this.itemX / 2;

                }

            }

        }
        else if (keyCode == -2)
        {

            if (this.selectIndex >= this.levelCount - 2)
            {
                this.selectIndex = 0;
                itemY = this.topMargin + (this.screenW * 10 / 100);

            }
            else
            {
                this.selectIndex = this.selectIndex + 2;
                if (this.selectedY >= this.screenH - (unlockImage.getHeight() + (this.itemX / 2)) * 2)
                {
                    itemY = itemY - this.itemX - this.itemX / 2;

                }

            }
        }
        else if (keyCode == -5)
        {

            // Only an index below unlockedLevel loads, so a locked highlight does nothing.
            for (int index = 0; index < unlockedLevel; index++)
            {
                if (this.selectIndex == index)
                {
                    this.selectedLevel = this.selectIndex;
                    this.levelData = levelManager.loadLevel(this.levelFiles[this.selectedLevel], this.rows, this.cols);
                    System.out.println("level number  " + this.selectedLevel);
                    MainGameCanvas.mainGameCanvas.setLevelValue(this.levelData, this.selectedLevel);
                }

            }

        }

    }

    public void pointerPressed(int pointerX, int pointerY)
    {


        int tileY = this.itemY;
        int tileX = this.itemX;
        
        // Hit-tests only unlocked tiles, laid out as paint lays them out, with strict bounds so a
        // tap on a tile edge misses.
        for (int index = 0; index < unlockedLevel; index++)
        {

            if (pointerY > tileY && pointerY < tileY + unlockImage.getHeight() && pointerX > tileX && pointerX < tileX + unlockImage.getWidth())
            {


                this.selectIndex = index;
                keyPressed(-5);

            }

            tileX = tileX + this.itemX * 2;
            if (index % 2 != 0)
            {
                tileX = this.itemX;
                tileY = tileY + this.itemX + this.itemX / 2;
            }


        }
    }

    protected final void pointerDragged(int pointerY)
    {
        // A move of more than 10 pixels counts as a swipe: downward calls keyPressed(-2) and
        // upward keyPressed(-1), each moving one row.
        if (pointerY > lastPointerY + 10 && lastPointerY != 0)
        {

            keyPressed(-2);
            
        }
        else if (pointerY < lastPointerY - 10 && lastPointerY != 0)
        {

             keyPressed(-1);
        }
        lastPointerY = pointerY;

    }

    /**
     * Sets how many tiles paint draws and where key navigation wraps.
     */
    public void SetMaxLevel(int maxLevel)
    {
        this.levelCount = maxLevel;
    }

    public int getSelectIndex()
    {
        return this.selectIndex;
    }
}
