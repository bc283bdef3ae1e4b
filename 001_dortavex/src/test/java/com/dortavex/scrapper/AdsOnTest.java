/*
 * Starts the midlet with a local AdServer that answers Yes for SMID 10101. The answer must be
 * printed and stored under CheckADD, and a second LoadingCanvas, not the midlet's own, must be
 * shown with its flag set.
 */
package com.dortavex.scrapper;

import static com.dortavex.scrapper.Emulator.shown;
import static com.dortavex.scrapper.Emulator.stdout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import adserver.AdServer;

/**
 * Part 1 started with an ad server that answers "Yes" for its SMID.
 */
public class AdsOnTest {

    @Test
    public void serverYesIsStoredAndStartAdLeadsToPrompt() throws Exception {
        final int port = Emulator.freePort();
        AdServer.start(port, new String[]{"10101"});
        String out = stdout(() -> Emulator.start("BallInHole.jad", port));
        assertTrue(out, out.contains("smAppId 10101 answered Yes"));
        assertEquals("Yes", Configuration.Get("CheckADD"));
        LoadingCanvas prompt = (LoadingCanvas) shown();
        assertNotSame(BallInHoleMidlet.midlet.loadingCanvas, prompt);
        assertTrue(prompt.flag);
    }
}
