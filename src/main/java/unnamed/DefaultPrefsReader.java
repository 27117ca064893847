/*
 * Reads boolean settings from the app's default SharedPreferences. It fetches the preferences from
 * the stored Context on each call and returns defaultValue when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DefaultPrefsReader {

    protected Context mContext;

    public DefaultPrefsReader(Context context) {
        mContext = context;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getBoolean(key, defaultValue);
    }
}
