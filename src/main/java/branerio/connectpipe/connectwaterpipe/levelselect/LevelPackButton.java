/*
 * Shows a level pack as one row, with its title on the left and a progress text on the right, and
 * sets its style and enabled state from the progress rules. The constructor fills the row once
 * through refresh, and later calls bring it up to date after progress changes.
 */
package branerio.connectpipe.connectwaterpipe.levelselect;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.progress.LevelRules;

public class LevelPackButton  extends Button {
    private final LevelSize pack;
    private final Label titleLabel;
    private final Label progressLabel;
    private final LevelRules rules;
    private final ButtonStyle defaultStyle;
    private final ButtonStyle lockedStyle;

    public LevelPackButton(LevelSize pack, Skin skin, LevelRules rules) {
        super(skin);
        this.defaultStyle = skin.get("default", ButtonStyle.class);
        // The locked look uses the skin's "level-pack" style, not one named "locked".
        this.lockedStyle = skin.get("level-pack", ButtonStyle.class);
        this.pack = pack;
        this.rules = rules;
        this.titleLabel = new Label(pack.getLabel(), skin.get("medium", Label.LabelStyle.class));
        this.titleLabel.setAlignment(Align.left);
        // Both labels expand horizontally, so they share the row width, each with 5 px of padding
        // at its outer edge.
        add(this.titleLabel).expandX().fillX().padLeft(5.0f);
        this.progressLabel = new Label("", skin.get("medium", Label.LabelStyle.class));
        this.progressLabel.setAlignment(Align.right);
        add(this.progressLabel).expandX().fillX().padRight(5.0f);
        refresh();
    }

    public LevelSize getPack() {
        return this.pack;
    }

    public void refresh() {
        if (this.rules.isPackLocked(this.pack)) {
            this.progressLabel.setText("locked");
            setStyle(this.lockedStyle);
            setDisabled(true);
            // Returning here skips the finished count, so a locked pack shows only "locked" and
            // stays disabled.
            return;
        }
        // The count is finished levels over the pack's max level, e.g. 3 finished and max 20 gives
        // "3 / 20".
        this.progressLabel.setText(this.rules.getFinishedCount(this.pack) + " / " + this.pack.getMaxLevel());
        setStyle(this.defaultStyle);
        setDisabled(false);
    }
}
