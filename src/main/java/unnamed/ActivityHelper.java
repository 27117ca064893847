package unnamed;

import android.app.Activity;

/** Per-screen setup hook called after setContentView; the screens need nothing from it. */
public class ActivityHelper {

    /**
     * Does nothing, so any screen may call it.
     */
    public static void setup(Activity activity) {
    }
}
