/*
 * Handles top-bar back-button clicks: unless the bar's screen is mid-transition, it plays a click
 * and sends that screen back.
 */
package branerio.connectpipe.connectwaterpipe.levelselect;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class BackListener extends ClickListener {
    final TopBar bar;

    BackListener(TopBar topBar) {
        this.bar = topBar;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        Actor actor = event.getListenerActor();
        // Clicks during a screen transition are ignored so a second navigation can't start.
        if (!this.bar.screen.isTransitioning()) {
            if (actor == this.bar.backButton) {
                this.bar.screen.getEngine().getAudio().playClick();
                this.bar.screen.goBack();
            }
        }
    }
}
