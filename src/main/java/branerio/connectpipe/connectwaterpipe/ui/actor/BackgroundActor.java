/*
 * Draws one background region stretched over the whole stage, tinted by the actor's colour. The
 * batch colour is set from getColor() and put back to white afterwards, so the half-brightness
 * tint never spills onto actors drawn later.
 */
package branerio.connectpipe.connectwaterpipe.ui.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import branerio.connectpipe.connectwaterpipe.assets.Assets;

/**
 * Fills the 480x800 stage with the background; dark draws it at half brightness.
 */
public class BackgroundActor extends Actor {
    private final TextureRegion region = Assets.getInstance().getSkin().getRegion("background");

    public BackgroundActor(boolean dark) {
        setBounds(0.0f, 0.0f, 480.0f, 800.0f);
        if (dark) {
            setColor(0.5f, 0.5f, 0.5f, 1.0f);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
