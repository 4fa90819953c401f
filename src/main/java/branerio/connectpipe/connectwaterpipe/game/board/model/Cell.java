package branerio.connectpipe.connectwaterpipe.game.board.model;

/**
 * One square of the board with its four sides, each open or closed.
 */
public class Cell {
    private CellType type = CellType.PIPE;
    private int data;
    private boolean north;
    private boolean east;
    private boolean south;
    private boolean west;
    private boolean water;

    /**
     * A quarter turn clockwise: north goes to east, east to south, south to west, west to north.
     */
    public void rotate() {
        boolean oldNorth = north;
        north = west;
        west = south;
        south = east;
        east = oldNorth;
    }

    public CellType getType() {
        return type;
    }

    public void setType(CellType type) {
        this.type = type;
    }

    public void setData(int data) {
        this.data = data;
    }

    public boolean isNorth() {
        return north;
    }

    public void setNorth(boolean north) {
        this.north = north;
    }

    public boolean isEast() {
        return east;
    }

    public void setEast(boolean east) {
        this.east = east;
    }

    public boolean isSouth() {
        return south;
    }

    public void setSouth(boolean south) {
        this.south = south;
    }

    public boolean isWest() {
        return west;
    }

    public void setWest(boolean west) {
        this.west = west;
    }

    public boolean hasWater() {
        return water;
    }

    void setWater(boolean water) {
        this.water = water;
    }
}
