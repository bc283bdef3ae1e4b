package com.dortavex.player;

import java.util.Vector;

/**
 * Told of a player's cells.
 */
public interface PlayerListner {

    void cordinateInfo(Vector cells);
}
