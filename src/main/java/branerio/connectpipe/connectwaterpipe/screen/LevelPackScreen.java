/*
 * Shows the level packs as a column of buttons, one per LevelSize, with a header row before each
 * new group, on a stage scaled to a 480x800 virtual area. A tap on a pack goes through the shared
 * pack click handler, which calls showScreen to open that pack's level select screen. Opening
 * another screen slides the table off to the left, and onShow slides it back from wherever it
 * sits. Back slides the table and the top bar out to the right.
 */
package branerio.connectpipe.connectwaterpipe.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelPackButton;
import branerio.connectpipe.connectwaterpipe.levelselect.PackHeader;
import branerio.connectpipe.connectwaterpipe.levelselect.TopBar;
import branerio.connectpipe.connectwaterpipe.progress.LevelRules;
import branerio.connectpipe.connectwaterpipe.ui.actor.BackgroundActor;
import branerio.connectpipe.pipeengine.core.Engine;

/**
 * Level pack screen
 */
public class LevelPackScreen extends BaseScreen {

    /**
     * One instance is attached to every pack button. It is created before buildUi because
     * addLevelPacks attaches it.
     */
    private final ClickListener clickListener;
    private final Stage stage;
    private final TopBar header;
    private Table table;
    private LevelPackButton[] packButtons;


    public LevelPackScreen(Engine engine) {
        super(engine);
        this.clickListener = createClickListener();
        // All layout numbers below use this stretched 480x800 virtual area, whatever the real
        // screen size.
        this.stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
        Skin skin = Assets.getInstance().getSkin();
        // Must be set before buildUi, which adds it to the stage.
        header = new TopBar(this, "Level Packs");
        buildUi(skin);
    }

    private void addLevelPacks(Skin skin) {
        LevelRules rules = getEngine().getLevelRules();
        LevelSize[] sizes = LevelSize.getSizes();
        // packButtons[i] matches sizes[i]. onShow refreshes each one.
        packButtons = new LevelPackButton[sizes.length];
        // Starting from the empty group means no header comes before the sizes whose group is
        // empty. A header row is added once each time the group text changes, for example before
        // 10x10 for 'Tablet'.
        String group = "";
        for (int i = 0; i < sizes.length; i++) {
            LevelSize size = sizes[i];
            if (!size.getGroup().equals(group)) {
                group = size.getGroup();
                table.add(new PackHeader(group)).padBottom(10).width(450).height(20).colspan(2);
                table.row();
            }
            LevelPackButton button = new LevelPackButton(size, skin, rules);
            packButtons[i] = button;
            table.add(button).padBottom(10).width(460).height(60).colspan(2);
            table.row();
            button.addListener(clickListener);
        }
    }

    private ClickListener createClickListener() {
        return new PackClickHandler(this);
    }

    public void buildUi(Skin skin) {

        table = new Table();
        // The table fills the lower 700 units, and the top bar sits above it at y 730.
        table.setBounds(0, 0, 480, 700);
        table.padLeft(8).padRight(8).padTop(8).padBottom(8).center().top();

        addLevelPacks(skin);

        // Actors draw in the order they are added, so the background is added first and drawn
        // underneath.
        stage.addActor(new BackgroundActor(false));
        stage.addActor(header);
        stage.addActor(table);
    }

    @Override
    public void showScreen(BaseScreen screen) {
        super.showScreen(screen);
        // Moves the list out to the left as the next screen opens. onShow later reads this
        // negative x to tell that it is coming back.
        table.addAction(Actions.moveTo(-480, 0, .5f, Interpolation.pow5In));
    }

    @Override
    public void goBack() {
        super.goBack();
        getEngine().setTimings(120, 60);
        table.addAction(Actions.moveTo(480, 0, .5f, Interpolation.pow5In));
        header.addAction(Actions.moveTo(480, 730, .5f, Interpolation.pow5In));
    }

    @Override
    public void update(float delta) {
        stage.act(delta);
    }

    @Override
    public void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onShow() {
        getEngine().setStage(stage);

        // Refreshing here lets the buttons show progress made since the screen was last shown.
        for (LevelPackButton packButton : packButtons) {
            packButton.refresh();
        }

        // An x below zero means showScreen moved the table out to the left, so it slides back from
        // there. Otherwise the table and top bar are both placed at x 480 and slide in from the
        // right.
        if (table.getX() < 0) {
            table.addAction(Actions.moveTo(0, 0, .5f, Interpolation.pow5Out));
        } else {
            table.setX(480);
            header.setX(480);
            table.addAction(Actions.moveTo(0, 0, .5f, Interpolation.pow5Out));
            header.addAction(Actions.moveTo(0, 730, .5f, Interpolation.pow5Out));
        }

    }

    @Override
    public void onDispose() {
        super.onDispose();
        stage.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back is ignored during a transition and goes to the base handling instead.
        if (keycode == Input.Keys.BACK && !isTransitioning()) {
            goBack();
            return true;
        } else {
            return super.keyDown(keycode);
        }
    }
}
