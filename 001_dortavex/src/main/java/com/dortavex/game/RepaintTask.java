package com.dortavex.game;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Repaints a canvas each time the timer fires.
 */
public final class RepaintTask extends TimerTask {

    private Canvas canvas;

    public RepaintTask(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
    }
}
