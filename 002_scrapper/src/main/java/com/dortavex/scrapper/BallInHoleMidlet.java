/*
 * Starts the application: it copies JAD attributes into ConfigValue, builds the menu and game
 * canvases, and decides whether full-screen ads run at start and at exit. That decision rests on
 * isRFWP compared with pasString. A stored CheckADD value equal to pasString, an IOF attribute of
 * "No", or a server reply equal to pasString makes ads active and shows the start ad. Any other
 * result sets loadingCanvas.flag instead. Later, the menu calls callGameCanvas, iOpenUrl and
 * midpStop, and midpStop uses the same flag to choose between showing the end ad and destroying
 * the application.
 */
package com.dortavex.scrapper;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class BallInHoleMidlet extends MIDlet implements FullScreenAdsObserver {

    /**
     * Static so other screens can switch what is shown through BallInHoleMidlet.display, as
     * startMainApp does.
     */
    public static Display display;
    public MainCanvas mainCanvas;
    public LoadingCanvas loadingCanvas;
    public static BallInHoleMidlet midlet;
    private String storeUrl = "http://store.ovi.com/publisher/Example%20Publisher";
    public static String pasString = "Yes";
    private String addCheckKey = "CheckADD";
    /**
     * Holds the ad flag read from Configuration. MainCanvas passes it to Advertisements, and
     * midpStop and startMainApp branch on it.
     */
    public static String isRFWP = "";
    private boolean adShownFromServer = false;
    private GetFullScreenAdd fullScreenAd;
    private MainGameCanvas gameCanvas;

    public BallInHoleMidlet() {
        display = Display.getDisplay(this);

        ///     starting code for server connetions
        try {
            ConfigValue.AppVer = "Version " + this.getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = this.getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = this.getAppProperty("MIDlet-Name");
            ConfigValue.SmId = this.getAppProperty("SMID");
            ConfigValue.OnOffPath = this.getAppProperty("STATS");
            ConfigValue.isOFi = this.getAppProperty("IOF");
            ConfigValue.Zid = this.getAppProperty("ZID");
            ConfigValue.innerID = this.getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = this.getAppProperty("WWWD");
            // Parsed last, so a missing or non-numeric SMID throws only after every string value
            // has been copied; the empty catch then leaves SmIdint unset.
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);

        } catch (Exception ex) {
        }
        // Must be set before any MainCanvas is built, because MainCanvas reads
        // BallInHoleMidlet.midlet.
        midlet = this;

    ///   end for server connection

        String isAdd = "";
        try {
            ///    code for server call
            if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(addCheckKey, pasString);
            }
            loadingCanvas = new LoadingCanvas(this, false);

            isRFWP = Configuration.Get(addCheckKey);

            // Without the stored flag, the loading screen is shown while HTTPPost is queried. A
            // failed call or a null reply counts as an empty answer, which never matches
            // pasString.
            if (!isRFWP.equalsIgnoreCase(pasString)) {
                display.setCurrent(loadingCanvas);
                try {
                    isAdd = HTTPPost.instanse().HttpByPost();
                } catch (Exception e) {
                }
                if (isAdd == null) {
                    isAdd = "";
                }
            //      code for server call end
                mainCanvas = new MainCanvas();
       
                createGameCanvas();
                // Storing the flag makes later launches take the else branch and skip the server
                // call.
                if (isAdd.equalsIgnoreCase(pasString)) {
                    adShownFromServer = true;
                    isRFWP = pasString;
                    Configuration.Set(addCheckKey, pasString);
                    showFullScreenAdAtStart();

                } else {
                    loadingCanvas.flag = true;
                }
            } else {
                mainCanvas = new MainCanvas();
                createGameCanvas();
                showFullScreenAdAtStart();
            }
        } catch (Exception e) {
        }
    } // END of constructor

    public void startApp() {
    }//END of startApp()

    public void destroyApp(boolean unc) {
        notifyDestroyed();
    }//END of destroyApp

    protected void pauseApp() {
    }//END of pauseApp()

    private void createGameCanvas() {        
        gameCanvas = new MainGameCanvas();
    }

    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl "+url);
        // An empty or non-http URL falls back to storeUrl, so platformRequest always receives an
        // address starting with http.
        if (url.length() == 0 || !url.startsWith("http")) {
            url = storeUrl;
        }

        try {
            System.out.println("iOpenUrl "+url);
            this.platformRequest(url);
        } catch (Exception ex) {
        }
    }
    // call some main Canvas

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void callGameCanvas() {
        // Reset first, so each entry from the menu starts on the game's default screen.
        gameCanvas.setDefaultScreen();       
        display.setCurrent(gameCanvas);
    }

    public void midpStop() {
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
        } else {

            // A new ad object is built on each exit, with this MIDlet as both its owner and its
            // observer.
            fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            fullScreenAd.showAtEnd();
        }

    }

    private void showFullScreenAdAtStart() {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        fullScreenAd.showAtStart();
    }

    public void startMainApp() {
        if (isRFWP.equalsIgnoreCase(pasString)) {
            if (adShownFromServer) {
                LoadingCanvas loadCanvas = new LoadingCanvas(this, true);
                BallInHoleMidlet.display.setCurrent(loadCanvas);
            } else {
                LoadingCanvas loadCanvas = new LoadingCanvas(this, true);
                BallInHoleMidlet.display.setCurrent(loadCanvas);
            }
        } else {
            LoadingCanvas loadCanvas = new LoadingCanvas(this, true);
            BallInHoleMidlet.display.setCurrent(loadCanvas);
        }
    }

    public void ExisMainApp() {
        this.destroyApp(true);
    }
}// END of class
