/*
 * Drives the Scrapper menu through Emulator key presses and taps, reading private MainCanvas
 * fields by name. The emulator starts once per class, and the menu canvas is kept in a static
 * field. Before each test the menu is shown again and -7 is pressed, so each test begins in screen
 * state 0. Screen states 1, 2 and 3 are the disclaimer, help and about screens, opened by item
 * index.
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

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Part 2 started as its suite describes it: its own menu screens.
 */
public class ScrapperTest {

    private static MainCanvas menu;

    @BeforeClass
    public static void start() throws Exception {
        Emulator.start("Scrapper.jad", Emulator.freePort());
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        menu = BallInHoleMidlet.midlet.mainCanvas;
        assertSame(menu, shown());
    }

    @Before
    public void backToMenu() throws Exception {
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        press(-7);
    }

    /**
     * Sets the selection directly and activates it with -5, skipping any up/down navigation.
     */
    private void open(int item) throws Exception {
        menu.selectedIndex = item;
        press(-5);
    }

    private int state() throws Exception {
        return (Integer) field(menu, "screenState");
    }

    private boolean privacyFocused() throws Exception {
        return (Boolean) field(menu, "privacyFocused");
    }

    @Test
    public void aboutDownCyclesAdsThenPrivacyButtonWhichFireOpens() throws Exception {
        open(3);
        assertEquals(3, state());
        assertArrayEquals(new String[]{"Scrapper", "Version 1.0.0", "Developed By", "Sample Studio"},
            (String[]) field(menu, "creditLines"));
        Object ads = field(menu, "advertisements");
        // Down from the about screen focuses the bottom banner (2), then the top one (1), then the
        // privacy button.
        press(-2);
        assertEquals(2, field(ads, "selectedAdd"));
        press(-2);
        assertEquals(1, field(ads, "selectedAdd"));
        // Fire on a banner must not reach iOpenUrl, whose println is what stdout captures.
        assertFalse(stdout(() -> press(-5)).contains("iOpenUrl"));
        press(-2);
        assertTrue(privacyFocused());
        // iOpenUrl prints the url before any swap to storeUrl, so this match holds either way.
        assertTrue(stdout(() -> press(-5)).contains("iOpenUrl " + Constants.privacy_Policy));
        // Up walks the same cycle backwards: privacy, top banner, bottom banner, privacy again.
        press(-1);
        assertEquals(1, field(ads, "selectedAdd"));
        press(-1);
        assertEquals(2, field(ads, "selectedAdd"));
        assertFalse(privacyFocused());
        press(-1);
        assertTrue(privacyFocused());
    }

    @Test
    public void tapOnPrivacyButtonOpensIt() throws Exception {
        open(3);
        int y = (Integer) field(menu, "privacyPolicyY");
        // The tap lands 5 px below the drawn top of the privacy button.
        assertTrue(stdout(() -> tap(120, y + 5)).contains("iOpenUrl " + Constants.privacy_Policy));
    }

    @Test
    public void backButtonAndRightSoftKeyReturnFromEveryScreen() throws Exception {
        for (int screen = 1; screen <= 3; screen++) {
            open(screen);
            assertEquals(screen, state());
            // This point is where the test expects the back button, which must return to state 0
            // from each screen.
            tap(230, 310);
            assertEquals(0, state());
            open(screen);
            press(-7);
            assertEquals(0, state());
        }
    }

    @Test
    public void menuTapsHitTheDrawnButtons() throws Exception {
        // Buttons are 38 px high from y 65: the first tap highlights About, the second opens it.
        menu.selectedIndex = 0;
        // y 198 lies in 65 + 3 * 38 = 179 up to 217, the fourth button, index 3.
        tap(120, 198);
        assertEquals(3, menu.selectedIndex);
        assertEquals(0, state());
        // A second tap on the button already highlighted opens its screen.
        tap(120, 198);
        assertEquals(3, state());
    }

    @Test
    public void disclaimerWrapsAndHelpScrolls() throws Exception {
        open(1);
        // The disclaimer text is checked against the rows stored in disclaimerLines.
        assertWrapped("This game is developed purely for fun by Sample Studio", menu, "disclaimerLines");
        press(-7);
        open(2);
        assertHelpScrolls(menu);
        Emulator.assertTextFieldBreaksAndTakesEmptyText();
    }

    @Test
    public void startEntersTheGame() throws Exception {
        open(0);
        // Item 0 should show the shared game canvas, whose screen state the test expects to be 7.
        assertSame(MainGameCanvas.mainGameCanvas, shown());
        assertEquals(7, field(MainGameCanvas.mainGameCanvas, "screenState"));
    }
}
