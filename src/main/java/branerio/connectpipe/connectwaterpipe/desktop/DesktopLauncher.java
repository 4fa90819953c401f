/*
 * Starts the game on the LWJGL3 desktop backend in a fixed 480 by 800 window, the same size as the
 * screens' stretched stages, with Engine as the application.
 */
package branerio.connectpipe.connectwaterpipe.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import branerio.connectpipe.pipeengine.core.Engine;

public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Connect Water Pipe");
        config.setWindowedMode(480, 800);
        config.setResizable(false);
        new Lwjgl3Application(new Engine(), config);
    }
}
