/*
 * Caches the display size in static fields and offers a random integer helper. screenWidth and
 * screenHeight stay 0 until loadScreenMetrics runs with an Activity. Text appended to
 * playStoreUrlPrefix becomes its id parameter.
 */
package unnamed;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static String playStoreUrlPrefix="https://play.google.com/store/apps/details?id=";
    public static void loadScreenMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
    public static int randomInRange(int min, int max) {
        // Inclusive at both ends: min 1 and max 6 scale random() by 6, which truncates to 0..5,
        // and adding 1 gives 1..6.
        return (int) (Math.random() * (max - min + 1)) + min;
    }
}
