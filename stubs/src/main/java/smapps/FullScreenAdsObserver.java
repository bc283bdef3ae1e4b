package smapps;

/**
 * Stand-in for the smapps ad SDK's observer of the full-screen ads shown at start and at exit.
 */
public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
