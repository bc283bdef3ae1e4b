/*
 * Starts the Scrapper descriptor, opens the main menu, picks item 4 with key -5 and expects the
 * current midlet to differ from BallInHoleMidlet.midlet.
 */
package com.dortavex.scrapper;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Part 2's Exit.
 */
public class ScrapperExitTest {

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Emulator.start("Scrapper.jad", Emulator.freePort());
        BallInHoleMidlet.midlet.callMainCanvas();
        Emulator.settle();
        BallInHoleMidlet.midlet.mainCanvas.selectedIndex = 4;
        Emulator.press(-5);
        assertNotSame(BallInHoleMidlet.midlet, MIDletBridge.getCurrentMIDlet());
    }
}
