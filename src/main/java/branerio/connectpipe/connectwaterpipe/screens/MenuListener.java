/*
 * Routes clicks from the menu's three buttons by comparing the listener actor with each button
 * field, and ignores all of them while a transition runs.
 */
package branerio.connectpipe.connectwaterpipe.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import branerio.connectpipe.connectwaterpipe.screen.LevelPackScreen;

class MenuListener extends ClickListener {
    final MenuScreen menu;

    MenuListener(MenuScreen menuScreen) {
        this.menu = menuScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();
        if (!this.menu.isTransitioning()) {
            if (actor == this.menu.playButton) {
                this.menu.getEngine().getAudio().playClick();
                // Passing true slides the logo out along with the buttons.
                this.menu.enterAnimated(new LevelPackScreen(this.menu.getEngine()), true);
            }
            if (actor == this.menu.privacyButton) {
                this.menu.getEngine().getAudio().playClick();
                this.menu.getEngine().getLinks().openPrivacyPolicy();
            }
            if (actor == this.menu.exitButton) {
                // Exit goes back without the click sound, unlike the other two buttons.
                this.menu.goBack();
            }
        }
    }
}
