/*
 * Draws the main menu and its disclaimer, help and about screens over a splash image, with ad
 * banners from a shared Advertisements object, and turns key and touch input into navigation.
 * screenState picks the screen: 0 menu, 1 disclaimer, 2 help, 3 about. selectedIndex picks the
 * highlighted menu button, while Advertisements tracks whether focus sits on an ad instead. Taps
 * are mapped to the same key codes keyPressed handles, so touch and keys share one set of state
 * changes. The constructor reads BallInHoleMidlet.midlet and its loadingCanvas, so both must exist
 * before it runs.
 */
package com.dortavex.scrapper;

import com.dortavex.game.MainGameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner {

    public static boolean isTouchEnable = false;
    private int screenState = 0;//0:menu,1:disclaimer,2:help,3:about
    /**
     * Pixels added above each text row and between rows on the disclaimer and about screens.
     */
    private int lineGap = 5;
    /**
     * Top of the first menu button. paint and pointerPressed both start from it, so drawn buttons
     * and tap areas line up.
     */
    private int menuStartY = 0;
    private int screenHeight;
    private int screenWidth;
    /**
     * Must not exceed the five entries in each button image array. An index equal to it means
     * focus has moved past the last button onto the bottom ad.
     */
    private int menuItemCount = 5;
    /**
     * Ranges from -1 to menuItemCount. -1 means focus went above the first button to the top ad,
     * and menuItemCount means it went below the last one; in both cases paint highlights no
     * button.
     */
    public int selectedIndex = 0;// selected index
    private int textStartY;
    private int backWidth, buttonHeight, drawY;// back button width, menu button height, menu draw y
    public Image menubackground;
    public Image selectedmenubuttonimage[];//selected menu button image
    public Image unselectedmenubuttonimage[];//menu button image 
    private ScrollableTextFieldExt helpTextField;
    private LoadingCanvas loadingCanvas;
    private Advertisements advertisements;
    public static Image topAdd, bottomAdd;
    private Image privacyPolicyImage;
    private Image privacyPolicySelectedImage;
    /**
     * Written by drawAbout on each paint and read by pointerPressed, so a tap is tested against
     * the position from the last paint.
     */
    private int privacyPolicyY = 0; // privacy policy start point y in about screen
    public static String topAddURL = "", bottomAddURL = "";

    public Image selected;
    public Image unselected;
    public Image back;
    public Image pause;
    public Image resume;
    // for help line 
    private String[] helpLines = new String[]{
        "Control helicopter by navigation",
        "keys (up , down , left , right).Avoid",
        "collision with monsters and enemies",
        " objectThe deeper you go in the",
        " tunner the more you score."
    };
    // disclaimer text
    private String[] disclaimerLines = new String[]{
        "This game is developed purely for fun",
        "by Sample Studio"
    };
    //for about screen
    private String[] creditLines = new String[]{
        "",
        "",
        "Developed By",
        "Sample Studio"
    };
    /**
     * Selects which privacy image drawAbout draws, and whether an activation key on the about
     * screen opens the privacy policy.
     */
    private boolean privacyFocused = false;
    /**
     * Used for row wrapping and line heights, so changing it changes the layout of the disclaimer,
     * about and help text.
     */
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public MainCanvas() {
        // The first size read is kept, so it is read only after full screen mode.
        setFullScreenMode(true);
        screenHeight = getHeight();
        screenWidth = getWidth();

        try {
            int buttonWidth = CommonFunctions.getPercentage(screenWidth, 90);
            int buttonImageHeight = CommonFunctions.getPercentage(screenHeight, 10);
            backWidth = CommonFunctions.getPercentage(getWidth(), 20);
            buttonHeight = CommonFunctions.getPercentage(getHeight(), 12);
            int footerHeight = CommonFunctions.getPercentage(getHeight(), 10);

            // Created before the help field because the field is sized from the ad band heights.
            advertisements = Advertisements.getInstanse(BallInHoleMidlet.midlet, screenWidth, screenHeight, this, this, BallInHoleMidlet.isRFWP);
            back = Image.createImage("/game/back.png");
            // The back image's scaled size is also the tap area that pointerPressed checks in the
            // bottom-right corner.
            back = CommonFunctions.scale(back, backWidth / 2, footerHeight);

            helpTextField = new ScrollableTextFieldExt();
            // The help area fills the screen height left between the two ad bands, inset 5 pixels
            // from the left and below the top ad.
            helpTextField.setWidthHeight(screenWidth - 10, screenHeight - (advertisements.getTopAddHeight() + advertisements.getBottomAddHeight()));
            helpTextField.setXYCordinate(5, advertisements.getTopAddHeight() + 5);
            // Must follow setWidthHeight, because the text is wrapped to the text area width
            // computed there.
            helpTextField.setText(Constants.helpText);

            selected = Image.createImage("/game/Button_1.png");
            selected = CommonFunctions.scale(selected, buttonWidth, buttonImageHeight);
            unselected = Image.createImage("/game/Button_2.png");
            unselected = CommonFunctions.scale(unselected, buttonWidth, buttonImageHeight);
            topAdd = Image.createImage("/defaultAdd/topadd.png");  
            topAdd=CommonFunctions.scale(topAdd, screenWidth - 40, buttonImageHeight);
            bottomAdd = Image.createImage("/defaultAdd/bottamad.png");
            bottomAdd=CommonFunctions.scale(bottomAdd, screenWidth - 40, buttonImageHeight);
            /////////////////////////////////////////////////////for menu 
            menubackground = Image.createImage("/game/menubackground.png");
            menubackground = CommonFunctions.scale(menubackground, screenWidth, screenHeight);
            // Indexed by menu position 0 to 4; paint and pointerPressed loop up to menuItemCount
            // over these arrays.
            unselectedmenubuttonimage = new Image[5];
            unselectedmenubuttonimage[0] = Image.createImage("/game/menubutton1_1.png");
            unselectedmenubuttonimage[0] = CommonFunctions.scale(unselectedmenubuttonimage[0], screenWidth * 2 / 3, buttonHeight);
            System.out.println("loading images");
            unselectedmenubuttonimage[1] = Image.createImage("/game/menubutton2_1.png");
            unselectedmenubuttonimage[1] = CommonFunctions.scale(unselectedmenubuttonimage[1], screenWidth * 2 / 3, buttonHeight);
            unselectedmenubuttonimage[2] = Image.createImage("/game/menubutton3_1.png");
            unselectedmenubuttonimage[2] = CommonFunctions.scale(unselectedmenubuttonimage[2], screenWidth * 2 / 3, buttonHeight);
            unselectedmenubuttonimage[3] = Image.createImage("/game/menubutton4_1.png");
            unselectedmenubuttonimage[3] = CommonFunctions.scale(unselectedmenubuttonimage[3], screenWidth * 2 / 3, buttonHeight);
            unselectedmenubuttonimage[4] = Image.createImage("/game/menubutton5_1.png");
            unselectedmenubuttonimage[4] = CommonFunctions.scale(unselectedmenubuttonimage[4], screenWidth * 2 / 3, buttonHeight);

            selectedmenubuttonimage = new Image[5];
            selectedmenubuttonimage[0] = Image.createImage("/game/menubutton1_2.png");
            selectedmenubuttonimage[0] = CommonFunctions.scale(selectedmenubuttonimage[0], screenWidth * 2 / 3, buttonHeight);
            System.out.println("loading images222");
            selectedmenubuttonimage[1] = Image.createImage("/game/menubutton2_2.png");
            selectedmenubuttonimage[1] = CommonFunctions.scale(selectedmenubuttonimage[1], screenWidth * 2 / 3, buttonHeight);
            selectedmenubuttonimage[2] = Image.createImage("/game/menubutton3_2.png");
            selectedmenubuttonimage[2] = CommonFunctions.scale(selectedmenubuttonimage[2], screenWidth * 2 / 3, buttonHeight);
            selectedmenubuttonimage[3] = Image.createImage("/game/menubutton4_2.png");
            selectedmenubuttonimage[3] = CommonFunctions.scale(selectedmenubuttonimage[3], screenWidth * 2 / 3, buttonHeight);
            selectedmenubuttonimage[4] = Image.createImage("/game/menubutton5_2.png");
            selectedmenubuttonimage[4] = CommonFunctions.scale(selectedmenubuttonimage[4], screenWidth * 2 / 3, buttonHeight);

            //////////////////////////////////////////////////////end of menu
            loadingCanvas = BallInHoleMidlet.midlet.loadingCanvas;
            privacyPolicyImage = Image.createImage("/game/privacyPolicy.png");
            privacyPolicySelectedImage = Image.createImage("/game/privacyPolicy_sel.png");
        } catch (IOException e) {
            // A resource that fails to load stops loading at that image, so later images stay null
            // and the arrays may be only partly filled.
            e.printStackTrace();
        }
        // Replaces the fixed disclaimerLines with rows wrapped to the screen width minus a 5-pixel
        // margin on each side.
        disclaimerLines = CommonFunctions.getTextRows("This game is developed purely for fun by Sample Studio", textFont, screenWidth - 10);

        // The first two credit rows are replaced by the application name and version read from the
        // JAD.
        creditLines[0] = ConfigValue.AppNAme;
        creditLines[1] = ConfigValue.AppVer;

        // Centres the stack of buttons. For example, on a 320-pixel screen with 40-pixel buttons,
        // (320 - 40 * 5) / 2 = 60, so the buttons start at 60, 100, 140, 180 and 220.
        menuStartY = (screenHeight - (selectedmenubuttonimage[1].getHeight() * menuItemCount)) / 2;
        // Centres a block as tall as the five help lines; disclaimer and about rows start here.
        // With a 13-pixel font on a 320-pixel screen this gives (320 - 65) / 2 = 127.
        textStartY = (screenHeight - (helpLines.length * textFont.getHeight())) / 2;
    }

    protected void paint(Graphics g) {
        // Clears to white on every paint before the splash, background and screen content are
        // layered on top.
        g.setColor(0x00ffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setFont(textFont);
        if (screenState == 0) {
        	System.out.println("drawing menu");
        	
        	 loadingCanvas.splashImage(g);	
        	System.out.println("splash image");
        	            // Each button is placed below the previous one by the selected image
        	            // height, the same step pointerPressed uses for hit tests.
        	            drawY = menuStartY;
            System.out.println("ycord  " + drawY);
           g.drawImage(menubackground, screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
           for (int i = 0; i < menuItemCount; i++) {
               if (i == selectedIndex) {
                  g.drawImage(selectedmenubuttonimage[i], screenWidth/ 2, drawY, Graphics.TOP | Graphics.HCENTER);
               } else {
            	   g.drawImage(unselectedmenubuttonimage[i], screenWidth / 2, drawY, Graphics.TOP | Graphics.HCENTER);
               }
               drawY += selectedmenubuttonimage[i].getHeight();
        }
        }
        // Not chained to the menu block; screens 1 to 3 each draw their own splash and background
        // through their helpers.
        if (screenState == 1) {
            g.setColor(0x00ffffff);
            drawDisclaimer(g);
        } else if (screenState == 2) {
            g.setColor(0x00ffffff);
            try {
            	
            	loadingCanvas.splashImage(g);
            	
                drawMenuBackground(g);
                backbutton(g);
                g.setColor(0x00ffffff);
                helpTextField.paint(g);
                // The help field leaves a clip set to its own view, so the full screen clip is
                // restored before the ads and back button are drawn.
                g.setClip(0, 0, screenWidth, screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
              }
        } else if (screenState == 3) {
        	 loadingCanvas.splashImage(g);
            g.setColor(0x00ffffff);
            drawAbout(g);
        }
        // Ads and the back button are drawn last, over whichever screen is current.
        advertisements.drawAdds(g, 0, 0);
        
        backbutton(g);

    } //end of paint

    protected void pointerPressed(int x, int y) {
        if (screenState == 0) {
            int itemY = menuStartY;
            int keyID = -1;
            for (int i = 0; i < menuItemCount; i++) {
                // Walks the same layout as paint. x must fall within a centred span as wide as the
                // selected button image, and y within the current button's height.
                if (x > screenWidth / 2 - selected.getWidth() / 2 && x < screenWidth / 2 + selected.getWidth() / 2 && y > itemY && y < itemY + selectedmenubuttonimage[i].getHeight()) {
                    keyID = i;
                    break;
                }
                itemY += selectedmenubuttonimage[i].getHeight();
            }
            if (keyID != -1) {
                // A tap on the already highlighted button acts as activation; a tap on any other
                // button only highlights it.
                if (selectedIndex == keyID) {
                    keyPressed(-5);
                }
                selectedIndex = keyID;
            }
        } else if (screenState != 0) {
            if (screenState == 3) {
                if (privacyPolicyImage != null) {
                    // Uses privacyPolicyY from the last drawAbout call.
                    if (x > screenWidth / 2 - privacyPolicyImage.getWidth() / 2 && x < screenWidth / 2 + privacyPolicyImage.getWidth() / 2 && y > privacyPolicyY && y < privacyPolicyY + privacyPolicyImage.getHeight()) {
                        BallInHoleMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
                    }
                }
            }
            // A tap in the back image's bottom-right area becomes key -7. The early return skips
            // the ad handler, and keyPressed repaints.
            if (y > screenHeight - back.getHeight() && y < screenHeight) {
                if (x > screenWidth - back.getWidth() && x < screenWidth) // backButton option pressed!!!
                {
                    keyPressed(-7);
                    return;
                }

            }

        }

        // Any other tap is passed to the ads, which may react to touches in their bands.
        advertisements.pointerPressed(x, y);
        repaint();
    }

    protected void keyPressed(int keyCode) {
        // The ads see every key before this canvas changes its own state.
        advertisements.keyPressed(keyCode);
        switch (keyCode) {
            case -2: {
                if (screenState == 0) {
                    // Moves focus down. From the last button, selectedIndex becomes menuItemCount
                    // and the bottom ad is selected. At menuItemCount both tests fail, so further
                    // presses change nothing. Otherwise the index grows by one and the ad
                    // selection is cleared.
                    if (!(selectedIndex < menuItemCount - 1) || screenState != 0) {
                        if (selectedIndex == menuItemCount - 1) {
                            selectedIndex = menuItemCount;
                            advertisements.selectAdds(false, true);
                        }
                    } else {
                        selectedIndex++;
                        advertisements.selectAdds(false, false);
                    }
                } else if (screenState == 3) {
                    // in about screen

                    int currentAdd = advertisements.getSelectedAdd();
                    // On the about screen, down cycles focus by the ad currently selected. Add 2
                    // goes to selectAdds(true, false), add 1 goes to the privacy button, and no
                    // add (-1) goes to selectAdds(false, true). privacyFocused is true only while
                    // the privacy button has focus.
                    if (currentAdd == 2) {
                        privacyFocused = false;
                        advertisements.selectAdds(true, false);
                    } else if (currentAdd == 1) {
                        privacyFocused = true;
                        advertisements.selectAdds(false, false);
                    } else if (currentAdd == -1) {
                        privacyFocused = false;
                        advertisements.selectAdds(false, true);
                    }
                } else {
                    // On the help screen, down also scrolls the text. On the disclaimer and help
                    // screens, focus moves to the bottom ad.
                    if (screenState == 2) {
                        helpTextField.scrollDown();
                    }
                    advertisements.selectAdds(false, true);
                }
                System.out.println("top add height" + advertisements.getTopAddHeight());
                break;
            }
            case -1: {
                if (screenState == 0) {
                    // Moves focus up. From menuItemCount it returns to the last button. From 0 it
                    // becomes -1 and selects the top ad.
                    if (selectedIndex > 0 && screenState == 0) {
                        selectedIndex--;
                        advertisements.selectAdds(false, false);
                    } else {
                        selectedIndex = -1;
                        advertisements.selectAdds(true, false);
                    }
                } else if (screenState == 3) {
                    int currentAdd = advertisements.getSelectedAdd();
                    // Up reverses the about-screen down cycle. Ad 2 moves focus to the privacy
                    // button, ad 1 goes to selectAdds(false, true), and no ad goes to
                    // selectAdds(true, false).
                    if (currentAdd == 2) {
                        privacyFocused = true;
                        advertisements.selectAdds(false, false);
                    } else if (currentAdd == 1) {
                        privacyFocused = false;
                        advertisements.selectAdds(false, true);
                    } else if (currentAdd == -1) {
                        privacyFocused = false;
                        advertisements.selectAdds(true, false);
                    }
                } else if (screenState == 2) {
                    helpTextField.scrollUp();
                    advertisements.selectAdds(true, false);
                } else {
                    advertisements.selectAdds(true, false);
                }
                break;
            }

            case -5: {
       	 // Sets the ad highlight colour on every activation press, on any screen.
       	 advertisements.setAddSelectedColor(0x39745);
                if (screenState == 0) {
                    // Menu items act only when no ad holds focus. Item 0 shows the game canvas and
                    // then starts its timer through the static mainGameCanvas. screenState stays
                    // 0, so returning shows the menu. Items 1 to 3 open a sub-screen, and item 4
                    // calls midpStop.
                    if (advertisements.getSelectedAdd() == -1 && screenState == 0) {
                        if (selectedIndex == 0) {
                            BallInHoleMidlet.midlet.callGameCanvas();
                            MainGameCanvas.mainGameCanvas.startTimer();
                            screenState = 0;
                        } else if (selectedIndex == 1) {
                            screenState = 1;
                        } else if (selectedIndex == 2) {
                            screenState = 2;
                        } else if (selectedIndex == 3) {
                            screenState = 3;
                        } else if (selectedIndex == 4) {
                            BallInHoleMidlet.midlet.midpStop();
                        }
                    }
                } else {
                    // Off the menu, activation acts only when the privacy button on the about
                    // screen has focus.
                    if (screenState == 3 && privacyFocused) {
                        BallInHoleMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
                    }
                }
                break;
            }
            case -7: {
                // deselect adds and return to the menu
                advertisements.selectAdds(false, false);
                // Returns to the menu from any screen; selectedIndex is kept, so the previous
                // button stays highlighted.
                if (screenState != 0) {
                    screenState = 0;
                }
                break;
            }

            default: {
                // Any other key clears the ad selection.
                advertisements.selectAdds(false, false);
                break;
            }
        }
        // Repaints after every key, including keys that pointerPressed forwards.
        repaint();
    }

    private void drawDisclaimer(Graphics g) {
    	
    	loadingCanvas.splashImage(g);
    	
        int startY = textStartY;
        drawMenuBackground(g);
        backbutton(g);
        g.setColor(0x00ffffff);
        for (byte i = 0; i < disclaimerLines.length; i++) {
            // Each row is drawn lineGap below its step, and steps are font height plus lineGap.
            // With textStartY 127, a 13-pixel font and a gap of 5, rows are drawn at 132 and 150.
            g.drawString(disclaimerLines[i], screenWidth / 2, startY + lineGap, Graphics.TOP | Graphics.HCENTER);
            startY += textFont.getHeight() + lineGap;
        }
    }

    private void drawAbout(Graphics g) {
    	
    	loadingCanvas.splashImage(g);
    	
        drawMenuBackground(g);
        backbutton(g);
        g.setColor(0x00ffffff);
        int startY = textStartY;
        for (byte i = 0; i < creditLines.length; i++) {
            g.drawString(creditLines[i], screenWidth / 2, startY + lineGap, Graphics.TOP | Graphics.HCENTER);
            startY += textFont.getHeight() + lineGap;
        }

        //Assign y corr to the privacy policy image
        privacyPolicyY = startY + 5;
        // The privacy image sits 5 pixels below the last credit step. For example, four rows
        // stepping 18 pixels from 127 end at 199, so privacyPolicyY is 204.
        if (!privacyFocused) {
            g.drawImage(privacyPolicyImage, screenWidth / 2, privacyPolicyY, Graphics.TOP | Graphics.HCENTER);
        } else {
            g.drawImage(privacyPolicySelectedImage, screenWidth / 2, privacyPolicyY, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void backbutton(Graphics g) {
        //footer Back Button
        g.setColor(0x00);
        // Anchored bottom-left at the width minus the image width, so the image fills the
        // bottom-right corner that pointerPressed tests.
        g.drawImage(back, getWidth() - back.getWidth(), getHeight(), Graphics.BOTTOM | Graphics.LEFT);
    }

    /**
     * The Advertisements listener callback takes no action on this canvas.
     */
    public void advertisementsCallBack(int status) {
    }

    private void drawMenuBackground(Graphics g) {
        g.setColor(0x00ffffff);
        // Sub-screens draw the background one eighth of the height down, while the menu draws it
        // from the top.
        g.drawImage(menubackground, getWidth() / 2, getHeight() / 8, Graphics.TOP | Graphics.HCENTER);
    }

}// END of cLASS
