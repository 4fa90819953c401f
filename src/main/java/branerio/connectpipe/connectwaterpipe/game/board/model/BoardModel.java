package branerio.connectpipe.connectwaterpipe.game.board.model;

import java.util.ArrayDeque;

/**
 * The board's cells row by row from the top, as a level's gridData lists them.
 */
public class BoardModel {
    private final int width;
    private final int height;
    private final Cell[] cells;

    public BoardModel(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new Cell[width * height];
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Cell();
        }
    }

    public Cell[] getCells() {
        return cells;
    }

    /**
     * Runs water from every well into each neighbour whose touching sides are both open, and on
     * from there. Returns how many cells have water.
     */
    public int updateWater() {
        ArrayDeque<Integer> open = new ArrayDeque<>();
        for (int i = 0; i < cells.length; i++) {
            cells[i].setWater(cells[i].getType() == CellType.WELL);
            if (cells[i].hasWater()) open.add(i);
        }
        int count = open.size();
        while (!open.isEmpty()) {
            int i = open.poll();
            Cell cell = cells[i];
            int x = i % width;
            int y = i / width;
            if (cell.isNorth() && y > 0 && cells[i - width].isSouth()) count += fill(i - width, open);
            if (cell.isEast() && x < width - 1 && cells[i + 1].isWest()) count += fill(i + 1, open);
            if (cell.isSouth() && y < height - 1 && cells[i + width].isNorth()) count += fill(i + width, open);
            if (cell.isWest() && x > 0 && cells[i - 1].isEast()) count += fill(i - 1, open);
        }
        return count;
    }

    private int fill(int i, ArrayDeque<Integer> open) {
        if (cells[i].hasWater()) return 0;
        cells[i].setWater(true);
        open.add(i);
        return 1;
    }

    /**
     * Solved once every house has water, as the last updateWater() left it.
     */
    public boolean isSolved() {
        for (Cell cell : cells) {
            if (cell.getType() == CellType.HOUSE && !cell.hasWater()) return false;
        }
        return true;
    }
}
