package branerio.connectpipe.connectwaterpipe.game.board.model;

/**
 * A cell is a pipe unless the level makes it a house or a well.
 */
public enum CellType {
    PIPE,
    HOUSE,
    WELL
}
