/*
 * Reports the display's size and density from the application's resources.
 */
package taltenor.play.com.taltenor.screen;

import android.util.DisplayMetrics;

import taltenor.play.com.taltenor.app.GameApplication;

/**
 * Size and density of the display.
 */
public class ScreenInfo {
    private static final ScreenInfo INSTANCE = new ScreenInfo();

    public static ScreenInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the metrics afresh on each call, so a rotation shows up. It needs
     * GameApplication.onCreate to have run first, or getInstance is null.
     */
    private DisplayMetrics metrics() {
        return GameApplication.getInstance().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getDensity() {
        return metrics().density;
    }
}
