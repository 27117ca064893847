/*
 * Opens the private preferences file named by prefsName and creates one Editor up front, kept in a
 * field for the object's lifetime.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    String prefsName = "MySharedPreferences";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
