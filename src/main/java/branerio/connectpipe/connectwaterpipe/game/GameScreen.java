/*
 * Builds a BoardModel from the loaded level, shows it through BoardActor under a TopBar, and takes
 * each tap through turn(): rotate the cell, rerun the water, queue sounds, and on a solve record
 * progress in LevelRules and leave a second later. Sounds are only queued during input and are
 * played from update() after stage.act. The engine calls show() and onShow() when the screen
 * becomes current and onDispose() when it is left with disposal.
 */
package branerio.connectpipe.connectwaterpipe.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.connectwaterpipe.game.board.model.BoardModel;
import branerio.connectpipe.connectwaterpipe.game.board.model.Cell;
import branerio.connectpipe.connectwaterpipe.game.board.model.CellType;
import branerio.connectpipe.connectwaterpipe.level.LevelData;
import branerio.connectpipe.connectwaterpipe.level.LevelLoader;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.levelselect.TopBar;
import branerio.connectpipe.connectwaterpipe.sound.SoundPlayer;
import branerio.connectpipe.connectwaterpipe.ui.actor.BackgroundActor;
import branerio.connectpipe.pipeengine.core.Engine;

/**
 * Plays one level: tapping a pipe turns it until every house has water.
 */
public class GameScreen extends BaseScreen {
    /**
     * The stretch viewport maps 480 x 800 onto any window, so every position in this package is in
     * those units.
     */
    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
    private final Group board = new Group();
    private final LevelSize size;
    private final int level;
    /**
     * Null when the pack's file does not hold the level; the screen then goes straight back.
     */
    private BoardModel model;
    /**
     * Count from the last updateWater(); a turn that raises it, say from 4 to 6 cells, plays the
     * pump sound.
     */
    private int watered;
    private boolean solved;

    public GameScreen(Engine engine, LevelSize size, int level) {
        super(engine);
        this.size = size;
        this.level = level;
        LevelData data = new LevelLoader().loadLevel(size, level);
        stage.addActor(new BackgroundActor(false));
        stage.addActor(board);
        stage.addActor(new TopBar(this, size.getLabel() + "   Level " + level));
        if (data != null) {
            model = new BoardModel(data.getWidth(), data.getHeight());
            data.fillCells(model);
            // Water is worked out before the first frame, so the starting board already shows how
            // far each well reaches.
            watered = model.updateWater();
            board.addActor(new BoardActor(this, model, data.getWidth(), data.getHeight()));
        }
    }

    /**
     * Turns a pipe a quarter clockwise. Houses and wells stay as the level sets them, and nothing
     * turns once the level is solved.
     */
    void turn(int index) {
        // BoardActor exists only when model is set and passes only in-range indices, so this
        // lookup cannot miss.
        Cell cell = model.getCells()[index];
        if (solved || cell.getType() != CellType.PIPE) return;
        SoundPlayer audio = getEngine().getAudio();
        cell.rotate();
        audio.queueButton();
        int now = model.updateWater();
        if (now > watered) audio.queuePump();
        watered = now;
        if (model.isSolved()) {
            solved = true;
            audio.queueWell();
            getEngine().getLevelRules().finishLevel(size, level);
            // goBack runs from stage.act about one second later, so the solved board stays on
            // screen that long.
            stage.addAction(Actions.delay(1.0f, Actions.run(this::goBack)));
        }
    }

    @Override
    public void goBack() {
        super.goBack();
        // The board slides off to the right over 0.5 s, matching the engine's default out timing
        // while the leaving screen still updates.
        board.addAction(Actions.moveTo(480, 0, .5f, Interpolation.pow5In));
    }

    @Override
    public void update(float delta) {
        // A screen with no level goes back as soon as its own entrance change ends, since change()
        // refuses while one is under way.
        if (model == null && !isTransitioning()) {
            goBack();
        }
        stage.act(delta);
        // Played after act so that sounds queued by taps or delayed actions in this frame play
        // now.
        getEngine().getAudio().playQueued();
    }

    @Override
    public void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void show() {
        getEngine().getAudio().playMusic();
    }

    @Override
    public void onShow() {
        // Input goes to this stage from now on; the board starts at x 480, off the right edge, and
        // slides to 0 over 0.5 s.
        getEngine().setStage(stage);
        board.setX(480);
        board.addAction(Actions.moveTo(0, 0, .5f, Interpolation.pow5Out));
    }

    @Override
    public void onDispose() {
        stage.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // The engine has already turned Escape into BACK; a back during a change is not acted on.
        if (keycode == Input.Keys.BACK && !isTransitioning()) {
            goBack();
            return true;
        } else {
            return super.keyDown(keycode);
        }
    }
}
