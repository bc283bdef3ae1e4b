/*
 * Starts the midlet with IOF set to No in a copy of the JAD, while an AdServer that would answer
 * Yes is running. Nothing mentioning AdServer may be printed, yet CheckADD must be stored as Yes,
 * and a second prompt canvas with its flag set must show. Choosing menu item 4 must then leave
 * another MIDlet current in the emulator.
 */
package com.dortavex.scrapper;

import static com.dortavex.scrapper.Emulator.press;
import static com.dortavex.scrapper.Emulator.shown;
import static com.dortavex.scrapper.Emulator.stdout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import adserver.AdServer;

/**
 * Part 1 started with IOF: No in its JAD.
 */
public class NoAdsFlagTest {

    @Test
    public void flagIsStoredWithoutAskingAndExitGoesThroughEndAd() throws Exception {
        final int port = Emulator.freePort();
        AdServer.start(port, new String[]{"10101"});
        String out = stdout(() -> Emulator.start("BallInHole.jad", port, "IOF", "No"));
        assertFalse(out, out.contains("AdServer"));
        assertEquals("Yes", Configuration.Get("CheckADD"));
        LoadingCanvas prompt = (LoadingCanvas) shown();
        assertNotSame(BallInHoleMidlet.midlet.loadingCanvas, prompt);
        assertTrue(prompt.flag);
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        assertSame(BallInHoleMidlet.midlet.mainCanvas, shown());
        BallInHoleMidlet.midlet.mainCanvas.selectedIndex = 4;
        press(-5);
        assertNotSame(BallInHoleMidlet.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
