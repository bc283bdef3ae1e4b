/*
 * Drives the started midlet's game canvas through its screens with emulated key presses and taps,
 * reading its state through reflection. start brings the emulator up once; GameRulesTest reuses
 * it. Before each test the menu's first item opens the level selection, and the repaint timer is
 * cancelled, so frames are painted only by frames and moves. Unlocked levels persist under
 * "levelun" in Configuration, so later tests see unlocks made by earlier ones.
 */
package com.dortavex.game;

import static com.dortavex.scrapper.Emulator.field;
import static com.dortavex.scrapper.Emulator.press;
import static com.dortavex.scrapper.Emulator.shown;
import static com.dortavex.scrapper.Emulator.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.scrapper.BallInHoleMidlet;
import com.dortavex.scrapper.Configuration;
import com.dortavex.scrapper.Emulator;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Part 1's game, from the level selection to level complete and game over, one frame at a time.
 */
public class GameTest {

    /**
     * Values of the game's screenState that these tests reach.
     */
    static final int PLAY = 0, PAUSE = 1, COMPLETE = 2, GAME_OVER = 3, SELECTION = 8;
    private static MainGameCanvas game;
    private static Graphics g;

    @BeforeClass
    public static void start() throws Exception {
        // No AdServer is started on this port for this class.
        Emulator.start("BallInHole.jad", Emulator.freePort());
        game = MainGameCanvas.mainGameCanvas;
        // An off-screen image of the emulated device's size, which every frame paints into.
        g = Image.createImage(240, 320).getGraphics();
    }

    /**
     * Opens the level selection from the menu, with the repaint timer stopped so that each test
     * paints its own frames.
     */
    @Before
    public void toLevelSelection() throws Exception {
        // A previous test may have left the game shown, and -7 leaves it first.
        if (shown() == game) {
            press(-7);
        }
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        // Index 0 is the Start item, which the fire key (-5) opens.
        BallInHoleMidlet.midlet.mainCanvas.selectedIndex = 0;
        press(-5);
        ((Timer) field(game, "timer")).cancel();
        Emulator.settle();
        // On the game's first start the instructions screen comes up before the selection, and -7
        // dismisses it.
        if (state() != SELECTION) {
            press(-7);
        }
        assertEquals(SELECTION, state());
    }

    static int state() throws Exception {
        return (Integer) field(game, "screenState");
    }

    /**
     * Paints frames as the host does. MicroEmulator's pixel-level collision throws while the
     * player shows a later frame of its image; the host's paint loop goes on.
     */
    static void frames(int count) {
        for (int i = 0; i < count; i++) {
            try {
                game.paint(g);
            } catch (IllegalArgumentException e) {
                // Stack element 1 is the caller of the throwing method; only throws made from
                // inside collidesWithPixelLevel are swallowed, and any other exception still fails
                // the test.
                if (!e.getStackTrace()[1].getMethodName().equals("collidesWithPixelLevel")) {
                    throw e;
                }
            }
        }
    }

    static void moves(String keys) throws Exception {
        for (char key : keys.toCharArray()) {
            // L, R and U map to -3, -4 and -1; any other character, D included, becomes -2.
            press(key == 'L' ? -3 : key == 'R' ? -4 : key == 'U' ? -1 : -2);
            // Twelve frames per key let a step finish before the next key.
            frames(12);
        }
    }

    @Test
    public void onlyAnUnlockedLevelOpens() throws Exception {
        // From index 0, pressing Right unlockedLevel times lands on the first locked level, where
        // the fire key leaves the selection shown.
        int unlocked = (Integer) field(field(game, "levelSelection"), "unlockedLevel");
        for (int i = 0; i < unlocked; i++) {
            press(-4);
        }
        press(-5);
        assertEquals(SELECTION, state());
        // One Left goes back to the last unlocked level, which opens.
        press(-3);
        press(-5);
        assertEquals(PLAY, state());
        assertNotNull(game.player);
    }

    @Test
    public void keysInPlayLeaveTheHiddenLevelSelectionAlone() throws Exception {
        ((LevelSelection) field(game, "levelSelection")).setUnlockedLevel(2);
        // Two levels are unlocked, so a fire key in play that reached the hidden selection could
        // open level 1. The checks expect level 0 to stay, with the player's step still taken.
        press(-5);
        int col = game.player.getMatrixCol();
        moves("R");
        press(-5);
        assertEquals(PLAY, state());
        assertEquals(0, field(game, "currentLevel"));
        assertEquals(col + 1, game.player.getMatrixCol());
    }

    @Test
    public void completingALevelUnlocksAndLoadsTheNext() throws Exception {
        press(-5);
        // This path takes the player from the start of the first level into its home.
        moves("RRDDD");
        assertEquals(COMPLETE, state());
        // A tap on the next-level button where it overlaps the pause button's box.
        tap(10, 300);
        assertEquals(PLAY, state());
        assertEquals(1, field(game, "currentLevel"));
        assertNull(((Enemy[]) field(game, "enemies"))[1]);
        // The unlock count is stored as text: "2" after the first level is completed.
        assertEquals("2", Configuration.Get("levelun"));
        moves("LLDDDD");
        assertEquals(COMPLETE, state());
        // -6 leads on from the complete screen to the next level.
        press(-6);
        assertEquals(2, field(game, "currentLevel"));
        assertEquals("3", Configuration.Get("levelun"));
        // Replaying level 1 keeps level 3 unlocked.
        toLevelSelection();
        press(-5);
        moves("RRDDD");
        assertEquals(COMPLETE, state());
        press(-6);
        // Completing an earlier level never lowers the stored unlock count.
        assertEquals("3", Configuration.Get("levelun"));
    }

    @Test
    public void touchingTheEnemyEndsTheGameAndMenuKeyReturns() throws Exception {
        press(-5);
        // This path puts the player in the enemy's way. Up to 300 frames are painted until the
        // state leaves PLAY, so the loop always ends.
        moves("UUURRUU");
        for (int i = 0; i < 300 && state() == PLAY; i++) {
            frames(1);
        }
        assertEquals(GAME_OVER, state());
        press(-7);
        assertSame(BallInHoleMidlet.midlet.mainCanvas, shown());
    }

    @Test
    public void reachingTheTargetEndsTheGame() throws Exception {
        press(-5);
        // The game still plays after 740 frames and ends within the next 20.
        frames(10 * 74);
        assertEquals(PLAY, state());
        frames(20);
        assertEquals(GAME_OVER, state());
    }

    @Test
    public void pauseStopsTheCounterUntilResumed() throws Exception {
        press(-5);
        press(-6);
        assertEquals(PAUSE, state());
        frames(40);
        // The counter stays at 0 through frames painted while paused.
        assertEquals(0, field(game, "progress"));
        press(-6);
        assertEquals(PLAY, state());
        frames(40);
        assertTrue((Integer) field(game, "progress") > 0);
        // -7 from the pause screen returns to the menu.
        press(-6);
        press(-7);
        assertSame(BallInHoleMidlet.midlet.mainCanvas, shown());
    }

    @Test
    public void aRetriedLevelStartsAfreshAfterItsBallWasHomed() throws Exception {
        press(-5);
        // One step right pushes the first level's ball home.
        moves("R");
        frames(30);
        assertTrue(Ball.isBallAtHome);
        moves("UUURUU");
        for (int i = 0; i < 300 && state() == PLAY; i++) {
            frames(1);
        }
        assertEquals(GAME_OVER, state());
        press(-7);
        toLevelSelection();
        press(-5);
        // isBallAtHome and ballNumber are static and outlive a level, so a retry must reset them.
        assertFalse(Ball.isBallAtHome);
        assertEquals(1, MainGameCanvas.ballNumber);
        // Into the home past the ball, which has not been pushed this time.
        moves("URRDDDD");
        // Entering the home while no ball is homed does not complete the level.
        assertEquals(PLAY, state());
    }
}
