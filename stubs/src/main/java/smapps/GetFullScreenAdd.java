package smapps;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the smapps ad SDK's full-screen ad. It shows no ad: each call hands on to the
 * observer at once, as the real ad does once it is closed.
 */
public class GetFullScreenAdd {

    private FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int appId, String statsPath, FullScreenAdsObserver observer) {
        this.observer = observer;
    }

    public void showAtStart() {
        observer.startMainApp();
    }

    public void showAtEnd() {
        observer.ExisMainApp();
    }
}
