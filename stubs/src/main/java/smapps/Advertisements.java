package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the smapps ad SDK's banners. It shows no ads and takes no room on screen; it only
 * records which banner has focus, which the menu canvases steer by.
 */
public class Advertisements {

    /**
     * Code a listener gets when a full-screen ad is skipped.
     */
    public static int skipAddCode = 1;
    private int selectedAdd = -1;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, AdvertisementsListner listner, Canvas canvas, String adsFlag) {
        return new Advertisements();
    }

    public int getTopAddHeight() {
        return 0;
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    /**
     * Returns whether a full-screen ad was drawn; there is none.
     */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setAddSelectedColor(int color) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    /**
     * Gives focus to the top banner, the bottom banner, or neither.
     */
    public void selectAdds(boolean top, boolean bottom) {
        selectedAdd = top ? 1 : (bottom ? 2 : -1);
    }

    /**
     * 1 for the top banner, 2 for the bottom one, -1 for none.
     */
    public int getSelectedAdd() {
        return selectedAdd;
    }
}
