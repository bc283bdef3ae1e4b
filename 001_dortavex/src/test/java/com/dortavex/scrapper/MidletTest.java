/*
 * Runs the midlet against an AdServer given no SMIDs, which answers No, and walks the menu canvas:
 * the start prompt, keys and taps, and the disclaimer, help, About and Start screens. The emulator
 * starts once. Before each test the menu is shown again, -7 returns it to the list, and one Up
 * from index 1 puts the selection at 0. Screens are told apart by screenState: 0 is the list, 1
 * the disclaimer, 2 help and 3 About.
 */
package com.dortavex.scrapper;

import static com.dortavex.scrapper.Emulator.assertHelpScrolls;
import static com.dortavex.scrapper.Emulator.assertWrapped;
import static com.dortavex.scrapper.Emulator.field;
import static com.dortavex.scrapper.Emulator.press;
import static com.dortavex.scrapper.Emulator.shown;
import static com.dortavex.scrapper.Emulator.stdout;
import static com.dortavex.scrapper.Emulator.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import adserver.AdServer;

/**
 * Part 1 started with an ad server that answers "No": the start, the menu and its screens.
 */
public class MidletTest {

    private static String startOutput;
    private static Displayable shownAtStart;
    private static MainCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        final int port = Emulator.freePort();
        AdServer.start(port, new String[0]);
        // The start's output is kept so the first test can check the server's answer.
        startOutput = stdout(() -> Emulator.start("BallInHole.jad", port));
        shownAtStart = shown();
        menu = BallInHoleMidlet.midlet.mainCanvas;
    }

    @Before
    public void backToMenu() throws Exception {
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        press(-7);
        menu.selectedIndex = 1;
        press(-1);
    }

    private void open(int item) throws Exception {
        menu.selectedIndex = item;
        press(-5);
    }

    private int state() throws Exception {
        return (Integer) field(menu, "screenState");
    }

    @Test
    public void startAsksServerShowsPromptAndKeyOpensMenu() throws Exception {
        assertTrue(startOutput, startOutput.contains("smAppId 10101 answered No"));
        // An answer of No is stored as an empty string.
        assertEquals("", Configuration.Get("CheckADD"));
        LoadingCanvas loading = BallInHoleMidlet.midlet.loadingCanvas;
        assertSame(loading, shownAtStart);
        assertTrue(loading.flag);
        BallInHoleMidlet.display.setCurrent(loading);
        Emulator.settle();
        // The prompt takes keys from its second frame on.
        loading.paint(Image.createImage(240, 320).getGraphics());
        loading.paint(Image.createImage(240, 320).getGraphics());
        // Once the prompt takes keys, the fire key opens the menu.
        press(-5);
        assertSame(menu, shown());
    }

    @Test
    public void menuMovesWithKeysAndTapsPastTheEndsToTheAds() throws Exception {
        // Taps hit the drawn buttons, 38 px high from y 65: the first highlights About, the
        // second opens it.
        tap(120, 198);
        // The first tap at y 198 falls in button (198 - 65) / 38 = 3, About, and only highlights
        // it.
        assertEquals(3, menu.selectedIndex);
        assertEquals(0, state());
        tap(120, 198);
        assertEquals(3, state());
        backToMenu();
        // From index 0, two Downs reach 2.
        press(-2);
        press(-2);
        assertEquals(2, menu.selectedIndex);
        // Three Ups go past the top to -1, where the fire key opens no screen.
        press(-1);
        press(-1);
        press(-1);
        assertEquals(-1, menu.selectedIndex);
        press(-5);
        assertEquals(0, state());
        // Down from 4 reaches 5, where the fire key leaves the menu shown.
        menu.selectedIndex = 4;
        press(-2);
        assertEquals(5, menu.selectedIndex);
        press(-5);
        assertSame(menu, shown());
    }

    @Test
    public void disclaimerReturnsWithRightSoftKeyOrBackButton() throws Exception {
        open(1);
        assertEquals(1, state());
        // The rows must fit the screen width minus 10 px.
        assertWrapped("This game is developed purely for fun by Acme Games", menu, "disclaimerRows");
        press(-7);
        assertEquals(0, state());
        open(1);
        // A tap in the bottom-right corner acts as the back button.
        tap(230, 310);
        assertEquals(0, state());
    }

    @Test
    public void helpScrollsTheHelpText() throws Exception {
        open(2);
        assertEquals(2, state());
        assertHelpScrolls(menu);
    }

    @Test
    public void aboutShowsSuiteAndOpensPrivacyPageWithLeftSoftKeyOrTap() throws Exception {
        // On the list itself, -6 opens no page.
        assertFalse(stdout(() -> press(-6)).contains("iOpenUrl"));
        open(3);
        assertEquals(3, state());
        assertArrayEquals(new String[]{"BallInHole", "Version 1.0.0", "Developed By", "Acme Games"},
            (String[]) field(menu, "developerRows"));
        assertTrue(stdout(() -> press(-6)).contains("iOpenUrl " + Constants.privacy_Policy));
        // A tap in the bottom-left corner does the same as -6.
        assertTrue(stdout(() -> tap(10, 310)).contains("iOpenUrl " + Constants.privacy_Policy));
        assertTrue(Constants.privacy_Policy.startsWith("http://"));
    }

    @Test
    public void startOpensInstructionsOnceThenLevelSelection() throws Exception {
        open(0);
        MainGameCanvas game = MainGameCanvas.mainGameCanvas;
        assertSame(game, shown());
        // The first start shows the instructions, state 7, and -7 leads to the level selection;
        // the second start goes straight to the selection.
        assertEquals(7, field(game, "screenState"));
        press(-7);
        assertEquals(game.levelSelectionScreen, field(game, "screenState"));
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        open(0);
        assertSame(game, shown());
        assertEquals(game.levelSelectionScreen, field(game, "screenState"));
    }
}
