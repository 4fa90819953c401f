package branerio.connectpipe.pipeengine.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.progress.LevelRules;
import branerio.connectpipe.connectwaterpipe.application.Links;
import branerio.connectpipe.connectwaterpipe.screens.LoadingScreen;
import branerio.connectpipe.connectwaterpipe.sound.SoundPlayer;

/**
 * Runs the current screen and the changes between screens. Timings count 1/240 s, so 120 is the
 * 0.5 s that the screens' slide-outs take.
 */
public class Engine extends InputAdapter implements ApplicationListener {
    private static final float TIMING_UNITS_PER_SECOND = 240.0f;
    private static final int DEFAULT_OUT_TIMING = 120;
    private static final int DEFAULT_IN_TIMING = 60;

    private final InputMultiplexer input = new InputMultiplexer();
    private LevelRules levelRules;
    private SoundPlayer audio;
    private Links links;
    private BaseScreen screen;
    /**
     * The screen a change leads to; null while no change is under way.
     */
    private BaseScreen next;
    private boolean disposeLeaving;
    private float elapsed;
    private int outTiming = DEFAULT_OUT_TIMING;
    private int inTiming = DEFAULT_IN_TIMING;

    @Override
    public void create() {
        // The first call loads the skin, the atlas and the sounds.
        Assets.getInstance();
        levelRules = new LevelRules();
        audio = new SoundPlayer();
        audio.playAll();
        links = new Links();
        setScreen(new LoadingScreen(this));
    }

    /**
     * The screen being left keeps running for the first timing, then the next one is shown. Input
     * stays off until the second timing has passed as well.
     */
    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        if (next != null) {
            elapsed += delta * TIMING_UNITS_PER_SECOND;
            if (screen != next && (screen == null || elapsed >= outTiming)) {
                BaseScreen leaving = screen;
                screen = next;
                screen.show();
                screen.onShow();
                if (disposeLeaving && leaving != null) leaving.onDispose();
            }
            if (screen == next && elapsed >= outTiming + inTiming) next = null;
        }
        Gdx.input.setInputProcessor(next == null ? input : null);
        if (screen != null) {
            screen.update(delta);
            screen.draw(delta);
        }
    }

    /**
     * Starts a change to next, unless one is already under way. disposeLeaving gives the screen
     * being left onDispose() at the switch.
     */
    public boolean change(BaseScreen next, boolean disposeLeaving) {
        if (isTransitioning()) return false;
        this.next = next;
        this.disposeLeaving = disposeLeaving;
        this.elapsed = 0.0f;
        return true;
    }

    /**
     * A change with no way back: the screen being left is disposed.
     */
    public void setScreen(BaseScreen screen) {
        change(screen, true);
    }

    public boolean isTransitioning() {
        return next != null;
    }

    public void setTimings(int out, int in) {
        this.outTiming = out;
        this.inTiming = in;
    }

    public void reset() {
        setTimings(DEFAULT_OUT_TIMING, DEFAULT_IN_TIMING);
    }

    /**
     * Touches go to the stage; keys it does not take go to the current screen.
     */
    public void setStage(Stage stage) {
        input.setProcessors(stage, this);
    }

    /**
     * The desktop has no back key, so Escape stands for it.
     */
    @Override
    public boolean keyDown(int keycode) {
        return screen.keyDown(keycode == Input.Keys.ESCAPE ? Input.Keys.BACK : keycode);
    }

    public LevelRules getLevelRules() {
        return levelRules;
    }

    public SoundPlayer getAudio() {
        return audio;
    }

    public Links getLinks() {
        return links;
    }

    @Override
    public void pause() {
        if (screen != null) screen.onPause();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
