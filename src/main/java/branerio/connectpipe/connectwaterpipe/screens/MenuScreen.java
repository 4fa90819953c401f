/*
 * Builds the main menu on a stretched 480 by 800 stage: a background, a logo near the top, and a
 * table of three 320 by 60 buttons that share one MenuListener. Leaving for another screen through
 * enterAnimated slides the table, and optionally the logo, off to the left. When the menu returns,
 * onShow slides back whatever is off-screen. update has to keep acting the stage, or those moves
 * never advance. The back key and the Exit button both lead to goBack.
 */
package branerio.connectpipe.connectwaterpipe.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.ui.actor.BackgroundActor;
import branerio.connectpipe.pipeengine.core.Engine;

public class MenuScreen extends BaseScreen {
    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480.0f, 800.0f));
    /**
     * Built during field initialization, before the buttons exist; the listener looks the buttons
     * up only when a click arrives.
     */
    private final ClickListener clickListener = createClickListener();
    private final Image logo;
    final TextButton playButton;
    final TextButton privacyButton;
    final TextButton exitButton;
    /**
     * Not final because layout creates it; enterAnimated and onShow read its x to tell whether it
     * has slid away.
     */
    private Table table;

    public MenuScreen(Engine engine) {
        super(engine);
        Skin skin = Assets.getInstance().getSkin();
        this.logo = new Image(Assets.getInstance().getAtlas().findRegion("menu_logo"));
        this.playButton = new TextButton("Play", skin.get(TextButton.TextButtonStyle.class));
        this.privacyButton = new TextButton("Privacy Policy", skin.get(TextButton.TextButtonStyle.class));
        this.exitButton = new TextButton("Exit", skin.get(TextButton.TextButtonStyle.class));
        layout();
    }

    private void layout() {
        // A y of 570 puts the logo just above the 520-high button table.
        this.logo.setPosition(0.0f, 570.0f);
        this.table = new Table();
        this.table.setBounds(0.0f, 0.0f, 480.0f, 520.0f);
        this.table.padLeft(8.0f).padRight(8.0f).padTop(0.0f).padBottom(8.0f).center().top();
        this.table.add(this.playButton).padBottom(20.0f).width(320.0f).height(60.0f);
        this.table.row();
        this.table.add(this.privacyButton).padBottom(20.0f).width(320.0f).height(60.0f);
        this.table.row();
        // expandY gives this last cell the leftover height and top keeps the button at the top of
        // that cell, so the three buttons stack from the table's top.
        this.table.add(this.exitButton).width(320.0f).height(60.0f).top().expandY();
        this.table.row();
        // Actors are drawn in the order they are added, so the background lies behind the logo and
        // the table.
        this.stage.addActor(new BackgroundActor(false));
        this.stage.addActor(this.logo);
        this.stage.addActor(this.table);
        this.playButton.addListener(this.clickListener);
        this.privacyButton.addListener(this.clickListener);
        this.exitButton.addListener(this.clickListener);
    }

    private ClickListener createClickListener() {
        return new MenuListener(this);
    }

    @Override
    public void showScreen(BaseScreen next) {
        super.showScreen(next);
        // The timings are set after the base class has handled the switch.
        getEngine().setTimings(120, 60);
    }

    /**
     * Slides the table, and optionally the logo, one full stage width (480) to the left. onShow
     * slides them back when this screen returns.
     */
    public void enterAnimated(BaseScreen next, boolean slideLogo) {
        showScreen(next);
        this.table.addAction(Actions.moveTo(-480.0f, 0.0f, 0.5f, Interpolation.pow5In));
        if (slideLogo) {
            this.logo.addAction(Actions.moveTo(-480.0f, 570.0f, 0.5f, Interpolation.pow5In));
        }
    }

    @Override
    public void update(float delta) {
        this.stage.act(delta);
    }

    @Override
    public void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
    }

    @Override
    public void show() {
        getEngine().getAudio().stopMusic();
    }

    @Override
    public void onShow() {
        getEngine().setStage(this.stage);
        // A negative x means enterAnimated moved it to -480; on the menu's first showing it sits
        // at 0 and skips the slide.
        if (this.table.getX() < 0.0f) {
            this.table.addAction(Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow5Out));
        }
        if (this.logo.getX() < 0.0f) {
            this.logo.addAction(Actions.moveTo(0.0f, 570.0f, 0.5f, Interpolation.pow5Out));
        }
    }

    @Override
    public void goBack() {
        super.goBack();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Any key other than BACK, or BACK during a transition, goes to the base class handling.
        if (keycode != Input.Keys.BACK || isTransitioning()) {
            return super.keyDown(keycode);
        }
        goBack();
        return true;
    }
}
