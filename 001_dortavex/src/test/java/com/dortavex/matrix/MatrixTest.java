/*
 * Builds a TestCanvas in the started emulator, paints it once and taps it. The tap must print the
 * cell it found, and the canvas's Matrix, read through reflection, must map points to cells
 * relative to the origin set with setXYcord.
 */
package com.dortavex.matrix;

import static com.dortavex.scrapper.Emulator.field;
import static com.dortavex.scrapper.Emulator.stdout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.scrapper.Emulator;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The test canvas: its matrix paints and a tap finds the cell under it.
 */
public class MatrixTest {

    @Test
    public void testCanvasPaintsItsMatrixAndFindsTheTappedCell() throws Exception {
        Emulator.start("BallInHole.jad", Emulator.freePort());
        TestCanvas canvas = new TestCanvas();
        canvas.paint(Image.createImage(240, 320).getGraphics());
        assertTrue(stdout(() -> canvas.pointerPressed(12, 47)).contains("current cell is com.dortavex.matrix.Cell"));
        Matrix matrix = (Matrix) field(canvas, "matrix");
        // With the origin at (10, 40), point (12, 47) lies 2 and 7 px in, column 0 and row 0.
        // Point (42, 62) lies 32 and 22 px in, column 2 and row 1.
        matrix.setXYcord(10, 40);
        Cell cell = matrix.getCurrentCell(12, 47);
        assertEquals(0, cell.column);
        assertEquals(0, cell.row);
        cell = matrix.getCurrentCell(42, 62);
        assertEquals(2, cell.column);
        assertEquals(1, cell.row);
    }
}
