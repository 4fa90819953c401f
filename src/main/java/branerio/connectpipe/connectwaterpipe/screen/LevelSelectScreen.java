/*
 * Shows the levels of one pack as a scrollable grid with five buttons per row, each opening a game
 * through the shared level click handler. The constructor builds the listener, then the buttons,
 * then the layout, because each step uses the one before. Each time the screen is shown, it
 * refreshes the buttons, lays out the grid again and jumps the scroll pane to the button of the
 * player's progress level. It then slides the grid into view.
 */
package branerio.connectpipe.connectwaterpipe.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.progress.LevelRules;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelButton;
import branerio.connectpipe.connectwaterpipe.levelselect.TopBar;
import branerio.connectpipe.connectwaterpipe.ui.actor.BackgroundActor;
import branerio.connectpipe.pipeengine.core.Engine;

/**
 * level select screen
 */
public class LevelSelectScreen extends BaseScreen {

    private final ClickListener clickListener;
    private final Stage stage;
    /**
     * Package-private so that the level click handler can pass it to the game screen.
     */
    final LevelSize size;
    private final LevelButton[] cells;
    private final TopBar header;
    private Table rootTable;
    private ScrollPane scrollPane;
    private Table cellTable;

    public LevelSelectScreen(Engine engine, LevelSize size) {
        super(engine);
        this.clickListener = createClickListener();
        this.stage = new Stage(new ScalingViewport(Scaling.stretch, 480, 800));
        this.size = size;
        Skin skin = Assets.getInstance().getSkin();
        this.cells = createCells(skin);
        this.header = new TopBar(this,size.getLabel());
        layoutGrid(skin);
    }

    private LevelButton[] createCells(Skin skin) {
        LevelRules rules = getEngine().getLevelRules();
        // maxLevel is the level count; button i holds level i + 1.
        int levelCount = size.getMaxLevel();
        LevelButton[] buttons = new LevelButton[levelCount];
        for (int i = 0; i < levelCount; ++i) {
            buttons[i] = new LevelButton(size, i + 1, skin, rules);
            buttons[i].addListener(clickListener);
        }
        return buttons;
    }

    private void layoutGrid(Skin skin) {
        int levelCount = size.getMaxLevel();
        rootTable = new Table();
        rootTable.setBounds(0, 0, 480, 700);
        rootTable.padTop(8).padBottom(8).top().center();

        cellTable = new Table();
        cellTable.padLeft(40).padRight(40).padTop(8).padBottom(8).top().center();


        for (int i = 0; i < levelCount; ++i) {
            cellTable.add(cells[i]).width(70).height(70).padBottom(10).padRight(10);
            // A row break follows every fifth button. For example, i = 4 ends the row holding
            // levels 1 to 5, so 100 levels give 20 rows.
            if ((i + 1) % 5 == 0) cellTable.row();
        }
        cellTable.row();


        scrollPane = new ScrollPane(cellTable);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setOverscroll(false, false);

        // The scroll pane is 600 units tall inside the 700-unit root table, so only part of a
        // large grid shows at once.
        rootTable.add(scrollPane).height(600).padBottom(100);
        rootTable.row();

        stage.addActor(new BackgroundActor(false));
        stage.addActor(rootTable);
        stage.addActor(header);

        // Laying out now gives every cell a position before onShow scrolls to one.
        cellTable.layout();
        scrollPane.layout();
    }

    private ClickListener createClickListener() {
        return new LevelClickHandler(this);
    }

    @Override
    public void showScreen(BaseScreen screen) {
        super.showScreen(screen);
        rootTable.addAction(Actions.moveTo(-480, 0, .5f, Interpolation.pow5In));
    }

    @Override
    public void goBack() {
        super.goBack();
        rootTable.addAction(Actions.moveTo(480, 0, .5f, Interpolation.pow5In));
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
    public void onDispose() {
        stage.dispose();
    }

    @Override
    public void onShow() {
        getEngine().setStage(stage);
        for (LevelButton cell : cells) {
            cell.refresh();
        }

        // Lays out again after the refresh so that getActorY below reads current positions.
        cellTable.layout();
        scrollPane.layout();

        // A progress of 0 leaves the scroll as it is. Otherwise button max - 1 holds level max.
        // For example, progress 12 picks cells[11], level 12, in the third row.
        int max = getEngine().getLevelRules().getProgress(size);
        if(max > 0){
            // Jump straight to the row of the reached level without animation.
            scrollPane.scrollTo(0, cellTable.getCell(cells[max-1]).getActorY(), 0, 0);
            // scrollTo only sets a target. With smooth scrolling off, act(0) moves the pane to it
            // at once, and smooth scrolling is then turned back on.
            scrollPane.setSmoothScrolling(false);
            scrollPane.act(0);
            scrollPane.setSmoothScrolling(true);
        }

        getEngine().reset();
        // A negative x means showScreen slid the grid left, so it returns from there. Otherwise it
        // is placed at x 480 and comes in from the right. The top bar is not moved here.
        if (rootTable.getX() < 0) {
            rootTable.addAction(Actions.moveTo(0, 0, .5f, Interpolation.pow5Out));
        } else {
            rootTable.setX(480);
            rootTable.addAction(Actions.moveTo(0, 0, .5f, Interpolation.pow5Out));
        }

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
