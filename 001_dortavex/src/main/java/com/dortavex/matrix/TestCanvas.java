package com.dortavex.matrix;

import com.dortavex.game.RepaintTask;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that shows a matrix of the game's tiles and prints the cell under a tap. It
 * schedules a repeating task every 100 ms, about ten ticks per second.
 */
public class TestCanvas extends Canvas implements MatrixListner {

    private Timer timer;
    private Matrix matrix;

    public TestCanvas() {
        setFullScreenMode(true);
        try {
            matrix = new Matrix(getWidth(), getHeight(), 16, 16, 16, this, Image.createImage("/game/sprites.png"), 49);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new RepaintTask(this), 0, 100);
        }
    }

    protected void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        matrix.paint(g);
    }

    protected void keyPressed(int keyCode) {
    }

    protected void pointerPressed(int x, int y) {
        Cell cell = matrix.getCurrentCell(x, y);
        System.out.println("current cell is " + cell);
    }

    public void matrixResponse(int status) {
    }
}
