/*
 * Wraps the game's sounds and music, all taken from the shared asset store. A click plays at once.
 * Pump, button and well sounds are queued as flags instead and played together by playQueued, so a
 * sound queued several times between calls plays once.
 */
package branerio.connectpipe.connectwaterpipe.sound;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import branerio.connectpipe.connectwaterpipe.assets.Assets;

public class SoundPlayer {
    private final Sound pumpSound;
    /**
     * Set by the queue methods and read and cleared by playQueued.
     */
    private boolean pumpQueued = false;
    private boolean wellQueued = false;
    private boolean buttonQueued = false;
    private final Sound wellSound;
    private final Sound buttonSound;
    private final Music music;

    public SoundPlayer() {
        pumpSound = Assets.getInstance().getPumpSound();
        wellSound = Assets.getInstance().getWellSound();
        buttonSound = Assets.getInstance().getButtonSound();
        music = Assets.getInstance().getMusic();
    }

    public void playClick() {
        buttonSound.play();
    }

    // Loops until stopMusic().
    public void playMusic() {
        music.setLooping(true);
        music.play();
    }

    public void stopMusic() {
        music.stop();
    }

    public void queuePump() {
        this.pumpQueued = true;
    }

    public void queueButton() {
        this.buttonQueued =true;
    }

    public void queueWell() {
        this.wellQueued = true;
    }

    /**
     * Each flagged sound plays once, in the order pump, button, well. All three flags are then
     * cleared, so the next call plays nothing unless something is queued again.
     */
    public void playQueued(){
        if(pumpQueued)
            pumpSound.play();
        if(buttonQueued)
            buttonSound.play();
        if(wellQueued)
            wellSound.play();
        pumpQueued = false;
        buttonQueued = false;
        wellQueued = false;
    }

    // Plays every sound once at zero volume.
    public void playAll(){
        wellSound.play(0);
        buttonSound.play(0);
        pumpSound.play(0);
    }

}
