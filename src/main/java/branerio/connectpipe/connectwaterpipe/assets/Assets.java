/*
 * Gives every screen and actor the same skin, atlas and sounds from one lazily built object. Each
 * field initializer reads its file through Gdx.files and Gdx.audio while the object is being
 * built, so the first getInstance() must come after the backend is running; Engine.create() makes
 * that call before it builds anything else.
 */
package branerio.connectpipe.connectwaterpipe.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The game's skin, atlas and sounds, loaded once on the first call to getInstance().
 */
public class Assets {
    private static Assets instance;

    private final Skin skin = new Skin(Gdx.files.internal("skin/skin.json"));
    private final Sound pumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/pump.wav"));
    private final Sound wellSound = Gdx.audio.newSound(Gdx.files.internal("sounds/well.wav"));
    private final Sound buttonSound = Gdx.audio.newSound(Gdx.files.internal("sounds/button.wav"));
    private final Music music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.wav"));

    public static Assets getInstance() {
        if (instance == null) {
            instance = new Assets();
        }
        return instance;
    }

    public Skin getSkin() {
        return skin;
    }

    /**
     * The atlas comes from inside the skin, so a region found here is the same one
     * skin.getRegion() returns, and no second copy is loaded.
     */
    public TextureAtlas getAtlas() {
        return skin.getAtlas();
    }

    public Sound getPumpSound() {
        return pumpSound;
    }

    public Sound getWellSound() {
        return wellSound;
    }

    public Sound getButtonSound() {
        return buttonSound;
    }

    public Music getMusic() {
        return music;
    }
}
