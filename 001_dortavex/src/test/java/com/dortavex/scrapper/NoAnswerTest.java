/*
 * Starts the midlet on a port from Emulator.freePort() and checks the no-answer path. The
 * constructor stores no CheckADD value, leaves loadingCanvas shown with its flag set, and shows no
 * start ad.
 */
package com.dortavex.scrapper;

import static com.dortavex.scrapper.Emulator.press;
import static com.dortavex.scrapper.Emulator.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Part 1 started with no ad server listening.
 */
public class NoAnswerTest {

    @Test
    public void noAnswerMeansNoAdsAndExitEndsAtOnce() throws Exception {
        Emulator.start("BallInHole.jad", Emulator.freePort());
        assertEquals("", Configuration.Get("CheckADD"));
        assertSame(BallInHoleMidlet.midlet.loadingCanvas, shown());
        assertTrue(BallInHoleMidlet.midlet.loadingCanvas.flag);
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        BallInHoleMidlet.midlet.mainCanvas.selectedIndex = 4;
        press(-5);
        // With isRFWP not equal to pasString, midpStop calls destroyApp at once and shows no end
        // ad, so the current midlet should no longer be this one.
        assertNotSame(BallInHoleMidlet.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
