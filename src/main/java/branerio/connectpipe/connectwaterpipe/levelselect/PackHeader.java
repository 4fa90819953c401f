/*
 * Draws a pack's title as a centered label in a 480 by 20 table at the group's origin, using the
 * shared skin's medium label style.
 */
package branerio.connectpipe.connectwaterpipe.levelselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import branerio.connectpipe.connectwaterpipe.assets.Assets;

public class PackHeader extends Group {
    private final Label titleLabel;

    public PackHeader(String label) {
        this.titleLabel = new Label(label, Assets.getInstance().getSkin().get("medium", Label.LabelStyle.class));
        layout();
    }

    private void layout() {
        Table table = new Table();
        table.setBounds(0.0f, 0.0f, 480.0f, 20.0f);
        table.top().padLeft(0.0f).padRight(0.0f).padTop(0.0f).padBottom(0.0f);
        // expandX and fillX stretch the label across the table's full 480 width, so the text is
        // centered on the whole header.
        table.add(this.titleLabel).height(20.0f).expandX().fillX();
        table.row();
        this.titleLabel.setAlignment(Align.center);
        addActor(table);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // Resets the batch tint to opaque white after the children draw, so later drawing does not
        // inherit a color left on the batch.
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
