package com.dortavex.matrix;

/**
 * A matrix cell: its column, its row and the value it holds.
 */
public class Cell {

    public int column;
    public int row;
    public int value;
}
