package branerio.connectpipe.connectwaterpipe.progress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import branerio.connectpipe.connectwaterpipe.level.LevelSize;

/**
 * A pack's progress is its highest finished level, kept under the pack's code so that it lasts
 * between runs.
 */
public class LevelRules {
    private final Preferences preferences = Gdx.app.getPreferences("connectwaterpipe.progress");

    public int getProgress(LevelSize pack) {
        return preferences.getInteger(pack.getCode(), 0);
    }

    public int getFinishedCount(LevelSize pack) {
        return getProgress(pack);
    }

    public boolean isFinished(LevelSize pack, int level) {
        return level <= getProgress(pack);
    }

    public boolean isLocked(LevelSize pack, int level) {
        return level > getProgress(pack) + 1;
    }

    /**
     * The first pack is always open; any other opens once the pack before it has a finished level.
     */
    public boolean isPackLocked(LevelSize pack) {
        LevelSize[] sizes = LevelSize.getSizes();
        for (int i = 1; i < sizes.length; i++) {
            if (sizes[i] == pack) {
                return getProgress(sizes[i - 1]) == 0;
            }
        }
        return false;
    }

    /**
     * Finishing a level at or below the pack's progress changes nothing.
     */
    public void finishLevel(LevelSize pack, int level) {
        if (level > getProgress(pack)) {
            preferences.putInteger(pack.getCode(), level);
            preferences.flush();
        }
    }
}
