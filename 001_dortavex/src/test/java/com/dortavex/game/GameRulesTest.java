/*
 * Checks the game's rules on hand-made boards. Each test loads a 16 by 16 board with
 * setLevelValue, presses keys, paints its own frames, then reads tiles from the matrix and fields
 * through reflection. It reuses the emulator and midlet that GameTest.start brings up. The repaint
 * timer is cancelled, so only the test's frames move the game. Enemies, level files and the level
 * selection are also built and driven directly, outside the running game.
 */
package com.dortavex.game;

import static com.dortavex.game.GameTest.frames;
import static com.dortavex.game.GameTest.moves;
import static com.dortavex.scrapper.Emulator.field;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dortavex.scrapper.BallInHoleMidlet;
import com.dortavex.scrapper.Emulator;

import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The tile rules of playerClass, falling balls, level files and the level selection's moves.
 */
public class GameRulesTest {

    private static MainGameCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        GameTest.start();
        game = MainGameCanvas.mainGameCanvas;
        ((Timer) field(game, "timer")).cancel();
        // Made current so that Emulator.press delivers keys to the game and not to the screen the
        // start left shown.
        BallInHoleMidlet.display.setCurrent(game);
        Emulator.settle();
    }

    /**
     * A board of walls with the player at row 5, column 5 and the given {row, column, value} cells
     * free or set.
     */
    private static int[][] board(int[]... cells) {
        // Every cell starts as code 2, a wall, so the player can only go where a test opens cells.
        int[][] board = new int[16][16];
        for (int[] row : board) {
            java.util.Arrays.fill(row, 2);
        }
        board[5][5] = 21;
        for (int[] cell : cells) {
            // Cells are applied in order after the player is placed, so a later entry overrides an
            // earlier one, including the player's own cell.
            board[cell[0]][cell[1]] = cell[2];
        }
        return board;
    }

    private static void play(int[]... cells) {
        // Each call replaces the whole level as level index 0, so one test can load several boards
        // in turn.
        game.setLevelValue(board(cells), 0);
        frames(3);
    }

    private static int cell(int row, int col) {
        // The matrix takes the column first; this swaps the arguments so tests read row then
        // column, like board.
        return game.matrix.getCellValue(col, row);
    }

    @Test
    public void eachTileCodeRulesTheStepIntoIt() throws Exception {
        // Each case is {tile code, 1 if the player may step in, score gained}. For example, {10,
        // 1, 150} leaves the player at column 6, the cell at 0 and the score up by 150. {2, 0, 0}
        // keeps the player at column 5 and the wall in place.
        int[][] cases = {{0, 1, 0}, {24, 1, 0}, {10, 1, 150}, {11, 1, 100}, {26, 1, 50},
            {2, 0, 0}, {4, 0, 0}, {20, 0, 0}, {7, 0, 0}, {32, 0, 0}};
        for (int[] c : cases) {
            // The score is static and carries over from case to case, so only the difference is
            // checked.
            int score = playerClass.score;
            play(new int[]{5, 6, c[0]});
            moves("R");
            assertEquals("code " + c[0], 5 + c[1], game.player.getMatrixCol());
            // A tile the player steps onto becomes 0; a blocked tile keeps its code.
            assertEquals("code " + c[0], c[1] == 1 ? 0 : c[0], cell(5, 6));
            assertEquals("code " + c[0], c[2], playerClass.score - score);
            // Even code 32, the home in later tests, neither lets the player in nor sets atHome
            // while no ball has been homed.
            assertFalse(game.player.atHome);
        }
    }

    @Test
    public void keyClearsEveryGate() throws Exception {
        // One key at (5, 6), one gate right beyond it and one far away at (9, 9).
        play(new int[]{5, 6, 19}, new int[]{5, 7, 20}, new int[]{9, 9, 20});
        moves("R");
        assertEquals(6, game.player.getMatrixCol());
        assertEquals(0, cell(5, 7));
        // The single key clears the distant gate as well.
        assertEquals(0, cell(9, 9));
    }

    @Test
    public void pushedBlueBallFallsOntoHomeThenPlayerEntersIt() throws Exception {
        play(new int[]{5, 6, 39});
        moves("R");
        // The cell beyond the ball, (5, 7), is a wall, so the push fails and both the player and
        // the ball stay.
        assertEquals(5, game.player.getMatrixCol());
        assertEquals(39, cell(5, 6));
        play(new int[]{5, 6, 39}, new int[]{4, 5, 0}, new int[]{4, 6, 0},
            new int[]{5, 7, 0}, new int[]{6, 7, 0}, new int[]{7, 7, 0}, new int[]{8, 7, 32});
        // U and R bring the player to (4, 6), above the ball; D is refused because a ball cannot
        // be pushed down.
        moves("URD");
        assertEquals(4, game.player.getMatrixRow());
        assertEquals(39, cell(5, 6));
        // L and D return to (5, 5), then R pushes the ball to (5, 7) and the player to (5, 6). The
        // ball then falls through (6, 7) and (7, 7) onto the home at (8, 7) during the 30 frames.
        moves("LDR");
        frames(30);
        assertTrue(Ball.isBallAtHome);
        // A blue ball that reaches home leaves the ball array, and its path cell is freed.
        assertNull(game.ball[0]);
        assertEquals(0, cell(7, 7));
        // R, D, D walk down the ball's path to (7, 7), still playing; the last D enters the home,
        // and completion shows two frames later.
        moves("RDD");
        assertEquals(GameTest.PLAY, GameTest.state());
        moves("D");
        assertTrue(game.player.atHome);
        frames(2);
        assertEquals(GameTest.COMPLETE, GameTest.state());
    }

    @Test
    public void greenBallOnHomeCountsButStays() throws Exception {
        // The pushed green ball goes to (5, 7), falls to (6, 7) and rests there on top of the home
        // at (7, 7).
        play(new int[]{5, 6, 37}, new int[]{5, 7, 0}, new int[]{6, 7, 0}, new int[]{7, 7, 32});
        moves("R");
        frames(30);
        assertTrue(Ball.isBallAtHome);
        // Unlike a blue ball, it counts as homed but keeps slot 0 and its tile.
        assertNotNull(game.ball[0]);
        assertEquals(37, cell(6, 7));
    }

    @Test
    public void everyEnemyOfALevelIsPlacedAfreshEachTime() throws Exception {
        // Loading the same two-enemy board three times must leave exactly two slots filled each
        // time, never adding to a previous load.
        for (int i = 0; i < 3; i++) {
            play(new int[]{2, 2, 45}, new int[]{9, 9, 45});
            Enemy[] enemies = (Enemy[]) field(game, "enemies");
            assertNotNull(enemies[0]);
            assertNotNull(enemies[1]);
            assertNull(enemies[2]);
        }
    }

    /**
     * An enemy at row 5, column 5 of the layer, at the given y, moving left.
     */
    private static Enemy enemy(TiledLayer layer, int y) throws Exception {
        Enemy enemy = new Enemy(75, y, 5, 5);
        enemy.setGameLayer(layer);
        enemy.setMaxCol(16);
        enemy.setMaxRow(16);
        enemy.setWidthHeight(240, 320);
        enemy.setEnemyImage(Image.createImage(15, 15), 1, 1);
        enemy.setSpeed(5);
        enemy.setEnemyMove(true);
        enemy.setDirection(Enemy.ENEMYMOVELEFT);
        return enemy;
    }

    /**
     * Paints the enemy across one cell and returns the way it then takes.
     */
    private static int stepCell(Enemy enemy) throws Exception {
        // Three paints at speed 5 move the enemy 15 px, one tile of the 15 px layer built in the
        // test.
        Graphics g = Image.createImage(240, 320).getGraphics();
        for (int i = 0; i < 3; i++) {
            enemy.paint(g);
        }
        return (Integer) field(enemy, "direction");
    }

    @Test
    public void enemyTurnsOnlyToAFreeWayAndBacksOffTheAreaEdge() throws Exception {
        // A 16 by 16 layer of 15 px tiles, all set to tile 2, so every way starts walled.
        TiledLayer layer = new TiledLayer(16, 16, Image.createImage(30, 15), 15, 15);
        layer.fillCells(0, 0, 16, 16, 2);
        Enemy enemy = enemy(layer, 75);
        // Walled in on all four sides, it keeps its way.
        assertEquals(Enemy.ENEMYMOVELEFT, stepCell(enemy));
        // At column 3 only the way down is free.
        layer.setCell(3, 6, 0);
        // setCell takes the column first: (3, 6) frees the tile below row 5 at column 3, and the
        // second step, which reaches column 3, turns the enemy down.
        assertEquals(Enemy.ENEMYMOVEDOWN, stepCell(enemy));
        // At y 5, moving up puts it against the top edge, so it turns back down.
        Enemy rising = enemy(layer, 5);
        rising.setDirection(Enemy.ENEMYMOVEUP);
        assertEquals(Enemy.ENEMYMOVEDOWN, stepCell(rising));
    }

    @Test
    public void theLastLevelLeadsBackToTheLevelSelection() throws Exception {
        // Level index 14 is the last of the 15 level files. The blue ball at (3, 7) drops onto the
        // home at (4, 7) during the frames, and the home at (5, 6) is one step right of the
        // player.
        game.setLevelValue(board(new int[]{5, 6, 32}, new int[]{3, 7, 39}, new int[]{4, 7, 32}), 14);
        frames(30);
        assertTrue(Ball.isBallAtHome);
        moves("R");
        frames(2);
        assertEquals(GameTest.COMPLETE, GameTest.state());
        // The same key that loads the next level after other levels returns here to the level
        // selection.
        Emulator.press(-6);
        assertEquals(GameTest.SELECTION, GameTest.state());
    }

    @Test
    public void levelFilesParseToBoardsWithOnePlayerEnemyAndABlueBall() {
        LevelManager levels = new LevelManager();
        for (int n = 1; n <= 15; n++) {
            int[][] board = levels.loadLevel("/LEVEL/level_" + n + ".txt", 16, 16);
            // Counts are indexed by tile code, so every code in a file must be below 50.
            int[] count = new int[50];
            for (int[] row : board) {
                assertEquals(16, row.length);
                for (int value : row) {
                    count[value]++;
                }
            }
            assertEquals(16, board.length);
            assertEquals("level " + n, 1, count[21]);
            assertEquals("level " + n, 1, count[45]);
            assertTrue("level " + n, count[39] >= 1);
        }
        // There is no 16th file, and loadLevel gives null for it.
        assertNull(levels.loadLevel("/LEVEL/level_16.txt", 16, 16));
        // "-" stands for 0; a number with no space after it is dropped.
        assertArrayEquals(new int[][]{{1, 2}, {0, 0}}, levels.loadLevel("/parse.txt", 2, 2));
    }

    @Test
    public void levelSelectionMovesWrapAroundAndDragsStepRows() {
        LevelSelection selection = new LevelSelection(240, 320, 16, 16, 15);
        // From index 0, Left wraps to 14 and Right from 14 wraps back to 0.
        selection.keyPressed(-3);
        assertEquals(14, selection.getSelectIndex());
        selection.keyPressed(-4);
        assertEquals(0, selection.getSelectIndex());
        // Up and Down step by 2 and wrap over 15: 0 goes up to 13, 13 goes down to 0, and 0 goes
        // down to 2.
        selection.keyPressed(-1);
        assertEquals(13, selection.getSelectIndex());
        selection.keyPressed(-2);
        assertEquals(0, selection.getSelectIndex());
        selection.keyPressed(-2);
        assertEquals(2, selection.getSelectIndex());
        // A 20 px drag down, from y 100 to 120, steps one row forward (2 to 4); the 15 px drag
        // back up to 105 steps one row back.
        selection.pointerDragged(100);
        selection.pointerDragged(120);
        assertEquals(4, selection.getSelectIndex());
        selection.pointerDragged(105);
        assertEquals(2, selection.getSelectIndex());
    }
}
