package com.dortavex.player;

/**
 * A grid cell next to a player or enemy and the value it holds; -1 stands for off the grid.
 */
public class NextCells {

    private int row;
    private int col;
    private int value;

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
