/*
 * Starts the application and decides, before any screen is shown, whether full-screen ads run. The
 * constructor copies application descriptor properties into ConfigValue and reads a flag persisted
 * through Configuration. When the flag is not yet set, it shows the loading canvas while HTTPPost
 * asks a server. It then builds the main and game canvases and either shows a start ad or enables
 * the loading canvas's prompt. The static display and midlet fields let other classes such as
 * CommonFunctions reach the screen, and the call methods switch between canvases.
 */
package com.dortavex.scrapper;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class BallInHoleMidlet extends MIDlet implements FullScreenAdsObserver {

    public static Display display;
    public MainCanvas mainCanvas;
    public LoadingCanvas loadingCanvas;
    public static BallInHoleMidlet midlet;
    private String storeUrl = "http://store.ovi.com/publisher/Example%20Publisher";
    /**
     * The value that marks ads as enabled, both in the stored flag and in the server reply; it is
     * compared without regard to case.
     */
    public static String pasString = "Yes";
    private String checkAddKey = "CheckADD";
    public static String isRFWP = "";
    /**
     * True only when the server reply during this run enabled ads.
     */
    private boolean serverAdsEnabled = false;
    private GetFullScreenAdd fullScreenAd;
    private MainGameCanvas gameCanvas;


    public BallInHoleMidlet() {

        display = Display.getDisplay(this);
        // parseInt runs last, so a non-numeric SMID leaves the string values set but SmIdint
        // unchanged; any exception here is ignored.
        try {
            ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception ex) {
        }
        midlet = this;
        String serverResponce = "";
        try {
            // A missing IOF property makes this call throw, and the outer catch then skips
            // building any canvas.
            if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(checkAddKey, pasString);
            }
            loadingCanvas = new LoadingCanvas(this, false);

            // Get returns an empty string when the key was never stored.
            isRFWP = Configuration.Get(checkAddKey);
            if (!isRFWP.equalsIgnoreCase(pasString)) {
                display.setCurrent(loadingCanvas);
                try {
                    serverResponce = HTTPPost.instanse().HttpByPost();
                } catch (Exception ex) {
                }
                // A reply without the header comes back as null; it is turned into an empty string
                // so the comparison below cannot throw.
                if (serverResponce == null) {
                    serverResponce = "";
                }
                mainCanvas = new MainCanvas();
                createGameCanvas();

                // Storing the flag makes later launches take the else branch below and skip the
                // request.
                if (serverResponce.equalsIgnoreCase(pasString)) {
                    serverAdsEnabled = true;
                    isRFWP = pasString;
                    Configuration.Set(checkAddKey, pasString);
                    showAdAtStart();
                } else {
                    // Without ads, the loading canvas just shows its prompt and waits for input.
                    loadingCanvas.flag = true;
                }
            } else {
                mainCanvas = new MainCanvas();
                createGameCanvas();
                showAdAtStart();
            }
        } catch (Exception ex) {
        }

    }

    public void startApp() {
    }

    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    private void createGameCanvas() {
        gameCanvas = new MainGameCanvas();
    }

    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl " + url);
        // Empty strings and strings that do not start with http fall back to the store page;
        // failures of platformRequest are ignored.
        if (url.length() == 0 || !url.startsWith("http")) {
            url = storeUrl;
        }
        try {
            System.out.println("iOpenUrl " + url);
            platformRequest(url);
        } catch (Exception ex) {
        }
    }

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void callGameCanvas() {
        gameCanvas.setDefaultScreen();
        display.setCurrent(gameCanvas);
    }

    public void midpStop() {
        // Exits at once unless the ad flag is set; otherwise it shows a closing ad with this
        // midlet as the observer.
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
        } else {
            // To show the Splash Image Add at Close.
            fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            fullScreenAd.showAtEnd();
        }
    }

    private void showAdAtStart() {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        fullScreenAd.showAtStart();
    }

    public void startMainApp() {
        // Both branches show a fresh LoadingCanvas with its prompt enabled.
        if (isRFWP.equalsIgnoreCase(pasString) && !serverAdsEnabled) {
            LoadingCanvas lc = new LoadingCanvas(this, true);
            display.setCurrent(lc);
        } else {
            LoadingCanvas lc = new LoadingCanvas(this, true);
            display.setCurrent(lc);
        }
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}
