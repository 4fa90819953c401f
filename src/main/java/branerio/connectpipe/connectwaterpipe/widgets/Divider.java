package branerio.connectpipe.connectwaterpipe.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import branerio.connectpipe.connectwaterpipe.assets.Assets;

/**
 * A thin vertical line over the bounds that its table cell gives it.
 */
public class Divider extends Actor {
    private final Drawable line = Assets.getInstance().getSkin().getDrawable("divider");

    @Override
    public void draw(Batch batch, float parentAlpha) {
        line.draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
