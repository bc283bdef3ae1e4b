/*
 * Starts the midlet once for the class and checks the helpers the menu screens use: the
 * Configuration key store, CommonFunctions.getTextRows wrapping, CommonFunctions.scale and
 * ScrollableTextFieldExt scrolling. All tests share that one started emulator and the static font,
 * so the BeforeClass setup must run first.
 */
package com.dortavex.scrapper;

import static com.dortavex.scrapper.Emulator.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The settings store, text wrapping, image scaling and text scrolling the menu screens rest on.
 */
public class RulesTest {

    private static Font font;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start("BallInHole.jad", Emulator.freePort());
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    @Test
    public void configurationSetReplacesAddAppendsAndGetReadsTheLastMatch() {
        assertEquals("", Configuration.Get("rules"));
        Configuration.Set("rules", "1");
        Configuration.Set("rules", "2");
        assertEquals("2", Configuration.Get("rules"));
        // Set on a key that already has a value keeps a single value, while Add leaves the old
        // entry and appends another; Get then returns the later one, "3".
        Configuration.Add("rules", "3");
        assertEquals("3", Configuration.Get("rules"));
        // Setting a different key must not touch the entries of "rules".
        Configuration.Set("other", "x");
        assertEquals("3", Configuration.Get("rules"));
        assertEquals("x", Configuration.Get("other"));
    }

    @Test
    public void textRowsWrapAtWidthBreakAtHashAndKeepLongWords() {
        // The width fits "one two" plus 5 px, so "three" cannot join the first row and wraps.
        int width = 5 + font.stringWidth("one two");
        assertArrayEquals(new String[]{"one two", "three"}, CommonFunctions.getTextRows("one two three", font, width));
        // The hash forces a row break and is itself dropped from the output.
        assertArrayEquals(new String[]{"one", "two three"}, CommonFunctions.getTextRows("one #two three", font, 500));
        // A word wider than the 10 px limit stays whole on its own row rather than being split.
        assertArrayEquals(new String[]{"a", "verylongword", "b"}, CommonFunctions.getTextRows("a verylongword b", font, 10));
        // A break near the end of the text, after a row with text, and the row after a break.
        assertArrayEquals(new String[]{"aa", "b cc"}, CommonFunctions.getTextRows("aa #b cc", font, 500));
        assertArrayEquals(new String[]{"one two", "three four"}, CommonFunctions.getTextRows("one two #three four", font, 500));
        // The first row ends at the hash even though it is long, and the words after it fill the
        // next row up to the width.
        assertArrayEquals(new String[]{"xxxxxxxxxx", "a b c"},
            CommonFunctions.getTextRows("xxxxxxxxxx #a b c", font, 5 + font.stringWidth("a b c xx")));
    }

    @Test
    public void scaleAveragesShrunkPixelsAndRepeatsEnlargedOnes() {
        Image source = Image.createRGBImage(new int[]{0xff000000, 0xffffffff}, 2, 1, true);
        int[] pixel = new int[1];
        CommonFunctions.scale(source, 1, 1).getRGB(pixel, 0, 1, 0, 0, 1, 1);
        // Shrinking averages the two pixels per channel: (0x00 + 0xff) / 2 = 0x7f, with alpha
        // staying 0xff.
        assertEquals(0xff7f7f7f, pixel[0]);
        // Enlarging 2x1 to 4x2 repeats each source pixel into a 2x2 block.
        Image large = CommonFunctions.scale(source, 4, 2);
        int[] pixels = new int[8];
        large.getRGB(pixels, 0, 4, 0, 0, 4, 2);
        assertArrayEquals(new int[]{0xff000000, 0xff000000, 0xffffffff, 0xffffffff,
            0xff000000, 0xff000000, 0xffffffff, 0xffffffff}, pixels);
    }

    @Test
    public void textFieldScrollsWithinItsText() throws Exception {
        ScrollableTextFieldExt text = new ScrollableTextFieldExt();
        text.setWidthHeight(100, 40);
        text.setText(Constants.helpText);
        text.scrollUp();
        // Scrolling up at the top clamps at 0 instead of going negative.
        assertEquals(0, field(text, "scrollOffset"));
        for (int i = 0; i < 200; i++) {
            text.scrollDown();
        }
        // Rows are counted at width 100 - 8, the inner width the test expects the field to wrap
        // at.
        int rows = ScrollableTextFieldExt.getTextRows(Constants.helpText, text.textFont, 100 - 8).length;
        // Two hundred scrolls are taken as enough to reach the bottom limit, expected at rows
        // times (font height + 2) minus 36.
        assertEquals(rows * (font.getHeight() + 2) - 36, field(text, "scrollOffset"));
        text.setText("short");
        text.scrollDown();
        // Text shorter than the field cannot scroll, and the offset reached with the long text
        // does not carry over.
        assertEquals(0, field(text, "scrollOffset"));
        Emulator.assertTextFieldBreaksAndTakesEmptyText();
    }
}
