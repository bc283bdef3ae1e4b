/*
 * Full-screen canvas for the main menu and three text screens (disclaimer, help, about), with the
 * current screen held in screenState. The constructor loads and scales every image and lays out
 * the help field and menu position, and it needs BallInHoleMidlet.midlet to exist already. paint
 * clears the screen, draws the current state, then draws the ads on top. Touches are mapped to
 * menu rows or to back and privacy boxes and then passed to keyPressed as the codes -5, -6 and -7.
 * keyPressed moves the menu selection and hands it to the Advertisements object when the selection
 * runs past either end of the menu.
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

    /**
     * screenState holds one of these four values: -5 on the menu moves to another screen, and -7
     * returns to MAIN_MENU.
     */
    private static final int MAIN_MENU = 0;
    private static final int DISCLAIMER_STATE = 1;
    private static final int HELP_STATE = 2;
    private static final int DEVELOPER_STATE = 3;

    public static boolean isTouchEnable = false;
    private int screenState = MAIN_MENU;
    private int spacing = 5;
    private int menuStartY = 0;
    private int screenHeight;
    private int screenWidth;
    /**
     * Must equal the length of both button-image arrays, because paint and pointerPressed index
     * them from 0 to menuItemCount - 1.
     */
    private int menuItemCount = 5;
    /**
     * Ranges from -1 to menuItemCount: -1 after moving up from the first item, and 5 after moving
     * down from the last. Either of these means the selection has passed to the ads.
     */
    public int selectedIndex = 0;
    private int textStartY;
    private int imageWidth;
    private int menuButtonHeight;
    private int menuDrawY;
    public Image menubackground;
    public Image[] selectedmenubuttonimage;
    public Image[] unselectedmenubuttonimage;
    private ScrollableTextFieldExt helpTextField;
    private LoadingCanvas loadingCanvas;
    /**
     * Receives every key and every unconsumed tap, and paint draws it last.
     */
    private Advertisements adds;
    /**
     * Replaced in the constructor by scaled copies of the default ad images.
     */
    public static Image topAdd;
    public static Image bottomAdd;
    public static String topAddURL = "";
    public static String bottomAddURL = "";
    public Image selected;
    public Image unselected;
    public Image back;
    public Image pause;
    public Image resume;
    public Image privacypolicy;
    /**
     * Only the length of this array is read, to compute textStartY; the help screen shows
     * Constants.helpText instead.
     */
    private String[] helpLines = {
                                    "Control helicopter by navigation",
                                    "keys (up , down , left , right).Avoid",
                                    "collision with monsters and enemies",
                                    " objectThe deeper you go in the",
                                    " tunner the more you score."
                                };

    /**
     * Replaced in the constructor by the same sentence wrapped to the screen width.
     */
    private String[] disclaimerRows = {
                                          "This game is developed purely for fun",
                                          "by Acme Games"
                                      };
    /**
     * The two empty entries are overwritten with the app name and version. That leaves a
     * blank-free block of four rows.
     */
    private String[] developerRows = {
                                         "",
                                         "",
                                         "Developed By",
                                         "Acme Games"
                                     };
    /**
     * The same font wraps the disclaimer text and sets the row step on the text screens.
     */
    private Font textFont = Font.getFont(Font.FACE_MONOSPACE,
                                         Font.STYLE_PLAIN,
                                         Font.SIZE_SMALL);

    /**
     * The steps run in this order: screen size, image loading, help field layout, then the menu
     * and text start positions. The last step reads the loaded button images.
     */
    public MainCanvas() {

        // Full screen mode changes the canvas size, and the first size read is kept, so width and
        // height are read only after it.
        this.setFullScreenMode(true);
        screenHeight = getHeight();
        this.screenWidth = getWidth();

        // Only the length is used, to size both button-image arrays; the labels themselves are
        // never drawn.
        String[] menuLabels = {
                                  "Start", "Disclaimer", "Help", "About", "Exit"
                              };

        try {
            // x and y are the target width and height for the button, back, privacy and ad images.
            int x = CommonFunctions.getPercentage(this.screenWidth, 90);
            int y = CommonFunctions.getPercentage(screenHeight, 10);
            imageWidth = CommonFunctions.getPercentage(getWidth(), 20);

            menuButtonHeight = CommonFunctions.getPercentage(getHeight(), 12);

            // The canvas is passed both as the display and as the AdvertisementsListner, and the
            // ad heights read below come from this object.
            adds = Advertisements.getInstanse(BallInHoleMidlet.midlet, this.screenWidth, screenHeight, this, this, BallInHoleMidlet.isRFWP);

            back = Image.createImage("/game/back.png");
            back = CommonFunctions.scale(back,
                                         imageWidth / 2,
                                         y);

            privacypolicy = Image.createImage("/game/privacy.png");
            privacypolicy = CommonFunctions.scale(privacypolicy,
                                                  imageWidth,
                                                  y);

            helpTextField = new ScrollableTextFieldExt();
            // The field spans the width less 10 and the height left after both ad bars, and sits 5
            // px below the top ad. Its size must be set before setText, because setText wraps the
            // text to the width computed by setWidthHeight.
            helpTextField.setWidthHeight(this.screenWidth - 10, screenHeight - (adds.getTopAddHeight() + adds.getBottomAddHeight()));
            helpTextField.setXYCordinate(5, (adds.getTopAddHeight() + 5));
            helpTextField.setText(Constants.helpText);

            selected = Image.createImage("/game/Button_1.png");
            selected = CommonFunctions.scale(selected,
                                             x,
                                             y);

            unselected = Image.createImage("/game/Button_2.png");
            unselected = CommonFunctions.scale(unselected,
                                               x,
                                               y);

            topAdd = Image.createImage("/defaultAdd/topadd.png");
            topAdd = CommonFunctions.scale(topAdd,
                                           this.screenWidth - 40,
                                           y);
            bottomAdd = Image.createImage("/defaultAdd/bottamad.png");
            bottomAdd = CommonFunctions.scale(bottomAdd,
                                              this.screenWidth - 40,
                                              y);

            menubackground = Image.createImage("/game/menubackground.png");
            menubackground = CommonFunctions.scale(menubackground,
                                                   this.screenWidth,
                                                   screenHeight);

            unselectedmenubuttonimage = new Image[menuLabels.length];
            unselectedmenubuttonimage[0] = Image.createImage("/game/menubutton1_1.png");

            unselectedmenubuttonimage[0] = CommonFunctions.scale(unselectedmenubuttonimage[0],
                                                               (2 * this.screenWidth) / 3,
                                                               menuButtonHeight);
            System.out.println("loading images");
            unselectedmenubuttonimage[1] = Image.createImage("/game/menubutton2_1.png");

            unselectedmenubuttonimage[1] = CommonFunctions.scale(unselectedmenubuttonimage[1],
                                                               (2 * this.screenWidth) / 3,
                                                               menuButtonHeight);

            unselectedmenubuttonimage[2] = Image.createImage("/game/menubutton3_1.png");

            unselectedmenubuttonimage[2] = CommonFunctions.scale(unselectedmenubuttonimage[2],
                                                               (2 * this.screenWidth) / 3,
                                                               menuButtonHeight);

            unselectedmenubuttonimage[3] = Image.createImage("/game/menubutton4_1.png");

            unselectedmenubuttonimage[3] = CommonFunctions.scale(unselectedmenubuttonimage[3],
                                                               (2 * this.screenWidth) / 3,
                                                               menuButtonHeight);

            unselectedmenubuttonimage[4] = Image.createImage("/game/menubutton5_1.png");

            unselectedmenubuttonimage[4] = CommonFunctions.scale(unselectedmenubuttonimage[4],
                                                               (2 * this.screenWidth) / 3,
                                                               menuButtonHeight);


            selectedmenubuttonimage = new Image[menuLabels.length];
            selectedmenubuttonimage[0] = Image.createImage("/game/menubutton1_2.png");

            selectedmenubuttonimage[0] = CommonFunctions.scale(selectedmenubuttonimage[0],
                                                                 (2 * this.screenWidth) / 3,
                                                                 menuButtonHeight);



            System.out.println("loading images222");
            selectedmenubuttonimage[1] = Image.createImage("/game/menubutton2_2.png");

            selectedmenubuttonimage[1] = CommonFunctions.scale(selectedmenubuttonimage[1],
                                                                 (2 * this.screenWidth) / 3,
                                                                 menuButtonHeight);

            selectedmenubuttonimage[2] = Image.createImage("/game/menubutton3_2.png");

            selectedmenubuttonimage[2] = CommonFunctions.scale(selectedmenubuttonimage[2],
                                                                 (2 * this.screenWidth) / 3,
                                                                 menuButtonHeight);

            selectedmenubuttonimage[3] = Image.createImage("/game/menubutton4_2.png");

            selectedmenubuttonimage[3] = CommonFunctions.scale(selectedmenubuttonimage[3],
                                                                 (2 * this.screenWidth) / 3,
                                                                 menuButtonHeight);

            selectedmenubuttonimage[4] = Image.createImage("/game/menubutton5_2.png");

            selectedmenubuttonimage[4] = CommonFunctions.scale(selectedmenubuttonimage[4],
                                                                 (2 * this.screenWidth) / 3,
                                                                 menuButtonHeight);

            // Taken from the midlet rather than created here. Every paint path calls splashImage
            // on it.
            loadingCanvas = BallInHoleMidlet.midlet.loadingCanvas;
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Wrapped at the screen width less 10, with the same font that drawDisclaimer draws with.
        disclaimerRows = CommonFunctions.getTextRows("This game is developed purely for fun by Acme Games", textFont, this.screenWidth - 10);

        developerRows[0] = ConfigValue.AppNAme;
        developerRows[1] = ConfigValue.AppVer;
        // Centers the block of five buttons vertically. For example, with a screen height of 320
        // and a button height of 38, the start is (320 - 190) / 2 = 65.
        menuStartY = (screenHeight - (selectedmenubuttonimage[1].getHeight() * menuItemCount)) / 2;
        // Centers a block of helpLines.length rows, which is 5, and the disclaimer and about
        // screens reuse this start whatever their row count. With a 13 px font on a 320 px screen,
        // the start is (320 - 65) / 2 = 127.
        textStartY = (screenHeight - (textFont.getHeight() * helpLines.length)) / 2;
    }

    protected void paint(Graphics g) {

        // Clears the whole screen each frame so nothing from the previous state remains.
        g.setColor(0xffffff);
        g.fillRect(0, 0, this.screenWidth, screenHeight);
        g.setFont(textFont);

        // This block stands apart from the if/else chain below, which handles the three text
        // screens.
        if (screenState == MAIN_MENU) {
            System.out.println("drawing menu");
            loadingCanvas.splashImage(g);

            System.out.println("splash image");
            // draw the menu items
            menuDrawY = menuStartY;
            System.out.println("ycord  " + menuDrawY);

            // The background is drawn after the splash image, so it covers it.
            g.drawImage(menubackground, screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
            for (int i = 0; i < menuItemCount; i++) {
                // When selectedIndex is -1 or 5, no button is highlighted.
                if (i == selectedIndex) {
                    g.drawImage(selectedmenubuttonimage[i],
                                screenWidth / 2,
                                menuDrawY, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(unselectedmenubuttonimage[i],
                                screenWidth / 2,
                                menuDrawY, Graphics.TOP | Graphics.HCENTER);
                }
                // Rows step by the selected image's height, which pointerPressed also uses, so the
                // tap boxes stay aligned with the drawn buttons.
                menuDrawY += selectedmenubuttonimage[i].getHeight();
            }

        }

        if (screenState == DISCLAIMER_STATE) {
            drawDisclaimer(g);

        } else if (screenState == HELP_STATE) {
            try {
                loadingCanvas.splashImage(g);
                drawMenuBackground(g);
                backbutton(g);
                helpTextField.paint(g);
                // helpTextField.paint leaves a clip limited to its own area. Resetting it keeps
                // the ads drawn next from being cut off.
                g.setClip(0, 0, screenWidth, screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (screenState == DEVELOPER_STATE) {
            loadingCanvas.splashImage(g);
            this.drawDeveloper(g);
        }
        // Ads are drawn last on every screen, so they lie over the menu and the text.
        adds.drawAdds(g, 0, 0);
    }

    protected void pointerPressed(int x, int y) {

        if (screenState == MAIN_MENU) {
            int cy = menuStartY;
            // Stays -1 if the tap falls on no menu row.
            int selectedIndexPosition = -1;

            for (int i = 0; i < menuItemCount; i++) {
                // The hit box is as wide as the selected image, centered horizontally, and rows
                // step by the height of the drawn menu button images, as paint does.
                if (x > (this.screenWidth / 2 - selected.getWidth() / 2)
                        && x < (this.screenWidth / 2 + selected.getWidth() / 2)
                        && y > cy
                        && y < (cy + selectedmenubuttonimage[i].getHeight())) {
                    selectedIndexPosition = i;
                    break;
                }
                cy += selectedmenubuttonimage[i].getHeight();
            }

            // The first tap on a row only selects it. A second tap on the already selected row
            // acts as the -5 fire key, which runs before selectedIndex is reassigned to the same
            // value.
            if (selectedIndexPosition != -1) {
                if (selectedIndex == selectedIndexPosition) {
                    this.keyPressed(-5);
                }
                selectedIndex = selectedIndexPosition;

            }
        } else if ((screenState == DEVELOPER_STATE)
                   && (y > (screenHeight - privacypolicy.getHeight())
                       && y < (screenHeight)
                       && x > 0
                       && x < (privacypolicy.getWidth()))) {
            // The tap fell in the bottom-left box the size of the privacy image on the about
            // screen, so it opens the policy through -6.
            this.keyPressed(-6);
        } else if (screenState != MAIN_MENU
                   && (y > (screenHeight - back.getHeight())
                       && y < (screenHeight)
                       && x > (screenWidth - back.getWidth())
                       && x < (screenWidth))) {
            // The tap fell in the bottom-right box the size of the back image on any text screen.
            // The method returns early because keyPressed already repaints, and the ads do not get
            // this tap.
            this.keyPressed(-7);
            return;
        }
        // Every other tap, including a tap on a menu row, is also passed to the ads.
        adds.pointerPressed(x, y);
        this.repaint();
    }

    /**
     * Uses the codes -1 (up), -2 (down), -5 (fire), -6 (left soft key, privacy policy) and -7
     * (right soft key, back). The ads see each key before the screen handles it, and every key
     * causes a repaint.
     */
    protected void keyPressed(int keyCode) {

        adds.keyPressed(keyCode);
        switch (keyCode) {
            // Returns to the menu from any text screen and leaves selectedIndex unchanged, so the
            // same item stays highlighted.
            case -7:
                if (screenState != MAIN_MENU) {
                    screenState = MAIN_MENU;
                }

                break;

            case -6: // privacy policy
                if ((screenState == DEVELOPER_STATE)) {
                    BallInHoleMidlet.midlet.iOpenUrl(Constants.privacy_Policy);
                }
                break;

            case -5:
                adds.setAddSelectedColor(235333);
                // A menu action fires only while no ad is selected, which getSelectedAdd reports
                // as -1, and only on the menu screen.
                if (adds.getSelectedAdd() == -1 && screenState == MAIN_MENU) {
                    if (selectedIndex == 0) { //start button pressed
                        // The midlet switches to the game canvas before its timer starts.
                        // screenState stays MAIN_MENU, so the menu shows when this canvas returns.
                        BallInHoleMidlet.midlet.callGameCanvas();
                        MainGameCanvas.mainGameCanvas.startTimer();
                        screenState = MAIN_MENU;
                    } else if (selectedIndex == 1) {
                        screenState = DISCLAIMER_STATE;
                    } else if (selectedIndex == 2) {
                        screenState = HELP_STATE;
                    } else if (selectedIndex == 3) {
                        screenState = DEVELOPER_STATE;
                    } else if (selectedIndex == 4) {
                        BallInHoleMidlet.midlet.midpStop();
                    }
                }
                break;
            // Moving down from the last item (4) sets the index to 5 and passes the selection to
            // the bottom ad with selectAdds(false, true). A further down key at 5 changes nothing.
            // On the help screen, the key scrolls the text by 25 px.
            case -2:
                if (screenState == MAIN_MENU) {

                    if (selectedIndex < menuItemCount - 1 && screenState == MAIN_MENU) {
                        selectedIndex++;

                        adds.selectAdds(false, false);
                    } else if (selectedIndex == (menuItemCount - 1)) {
                        selectedIndex = menuItemCount;
                        adds.selectAdds(false, true);
                    }
                } else if (screenState == HELP_STATE) {
                    helpTextField.scrollDown();
                }
                System.out.println("top add height" + adds.getTopAddHeight());
                break;
            // Moving up from item 0, or from -1, sets the index to -1 and selects the top ad.
            // Moving up from 5 returns to item 4 and clears the ad selection.
            case -1:
                if (screenState == MAIN_MENU) {
                    if (selectedIndex > 0 && screenState == MAIN_MENU) {
                        selectedIndex--;
                        adds.selectAdds(false, false);
                    } else {
                        selectedIndex = -1;
                        adds.selectAdds(true, false);
                    }
                } else if (screenState == HELP_STATE) {
                    helpTextField.scrollUp();
                }
                break;
        }
        this.repaint();
    }

    /**
     * Draws the disclaimer screen the same way as the about screen: splash image, background and
     * back image, then centered rows.
     */
    private void drawDisclaimer(Graphics g) {
        loadingCanvas.splashImage(g);
        drawMenuBackground(g);
        backbutton(g);
        int y = textStartY;
        g.setColor(0);
        for (byte i = 0; i < disclaimerRows.length; i++) {
            // Each row is centered and drawn spacing px below y, and the rows step by the font
            // height plus spacing (13 + 5 = 18 px with a 13 px font).
            g.drawString(disclaimerRows[i], screenWidth / 2, y + spacing, Graphics.TOP | Graphics.HCENTER);
            y += textFont.getHeight() + spacing;
        }
    }

    /**
     * Draws the about screen, with the app name, version and developer rows centered, plus the
     * privacy and back labels at the bottom corners.
     */
    private void drawDeveloper(Graphics g) {
        loadingCanvas.splashImage(g);
        drawMenuBackground(g);
        backbutton(g);
        // print the content on the screen
        g.setColor(0);
        int y = textStartY;
        // alignment is always center
        for (byte i = 0; i < developerRows.length; i++) {
            g.drawString(developerRows[i], screenWidth / 2, y + spacing, Graphics.TOP | Graphics.HCENTER);
            y += textFont.getHeight() + spacing;
        }
        // These labels sit in the same bottom corners as the tap boxes that pointerPressed checks
        // for the privacy and back actions.
        g.drawString("Privacy Policy", 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Back", screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);

    }

    public void backbutton(Graphics g) {
        g.setColor(0);
        // The image is anchored at its bottom-left corner at x = width - image width. That places
        // its right edge on the screen edge and its bottom on the screen bottom, matching the back
        // tap box.
        g.drawImage(back, getWidth() - back.getWidth(), getHeight(), Graphics.BOTTOM | Graphics.LEFT);
    }

    private void drawMenuBackground(Graphics g) {
        g.setColor(0xffffff);
        // On the text screens the background starts one eighth of the way down, while on the menu
        // it is drawn from the top.
        g.drawImage(menubackground, getWidth() / 2, getHeight() / 8, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Ad callbacks are received but ignored.
     */
    public void advertisementsCallBack(int type) {
    }
}
