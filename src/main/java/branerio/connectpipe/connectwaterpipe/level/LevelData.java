/*
 * Holds one level as Gson reads it from JSON: the board height and width plus a packed grid
 * string. fillCells copies that string onto an existing board's cells in array order.
 */
package branerio.connectpipe.connectwaterpipe.level;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import branerio.connectpipe.connectwaterpipe.game.board.model.BoardModel;
import branerio.connectpipe.connectwaterpipe.game.board.model.Cell;
import branerio.connectpipe.connectwaterpipe.game.board.model.CellType;

/**
 * Level data class
 */

public class LevelData {

    @SerializedName("height")
    @Expose
    private int height;

    @SerializedName("width")
    @Expose
    private int width;

    @SerializedName("gridData")
    @Expose
    private String gridData;

    public int getWidth() {
        return width;
    }

    // Each cell takes 7 characters: type, a two-digit number, then four '1'/'0' side flags.
    public void fillCells(BoardModel model) {
        Cell[] cells = model.getCells();
        for (int i = 0, len = cells.length; i < len; i++) {
            // Cell i starts at offset i * 7. For example, cell 2 reads its type at 14, its number
            // from 15 to 16 (so "07" gives 7), and its flags at 17 to 20. The string needs 7
            // characters for every board cell, or charAt throws.
            char type = gridData.charAt(i * 7);
            int data = Integer.valueOf(gridData.substring(i * 7 + 1, i * 7 + 3));
            char n = gridData.charAt(i * 7 + 3);
            char e = gridData.charAt(i * 7 + 4);
            char s = gridData.charAt(i * 7 + 5);
            char w = gridData.charAt(i * 7 + 6);
            // Only 'H' and 'W' set a type and a number. Any other type character keeps the cell's
            // earlier type and data, but the side flags below are still applied.
            if (type == 'H'){
                cells[i].setType(CellType.HOUSE);
                cells[i].setData(data);
            }
            if (type == 'W'){
                cells[i].setType(CellType.WELL);
                cells[i].setData(data);
            }

            cells[i].setNorth(n == '1');
            cells[i].setEast(e == '1');
            cells[i].setSouth(s == '1');
            cells[i].setWest(w == '1');

        }
    }

    public int getHeight() {
        return height;
    }
}
