package branerio.connectpipe.connectwaterpipe.application;

import com.badlogic.gdx.Gdx;

/**
 * Opens pages outside the game. The privacy policy's address is the setting privacy.url.
 */
public class Links {
    public void openPrivacyPolicy() {
        String url = System.getProperty("privacy.url");
        if (url != null) {
            Gdx.net.openURI(url);
        }
    }
}
