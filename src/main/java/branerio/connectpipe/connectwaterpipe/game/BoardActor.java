/*
 * Turns a BoardModel into pixels and taps into cell indices for GameScreen.turn. It keeps only
 * colours and geometry; draw() reads the model's cells every frame, so rotations and water show as
 * soon as the model changes.
 */
package branerio.connectpipe.connectwaterpipe.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.game.board.model.BoardModel;
import branerio.connectpipe.connectwaterpipe.game.board.model.Cell;
import branerio.connectpipe.connectwaterpipe.game.board.model.CellType;

/**
 * Draws the board centred below the top bar: each cell's open sides as pipe arms, houses and wells
 * as squares under them. A tap on a cell asks the screen to turn it.
 */
class BoardActor extends Actor {
    private final TextureRegion white;
    private final Color pipe;
    private final Color water;
    private final Color house;
    private final Color well;
    private final BoardModel model;
    private final int columns;
    private final float cellSize;

    BoardActor(GameScreen screen, BoardModel model, int columns, int rows) {
        Skin skin = Assets.getInstance().getSkin();
        this.white = skin.getRegion("white");
        this.pipe = skin.getColor("pipe");
        this.water = skin.getColor("water");
        this.house = skin.getColor("house");
        this.well = skin.getColor("well");
        this.model = model;
        this.columns = columns;
        // Square cells sized by the longer side: a 5 x 5 board gets 460 / 5 = 92 per cell, and a 5
        // x 7 board 460 / 7, about 65.7, leaving it narrower than 460.
        this.cellSize = 460.0f / Math.max(columns, rows);
        // For 5 x 5 this gives x = (480 - 460) / 2 = 10 and y = (730 - 460) / 2 = 135; centring
        // within 730 keeps the board off the top 70 units of the stage.
        setBounds((480 - columns * cellSize) / 2, (730 - rows * cellSize) / 2, columns * cellSize, rows * cellSize);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Local y grows upward while model rows count from the top, so the row is flipped:
                // with 5 rows, a tap at y 10 lands in row 4, the bottom one.
                int column = (int) (x / cellSize);
                int row = rows - 1 - (int) (y / cellSize);
                // A tap on the exact right or top edge gives column == columns or row -1 and is
                // dropped here.
                if (column >= 0 && column < columns && row >= 0 && row < rows) {
                    // Same row-by-row index that BoardModel uses for its cells.
                    screen.turn(row * columns + column);
                }
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Cell[] cells = model.getCells();
        // The arm is 30% of the cell and mid centres it: with cellSize 92, arm is 27.6 and mid
        // 32.2.
        float arm = cellSize * 0.3f;
        float mid = (cellSize - arm) / 2;
        for (int i = 0; i < cells.length; i++) {
            Cell cell = cells[i];
            float x = getX() + (i % columns) * cellSize;
            // The same flip as in the tap listener, so index 0 is drawn at the top-left.
            float y = getY() + getHeight() - (i / columns + 1) * cellSize;
            if (cell.getType() != CellType.PIPE) {
                batch.setColor(cell.getType() == CellType.HOUSE ? house : well);
                batch.draw(white, x + cellSize * 0.15f, y + cellSize * 0.15f, cellSize * 0.7f, cellSize * 0.7f);
            }
            batch.setColor(cell.hasWater() ? water : pipe);
            batch.draw(white, x + mid, y + mid, arm, arm);
            // North and east arms run from the centre square to the far edge (mid + cellSize -
            // mid), south and west from the near edge to the centre square's far side.
            if (cell.isNorth()) batch.draw(white, x + mid, y + mid, arm, cellSize - mid);
            if (cell.isEast()) batch.draw(white, x + mid, y + mid, cellSize - mid, arm);
            if (cell.isSouth()) batch.draw(white, x + mid, y, arm, mid + arm);
            if (cell.isWest()) batch.draw(white, x, y + mid, mid + arm, arm);
        }
        // Resets the tint so actors drawn after this one are not coloured by the last cell.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
