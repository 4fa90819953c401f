/*
 * Shows a "Loading" label with cycling dots on its own stretched 480 by 800 stage, then switches
 * to the menu screen after about three seconds. show starts the countdown and the dot timer, and
 * update runs both down each frame.
 */
package branerio.connectpipe.connectwaterpipe.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.pipeengine.core.Engine;
import branerio.connectpipe.connectwaterpipe.assets.Assets;

public class LoadingScreen extends BaseScreen {
    private final Label loadingLabel = new Label("Loading", Assets.getInstance().getSkin().get("large", Label.LabelStyle.class));
    private final Stage stage = new Stage(new ScalingViewport(Scaling.stretch, 480.0f, 800.0f));
    private float timeLeft;
    /**
     * show must set this before update runs, because a dot change fires only when the decrement
     * lands exactly on zero.
     */
    private int dotTimer;
    private int dotCount;

    public LoadingScreen(Engine engine) {
        super(engine);
        this.loadingLabel.setAlignment(Align.left);
        this.loadingLabel.setBounds(150.0f, 400.0f, 480.0f, 30.0f);
        this.stage.addActor(this.loadingLabel);
    }

    private String buildDots() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.dotCount; i++) {
            sb.append(".");
        }
        return sb.toString();
    }

    @Override
    public void update(float delta) {
        // Each frame counts for at most about 1/15 second, so a 0.5 s stall subtracts only 0.0667
        // and the three seconds take at least 45 updates.
        this.timeLeft -= Math.min(delta, 0.06666667f);
        if (this.timeLeft < 0.0f) {
            getEngine().setTimings(30, 60);
            getEngine().setScreen(new MenuScreen(getEngine()));
        }
        // cycle through zero to three dots every 30 updates
        this.dotTimer--;
        if (this.dotTimer == 0) {
            // After 3 dots the count wraps to 0, which gives "Loading " with a trailing space.
            this.dotCount = this.dotCount == 3 ? 0 : this.dotCount + 1;
            this.loadingLabel.setText("Loading " + buildDots());
            this.dotTimer = 30;
        }
    }

    @Override
    public void draw(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.stage.draw();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onDispose() {
        this.stage.dispose();
    }

    @Override
    public void show() {
        this.timeLeft = 3.0f;
        this.dotTimer = 30;
    }
}
