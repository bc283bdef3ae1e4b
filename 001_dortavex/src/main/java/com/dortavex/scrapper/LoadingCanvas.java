/*
 * Full-screen splash that leads into the main canvas. The constructor loads three images from
 * resources, fits them to the screen and starts a timer task, created with this canvas, that runs
 * every second. Each paint counts a frame: the first two show the main image, and later ones show
 * the splash with the name image on top. Once flag is set, a prompt bar appears. From the second
 * frame on, a key or tap with flag set stops the timer and asks the midlet for the main canvas.
 */
package com.dortavex.scrapper;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//class created for display the splash image
public class LoadingCanvas extends Canvas {

//declared the splash image
//create the reference of the classes
    private Image splash;
    private Image mainImage;
    private Image nameImage;
    private BallInHoleMidlet midlet;
//taken the small system font
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int screenWidth;
    private int screenHeight;
    private int frameCount = 0;
    /**
     * Set by the constructor or later by the midlet; while it is false, the prompt stays hidden
     * and input does not leave this screen.
     */
    public boolean flag = false;
    /**
     * Number of frames that must be painted before the prompt shows and input is accepted.
     */
    private int readyFrame = 1;
    /**
     * Position and anchor of the name image, which is centred by default.
     */
    private int nameX;
    private int nameY;
    private int nameAnchor;

    public void setNameXYCord(int x, int y) {
        nameX = x;
        nameY = y;
    }

    public void setNameAnchor(int anchor) {
        nameAnchor = anchor;
    }
    private Timer timer;

    public LoadingCanvas(BallInHoleMidlet midlet, boolean flag) {
        setFullScreenMode(true);
        this.flag = flag;
        this.midlet = midlet;
        this.screenHeight = getHeight();
        this.screenWidth = getWidth();
        nameX = screenWidth / 2;
        nameY = screenHeight / 2;
        nameAnchor = Graphics.HCENTER | Graphics.VCENTER;
        try {
            splash = Image.createImage("/splash/Splash.png");
            splash = CommonFunctions.scale(splash, screenWidth, screenHeight);
            mainImage = Image.createImage("/splash/main.png");
            mainImage = CommonFunctions.scale(mainImage, screenWidth, screenHeight);
            nameImage = Image.createImage("/splash/name.png");
            // On screens other than 240x320, the splash and main images are scaled to the screen
            // again, and the name image to 20 pixels narrower than the screen and a quarter of its
            // height. On 240x320 the name image keeps its own size. A failure stops loading there,
            // and paint checks each image for null.
            if (!((screenHeight == 320) && (screenWidth == 240))) {
                splash = CommonFunctions.scale(splash, screenWidth, screenHeight);
                mainImage = CommonFunctions.scale(mainImage, screenWidth, screenHeight);
                nameImage = CommonFunctions.scale(nameImage, screenWidth - 20, screenHeight / 4);
            }
        } catch (Exception e) {
        }
        if (timer == null) {
            timer = new Timer();
            TimerTask callTask = new LoadingCanvasTask(this);
            timer.schedule(callTask, 0, 1000);
        }
    }

    /**
     * Clearing the reference makes a second call do nothing.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void paint(Graphics g) {
        g.setFont(font);
        frameCount++;
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        // The main image covers the first two frames and the splash every frame after.
        if (splash != null && frameCount > 2) {
            splashImage(g);
            if (nameImage != null) {
                g.drawImage(nameImage, nameX, nameY, nameAnchor);
            }
        }
        if (frameCount <= 2 && mainImage != null) {
            g.drawImage(mainImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        }

        if (flag) {
            if (frameCount > readyFrame) {
                // Screens wider than 128 pixels get the touch wording and a bar 20 pixels taller
                // than the font; narrower screens get a shorter text and bar.
                if (screenWidth > 128) {
                    g.setColor(0);
                    g.fillRect(0, screenHeight - (font.getHeight() + 20), screenWidth, font.getHeight() + 20);
                    g.setColor(0xFFFFFF);
                    g.drawString("Press Any Key/Touch Screen", screenWidth / 2, screenHeight - (font.getHeight() + 10), Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.setColor(0);
                    g.fillRect(0, screenHeight - (font.getHeight() + 5), screenWidth, font.getHeight() + 5);
                    g.setColor(0xFFFFFF);
                    g.drawString("Press Any Key", screenWidth / 2, screenHeight - (font.getHeight() + 8), Graphics.HCENTER | Graphics.TOP);
                }
            }
        }


    }

    public void splashImage(Graphics g) {
        // Centre align the splash image
        g.drawImage(splash, screenWidth / 2, screenHeight / 2,
                Graphics.HCENTER | Graphics.VCENTER);
    }

    protected void pointerPressed(int x, int y) {
        if (frameCount > readyFrame) {
            // Marks touch input as available for the main canvas, even while the prompt is not yet
            // enabled.
            MainCanvas.isTouchEnable = true;
            if (this.flag) {
                cancelTimer();
                midlet.callMainCanvas();
            }
        }
    }

    protected void keyPressed(int keyCode) {
        if (frameCount > readyFrame) {
            if (flag) {
                cancelTimer();
                midlet.callMainCanvas();
            }
        }
    }

    /**
     * Public route to repaint for code outside the canvas.
     */
    public void myPaint() {
        repaint();
    }
}
