package com.dortavex.scrapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a part's midlet in-process and presses keys and taps as the emulator delivers them.
 */
public class Emulator {

    public interface Action {
        void run() throws Exception;
    }

    /**
     * Starts the midlet of the JAD, with the given "key", "value" pairs replaced, asking the ad
     * server through a proxy at the given local port.
     */
    public static void start(String jadFile, int adServerPort, String... properties) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + adServerPort);
        String jad = new String(Files.readAllBytes(Paths.get(jadFile)), "UTF-8");
        for (int i = 0; i < properties.length; i += 2) {
            jad = jad.replaceAll("(?m)^" + properties[i] + ":.*$", properties[i] + ": " + properties[i + 1]);
        }
        File file = File.createTempFile("suite", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad.getBytes("UTF-8"));
        Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system",
            "com.dortavex.scrapper.BallInHoleMidlet", "--propertiesjad", file.getPath()});
        settle();
    }

    public static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    public static Displayable shown() {
        return display().getCurrent();
    }

    public static void press(int keyCode) throws Exception {
        display().keyPressed(keyCode);
        settle();
    }

    public static void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        settle();
    }

    /**
     * Waits until the emulator has handled every event queued so far, and those they queue, or
     * until the midlet has ended and its display is gone.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 2 && display() != null; i++) {
            final CountDownLatch done = new CountDownLatch(1);
            display().getDisplay().callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            done.await(5, TimeUnit.SECONDS);
        }
    }

    /**
     * What the action prints on stdout.
     */
    public static String stdout(Action action) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        return out.toString();
    }

    /**
     * Checks, whatever the font's size, that the canvas's rows hold the whole text on more than
     * one row and that each row fits in the width the canvas wraps at.
     */
    public static void assertWrapped(String text, Object canvas, String rowsField) throws Exception {
        String[] rows = (String[]) field(canvas, rowsField);
        Font font = (Font) field(canvas, "textFont");
        int width = (Integer) field(canvas, "screenWidth") - 10;
        assertTrue(rows.length > 1);
        for (String row : rows) {
            assertTrue(row, font.stringWidth(row) <= width);
        }
        assertEquals(text, String.join(" ", rows));
    }

    /**
     * On the canvas's help screen: Down scrolls the help field and Up brings it back to the top.
     * Twice the help text is taller than the field whatever the font.
     */
    public static void assertHelpScrolls(Object canvas) throws Exception {
        ScrollableTextFieldExt help = (ScrollableTextFieldExt) field(canvas, "helpTextField");
        help.setText(Constants.helpText + " " + Constants.helpText);
        press(-2);
        assertTrue((Integer) field(help, "scrollOffset") > 0);
        press(-1);
        press(-1);
        assertEquals(0, field(help, "scrollOffset"));
    }

    /**
     * The part's text field: a "!" after a space ends the row with the word before it, wherever it
     * stands, and empty text neither wraps nor scrolls.
     */
    public static void assertTextFieldBreaksAndTakesEmptyText() throws Exception {
        ScrollableTextFieldExt text = new ScrollableTextFieldExt();
        Font font = text.textFont;
        assertArrayEquals(new String[]{"aa", "b cc"}, ScrollableTextFieldExt.getTextRows("aa !b cc", font, 500));
        assertArrayEquals(new String[]{"one two", "three four"},
            ScrollableTextFieldExt.getTextRows("one two !three four", font, 500));
        assertArrayEquals(new String[]{"xxxxxxxxxx", "a b c"},
            ScrollableTextFieldExt.getTextRows("xxxxxxxxxx !a b c", font, font.stringWidth("a b c xx")));
        text.setWidthHeight(100, 40);
        text.setText("");
        text.scrollDown();
        assertEquals(0, field(text, "scrollOffset"));
    }

    public static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }
}
