/*
 * Checks the board rules with no screen: a quarter turn of a cell, how water spreads from a well
 * through sides open on both touching cells, when a board counts as solved, and how a shipped
 * level file fills a board. Most cases build tiny boards by hand through row, whose sides array
 * gives each cell's west flag and then its east flag, so eight flags describe the four cells.
 */
package branerio.connectpipe.connectwaterpipe.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import branerio.connectpipe.connectwaterpipe.Headless;
import branerio.connectpipe.connectwaterpipe.game.board.model.BoardModel;
import branerio.connectpipe.connectwaterpipe.game.board.model.Cell;
import branerio.connectpipe.connectwaterpipe.game.board.model.CellType;
import branerio.connectpipe.connectwaterpipe.level.LevelData;
import branerio.connectpipe.connectwaterpipe.level.LevelLoader;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;

class BoardModelTest {

    /**
     * A board of one row: a well, then two cells that the test opens, then a house.
     */
    private static BoardModel row(boolean... sides) {
        // Cell i reads sides[2 * i] as west and sides[2 * i + 1] as east, so the array needs at
        // least eight flags or the loop throws.
        BoardModel board = new BoardModel(4, 1);
        Cell[] cells = board.getCells();
        cells[0].setType(CellType.WELL);
        cells[3].setType(CellType.HOUSE);
        for (int i = 0; i < 4; i++) {
            cells[i].setWest(sides[2 * i]);
            cells[i].setEast(sides[2 * i + 1]);
        }
        return board;
    }

    @Test
    void aQuarterTurnMovesEachSideClockwise() {
        Cell cell = new Cell();
        cell.setNorth(true);
        cell.setWest(true);
        // West moves to north and north moves to east, so a cell open north and west ends open
        // north and east.
        cell.rotate();
        assertTrue(cell.isNorth() && cell.isEast());
        assertFalse(cell.isSouth() || cell.isWest());
    }

    @Test
    void waterPassesOnlyWhereBothTouchingSidesAreOpen() {
        // Cell 1 is open east but cell 2 is closed west, so water stops after the well and cell 1,
        // and updateWater reports 2 watered cells.
        BoardModel board = row(false, true, true, true, false, true, true, false);
        assertEquals(2, board.updateWater());
        assertFalse(board.getCells()[2].hasWater());
        assertFalse(board.isSolved());

        // Opening that one side joins all four cells, so the count rises to 4 and the house at
        // index 3 gets water.
        board.getCells()[2].setWest(true);
        assertEquals(4, board.updateWater());
        assertTrue(board.isSolved());

        // A one-wide column checks the vertical link: index 1 lies below index 0, joined by the
        // well's south side and the cell's north side.
        BoardModel column = new BoardModel(1, 2);
        column.getCells()[0].setType(CellType.WELL);
        column.getCells()[0].setSouth(true);
        column.getCells()[1].setNorth(true);
        assertEquals(2, column.updateWater());
    }

    @Test
    void solvedOnlyWhenEveryHouseHasWater() {
        // Water would reach every cell here, but the next lines make cell 1 a second house and
        // close cell 2's east side, so the house at 1 fills while the house at 3 stays dry and one
        // watered house is not enough.
        BoardModel board = row(false, true, true, true, true, true, true, false);
        board.getCells()[1].setType(CellType.HOUSE);
        board.getCells()[2].setEast(false);
        board.updateWater();
        assertTrue(board.getCells()[1].hasWater());
        assertFalse(board.isSolved());
    }

    @Test
    void aShippedLevelFillsTheBoardInItsOrder() {
        Headless.start(true);
        LevelSize pack = LevelSize.getSizes()[0];
        LevelData level = new LevelLoader().loadLevel(pack, 1);
        BoardModel board = new BoardModel(level.getWidth(), level.getHeight());
        level.fillCells(board);
        Cell[] cells = board.getCells();
        // Level 1 of the first pack is 5 by 5, and fillCells writes cells in index order, so index
        // 0 is a house open only to the east and index 10 is the well.
        assertEquals(25, cells.length);
        assertEquals(CellType.HOUSE, cells[0].getType());
        assertTrue(cells[0].isEast() && !cells[0].isNorth() && !cells[0].isSouth() && !cells[0].isWest());
        assertEquals(CellType.WELL, cells[10].getType());
        assertEquals(CellType.PIPE, cells[1].getType());
        board.updateWater();
        // The level starts unsolved, so its pipes must still be turned.
        assertFalse(board.isSolved());
        // loadLevel returns null for a level number the pack does not hold, here 3.
        assertNull(new LevelLoader().loadLevel(pack, 3));
    }
}
