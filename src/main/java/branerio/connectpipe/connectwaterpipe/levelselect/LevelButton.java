/*
 * Renders one level's button as its number centered over a half-transparent finished icon, both 70
 * by 70 in a group. Its style, icon visibility and enabled state come from the progress rules for
 * its pack and level number. They are set once in the constructor and again whenever refresh is
 * called.
 */
package branerio.connectpipe.connectwaterpipe.levelselect;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import branerio.connectpipe.connectwaterpipe.assets.Assets;
import branerio.connectpipe.connectwaterpipe.level.LevelSize;
import branerio.connectpipe.connectwaterpipe.progress.LevelRules;

public class LevelButton extends Button {
    private final LevelSize pack;
    private final int level;
    private final LevelRules rules;
    private final Button.ButtonStyle defaultStyle;
    private final Button.ButtonStyle lockedStyle;
    private final Button.ButtonStyle finishedStyle;
    private final Label label;
    /**
     * Taken from the shared asset skin, not from the skin passed to the constructor.
     */
    private final Image finishedIcon = new Image(Assets.getInstance().getSkin().getRegion("icon-finished"));

    public LevelButton(LevelSize pack, int num, Skin skin, LevelRules rules) {
        super(skin);
        this.defaultStyle = skin.get("default", Button.ButtonStyle.class);
        this.lockedStyle = skin.get("locked", Button.ButtonStyle.class);
        this.finishedStyle = skin.get("finished", Button.ButtonStyle.class);
        this.pack = pack;
        this.level = num;
        this.rules = rules;
        Group group = new Group();
        this.label = new Label(String.valueOf(num), skin.get("small", Label.LabelStyle.class));
        this.label.setAlignment(Align.center);
        group.addActor(this.finishedIcon);
        group.addActor(this.label);
        this.label.setBounds(0.0f, 0.0f, 70.0f, 70.0f);
        this.finishedIcon.setBounds(0.0f, 0.0f, 70.0f, 70.0f);
        // Alpha 0.5 keeps the icon faint behind the number.
        this.finishedIcon.setColor(1.0f, 1.0f, 1.0f, 0.5f);
        add(group).width(70.0f).height(70.0f);
        refresh();
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Finished is tested before locked, so a level the rules report as both shows the finished
     * style and stays clickable.
     */
    public void refresh() {
        if (this.rules.isFinished(this.pack, this.level)) {
            setStyle(this.finishedStyle);
            this.finishedIcon.setVisible(true);
            setDisabled(false);
        } else if (this.rules.isLocked(this.pack, this.level)) {
            setStyle(this.lockedStyle);
            this.finishedIcon.setVisible(false);
            // Locked is the only state that disables the button.
            setDisabled(true);
        } else {
            setStyle(this.defaultStyle);
            this.finishedIcon.setVisible(false);
            setDisabled(false);
        }
    }
}
