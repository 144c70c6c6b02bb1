/*
 * Starts the game on the desktop. The four static service hooks on MainGameDragon are set first,
 * before the application is created, so they are in place when the game starts in an LWJGL3 window
 * of its design size.
 */
package dragon.rushing;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import integration.AppBilling;
import integration.LeadboltEmpty;
import integration.ScoreLoopEmpty;
import integration.TapJoyEmpty;

import main.MainGameDragon;

/**
 * Desktop start: the platform-neutral hooks, then the game in a window of its design size.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        MainGameDragon.scoreLoop = new ScoreLoopEmpty();
        MainGameDragon.tapJoy = new TapJoyEmpty();
        MainGameDragon.billing = new AppBilling();
        MainGameDragon.lead = new LeadboltEmpty();

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Action game");
        // The design size constants are floats, so the casts cut them to whole pixels for the
        // window.
        config.setWindowedMode((int) MainGameDragon.DEFAULTWIDTH, (int) MainGameDragon.DEFAULTHEIGHT);
        new Lwjgl3Application(new MainGameDragon(), config);
    }
}
