/*
 * Gson type token that lets the loader parse a JSON line into LevelData.
 */
package branerio.connectpipe.connectwaterpipe.level;

import com.google.gson.reflect.TypeToken;

class LevelTypeToken extends TypeToken<LevelData> {
    final LevelLoader loader;

    LevelTypeToken(LevelLoader levelLoader) {
        super();
        loader = levelLoader;
    }
}
