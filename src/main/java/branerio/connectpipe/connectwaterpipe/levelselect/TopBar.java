/*
 * Builds the 70-high bar across the top of a 480 by 800 layout: a back button, a divider and a
 * title in one table row over a nine-patch background. Clicks on the back button go through a
 * BackListener, which reads the package-visible screen and backButton fields.
 */
package branerio.connectpipe.connectwaterpipe.levelselect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.connectpipe.connectwaterpipe.application.BaseScreen;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.widgets.Divider;

public class TopBar extends Group {
    final BaseScreen screen;
    private final NinePatch background;
    final ImageButton backButton;
    private final Label titleLabel;
    /**
     * Created before the constructor body runs, while screen and backButton are still null; this
     * works because the listener reads them only when a click arrives.
     */
    private final ClickListener backListener = createBackListener();

    public TopBar(BaseScreen screen, String title) {
        this.screen = screen;
        // A y of 730 plus a height of 70 puts the bar's top edge at 800.
        setBounds(0.0f, 730.0f, 480.0f, 70.0f);
        this.background = Assets.getInstance().getSkin().getPatch("panel-top");
        Skin skin = Assets.getInstance().getSkin();
        this.backButton = new ImageButton(skin.get("back", ImageButton.ImageButtonStyle.class));
        this.titleLabel = new Label(title, skin.get("small", Label.LabelStyle.class));
        layout();
    }

    private void layout() {
        Table table = new Table();
        // The table fills the bar, so setBounds in the constructor has to run before layout.
        table.setBounds(0.0f, 0.0f, getWidth(), getHeight());
        table.top().padLeft(0.0f).padRight(0.0f).padTop(0.0f).padBottom(0.0f);
        table.add(this.backButton).width(80.0f).height(60.0f).left().padTop(3.0f);
        table.add(new Divider()).width(4.0f).height(50.0f).padTop(8.0f);
        table.add(this.titleLabel).width(400.0f).height(60.0f).padLeft(15.0f).padTop(3.0f).expandX().fillX();
        table.row();
        this.backButton.addListener(this.backListener);
        this.titleLabel.setAlignment(9);
        addActor(table);
    }

    private ClickListener createBackListener() {
        return new BackListener(this);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn first so the table's children paint over it.
        this.background.draw(batch, getX(), getY(), getWidth(), getHeight());
        super.draw(batch, parentAlpha);
        batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
    }
}
