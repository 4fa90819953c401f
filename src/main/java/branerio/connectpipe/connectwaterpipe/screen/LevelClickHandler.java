/*
 * Click listener shared by every level button on a level select screen. A click on an enabled
 * button resets the engine, plays the click sound and opens the game screen for the screen's pack
 * size and the button's level number.
 */
package branerio.connectpipe.connectwaterpipe.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import branerio.connectpipe.connectwaterpipe.game.GameScreen;
import branerio.connectpipe.connectwaterpipe.levelselect.LevelButton;

class LevelClickHandler extends ClickListener {

    final LevelSelectScreen screen;

    LevelClickHandler(LevelSelectScreen levelSelectScreen) {
        super();
        screen = levelSelectScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();
        // The listener actor is the button this listener is attached to, so one instance serves
        // every button.
        if (actor instanceof LevelButton) {
            LevelButton button = (LevelButton) actor;
            if (!button.isDisabled()) {
                screen.getEngine().reset();
                screen.getEngine().getAudio().playClick();
                screen.showScreen(new GameScreen(screen.getEngine(), screen.size, button.getLevel()));
            }
        }
    }
}
