package com.dortavex.matrix;

import com.dortavex.game.RepaintTask;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that schedules a repeating task every 100 ms, about ten ticks per second.
 */
public class TestCanvas extends Canvas implements MatrixListner {

    private Timer timer;

    public TestCanvas() {
        setFullScreenMode(true);
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 0, 100);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        Matrix matrix = null;
        matrix.paint(g);
    }

    protected void keyPressed(int i) {
    }

    protected void pointerPressed(int i, int y) {
        Matrix matrix = null;
        Cell cell = matrix.getCurrentCell(i, y);
        System.out.println("current cell is " + cell);
    }

    public void matrixResponse(int i) {
    }
}
