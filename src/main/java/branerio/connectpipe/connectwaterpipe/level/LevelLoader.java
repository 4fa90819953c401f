package branerio.connectpipe.connectwaterpipe.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * loads level data
 */

public class LevelLoader {

    /**
     * For example, code "5x5" reads internal asset levels/5x5.dat.
     */
    private FileHandle levelFile(LevelSize size) {
        return Gdx.files.internal("levels/" + size.getCode() + ".dat");
    }

    /**
     * number is 1-based. Returns null when the file has fewer lines than number. A new reader is
     * opened on every call and closed before it returns.
     */
    private String readLine(FileHandle handle, int number) {
        BufferedReader reader = handle.reader(1024);
        int count = 0;
        while (true) {
            count++;
            System.out.println(count);
            try {
                String line = reader.readLine();
                if (line == null || count == number) StreamUtils.closeQuietly(reader);
                if (line == null) return null;
                if (count != number) continue;
                return line;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Each line of the file holds one LevelData as JSON. A missing line gives null from Gson.
     */
    public LevelData loadLevel(LevelSize size, int number) {
        FileHandle file = levelFile(size);
        String line = readLine(file, number);

        Type token = new LevelTypeToken(this).getType();
        Gson gson = new Gson();
        return gson.fromJson(line, token);
    }

}
