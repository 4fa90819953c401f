package branerio.connectpipe.connectwaterpipe;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import branerio.connectpipe.pipeengine.core.Engine;

/**
 * Starts the engine on the headless backend with a mocked GL, a 480x800 screen and 60 frames a
 * second, and plays it frame by frame the way a player would.
 */
public class Headless {
    public static boolean exited;
    private static InputProcessor input;

    /**
     * A new application, as after a restart; fresh also forgets all progress.
     */
    public static Engine start(boolean fresh) {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        config.preferencesDirectory = ".prefs/connectwaterpipe-test/";
        new HeadlessApplication(new ApplicationAdapter() { }, config) {
            @Override
            public void exit() {
                exited = true;
            }
        };
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 480; }
            public int getHeight() { return 800; }
            public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            public void setInputProcessor(InputProcessor processor) { input = processor; }
        };
        Gdx.net = mock(Net.class);
        if (fresh) {
            Gdx.app.getPreferences("connectwaterpipe.progress").clear();
            Gdx.app.getPreferences("connectwaterpipe.progress").flush();
        }
        exited = false;
        Engine engine = new Engine();
        engine.create();
        return engine;
    }

    public static void run(Engine engine, float seconds) {
        for (int i = 0; i < seconds * 60; i++) engine.render();
    }

    /**
     * The stage that takes input now; null while a screen change is under way or on a screen
     * without one.
     */
    public static Stage stage() {
        if (input == null || ((InputMultiplexer) input).size() == 0) return null;
        return (Stage) ((InputMultiplexer) input).getProcessors().first();
    }

    public static void key(int keycode) {
        if (input != null) input.keyDown(keycode);
    }

    /**
     * A touch at the actor's point (x, y), sent as the screen would send it.
     */
    public static void tap(Actor actor, float x, float y) {
        Vector2 at = actor.localToStageCoordinates(new Vector2(x, y));
        if (input == null) return;
        input.touchDown((int) at.x, (int) (800 - at.y), 0, 0);
        input.touchUp((int) at.x, (int) (800 - at.y), 0, 0);
    }

    public static void tap(Actor actor) {
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /**
     * Every actor of that type on the current stage, in drawing order.
     */
    public static <T extends Actor> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T extends Actor> void collect(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
        }
    }
}
