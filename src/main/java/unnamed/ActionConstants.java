/*
 * Mutable static values shared across the app: action strings, a typeface, a primary color and
 * screen dimensions that other code sets or reads.
 */
package unnamed;

import android.graphics.Typeface;

public class ActionConstants {
    public static String removeAppAction="riseup.galleryvault.calculator.removeapp";
    public static Typeface typeface;
    public static String stopSelfAction="applock.list.stopself";
    public static int primaryColor=0xFF00796B;
    public static String refreshListAction="applock.list.refreshList";
    public static int screenWidth;
    public static int screenHeight;
}
