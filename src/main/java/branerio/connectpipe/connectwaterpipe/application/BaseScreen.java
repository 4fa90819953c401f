package branerio.connectpipe.connectwaterpipe.application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

import branerio.connectpipe.pipeengine.core.Engine;

/**
 * A screen that the engine runs. Keys reach it through keyDown once its stage is set.
 */
public abstract class BaseScreen extends InputAdapter {
    private final Engine engine;
    /**
     * The screen that opened this one, where goBack() returns; null on the first screen.
     */
    private BaseScreen previous;

    public BaseScreen(Engine engine) {
        this.engine = engine;
    }

    public Engine getEngine() {
        return engine;
    }

    public boolean isTransitioning() {
        return engine.isTransitioning();
    }

    public void showScreen(BaseScreen next) {
        if (engine.change(next, false)) {
            next.previous = this;
        }
    }

    /**
     * Returns to the screen that opened this one, and this one is disposed. With none behind it,
     * the program ends.
     */
    public void goBack() {
        if (previous == null) {
            Gdx.app.exit();
        } else {
            engine.change(previous, true);
        }
    }

    public abstract void update(float delta);

    public abstract void draw(float delta);

    public void show() {
    }

    public void onShow() {
    }

    public void onPause() {
    }

    public void onDispose() {
    }
}
