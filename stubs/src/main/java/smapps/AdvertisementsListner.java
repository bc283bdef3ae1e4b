package smapps;

/**
 * Stand-in for the smapps ad SDK's listener, which the real SDK calls back on ad events.
 */
public interface AdvertisementsListner {

    void advertisementsCallBack(int code);
}
