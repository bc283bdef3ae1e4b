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
        BallInHoleMidlet.display.setCurrent(game);
        Emulator.settle();
    }

    /**
     * Plays a board of walls with the player at row 5, column 5 and the given {row, column, value}
     * cells free or set.
     */
    private static void play(int[]... cells) {
        int[][] board = new int[16][16];
        for (int[] row : board) {
            java.util.Arrays.fill(row, 2);
        }
        board[5][5] = 21;
        for (int[] cell : cells) {
            board[cell[0]][cell[1]] = cell[2];
        }
        game.setLevelValue(board, 0);
        frames(3);
    }

    private static int cell(int row, int col) {
        return game.matrix.getCellValue(col, row);
    }

    @Test
    public void eachTileCodeRulesTheStepIntoIt() throws Exception {
        int[][] cases = {{0, 1, 0}, {24, 1, 0}, {10, 1, 150}, {11, 1, 100}, {26, 1, 50},
            {2, 0, 0}, {4, 0, 0}, {20, 0, 0}, {7, 0, 0}, {32, 0, 0}};
        for (int[] c : cases) {
            int score = playerClass.score;
            play(new int[]{5, 6, c[0]});
            moves("R");
            assertEquals("code " + c[0], 5 + c[1], game.player.getMatrixCol());
            assertEquals("code " + c[0], c[1] == 1 ? 0 : c[0], cell(5, 6));
            assertEquals("code " + c[0], c[2], playerClass.score - score);
            assertFalse(game.player.atHome);
        }
    }

    @Test
    public void keyClearsEveryGate() throws Exception {
        play(new int[]{5, 6, 19}, new int[]{5, 7, 20}, new int[]{9, 9, 20});
        moves("R");
        assertEquals(6, game.player.getMatrixCol());
        assertEquals(0, cell(5, 7));
        assertEquals(0, cell(9, 9));
    }

    @Test
    public void pushedBlueBallFallsOntoHomeThenPlayerEntersIt() throws Exception {
        play(new int[]{5, 6, 39});
        moves("R");
        assertEquals(5, game.player.getMatrixCol());
        assertEquals(39, cell(5, 6));
        play(new int[]{5, 6, 39}, new int[]{4, 5, 0}, new int[]{4, 6, 0},
            new int[]{5, 7, 0}, new int[]{6, 7, 0}, new int[]{7, 7, 0}, new int[]{8, 7, 32});
        moves("URD");
        assertEquals(4, game.player.getMatrixRow());
        assertEquals(39, cell(5, 6));
        moves("LDR");
        frames(30);
        assertTrue(Ball.isBallAtHome);
        assertNull(game.ball[0]);
        assertEquals(0, cell(7, 7));
        moves("RDD");
        assertEquals(GameTest.PLAY, GameTest.state());
        moves("D");
        assertTrue(game.player.atHome);
        frames(2);
        assertEquals(GameTest.COMPLETE, GameTest.state());
    }

    @Test
    public void greenBallOnHomeCountsButStays() throws Exception {
        play(new int[]{5, 6, 37}, new int[]{5, 7, 0}, new int[]{6, 7, 0}, new int[]{7, 7, 32});
        moves("R");
        frames(30);
        assertTrue(Ball.isBallAtHome);
        assertNotNull(game.ball[0]);
        assertEquals(37, cell(6, 7));
    }

    @Test
    public void levelFilesParseToBoardsWithOnePlayerEnemyAndABlueBall() {
        LevelManager levels = new LevelManager();
        for (int n = 1; n <= 15; n++) {
            int[][] board = levels.loadLevel("/LEVEL/level_" + n + ".txt", 16, 16);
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
        assertNull(levels.loadLevel("/LEVEL/level_16.txt", 16, 16));
        // "-" stands for 0; a number with no space after it is dropped.
        assertArrayEquals(new int[][]{{1, 2}, {0, 0}}, levels.loadLevel("/parse.txt", 2, 2));
    }

    @Test
    public void levelSelectionMovesWrapAroundAndDragsStepRows() {
        LevelSelection selection = new LevelSelection(240, 320, 16, 16, 15);
        selection.keyPressed(-3);
        assertEquals(14, selection.getSelectIndex());
        selection.keyPressed(-4);
        assertEquals(0, selection.getSelectIndex());
        selection.keyPressed(-1);
        assertEquals(13, selection.getSelectIndex());
        selection.keyPressed(-2);
        assertEquals(0, selection.getSelectIndex());
        selection.keyPressed(-2);
        assertEquals(2, selection.getSelectIndex());
        selection.pointerDragged(100);
        selection.pointerDragged(120);
        assertEquals(4, selection.getSelectIndex());
        selection.pointerDragged(105);
        assertEquals(2, selection.getSelectIndex());
    }
}
