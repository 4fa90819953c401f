/*
 * Describes the fixed set of board-size level packs, each with a file code, a display label, a
 * level count and a group name, shared through one static array.
 */
package branerio.connectpipe.connectwaterpipe.level;

/**
 * Various level size from 5x5 to 12x12 with info.
 */
public class LevelSize {

    /**
     * The order matters. The pack screen lists these in sequence and adds a header only when the
     * group changes, so the five empty-group sizes come first with no header and the three
     * 'Tablet' sizes follow under one. getSizes hands out this array itself.
     */
    private static LevelSize[] sizes = new LevelSize[]{
            new LevelSize("5x5", "5 x 5", 100, ""),
            new LevelSize("6x6", "6 x 6", 100, ""),
            new LevelSize("7x7", "7 x 7", 100, ""),
            new LevelSize("8x8", "8 x 8", 100, ""),
            new LevelSize("9x9", "9 x 9", 100, ""),
            new LevelSize("10x10", "10 x 10", 100, "Tablet"),
            new LevelSize("11x11", "11 x 11", 100, "Tablet"),
            new LevelSize("12x12", "12 x 12", 100, "Tablet"),
    };

    private final String group;
    private final String label;
    /**
     * The loader builds the level file path from this code, as levels/<code>.dat.
     */
    private final String code;
    private final int maxLevel;

    /**
     * maxLevel is the number of levels, which the level select screen numbers 1 to maxLevel.
     */
    public LevelSize(String code, String label, int maxLevel, String group) {
        this.code = code;
        this.label = label;
        this.maxLevel = maxLevel;
        this.group = group;
    }

    public static LevelSize[] getSizes() {
        return sizes;
    }

    public String getLabel() {
        return label;
    }

    public String getCode() {
        return code;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public String getGroup() {
        return group;
    }

    public CharSequence asCharSequence() {
        return label;
    }
}
