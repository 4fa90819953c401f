/*
 * Click listener shared by every pack button. When the pack screen is not mid-transition, a click
 * on an enabled button plays the click sound and opens a new level select screen for that button's
 * pack.
 */
package branerio.connectpipe.connectwaterpipe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectpipe.connectwaterpipe.levelselect.LevelPackButton;

class PackClickHandler extends ClickListener {
    final LevelPackScreen screen;

    PackClickHandler(LevelPackScreen levelPackScreen) {
        super();
        screen = levelPackScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();
        // The transition check drops clicks made while a slide is still running, and actors other
        // than pack buttons are ignored.
        if (!screen.isTransitioning() && actor instanceof LevelPackButton) {
            LevelPackButton button = (LevelPackButton) actor;
            if (!button.isDisabled()) {
                screen.getEngine().getAudio().playClick();
                screen.showScreen(new LevelSelectScreen(screen.getEngine(), button.getPack()));
            }
        }
    }
}
