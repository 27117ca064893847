package unnamed;

import android.support.v7.app.AppCompatActivity;

/** Base of the AppCompat screens. */
public class BaseAppCompatActivity extends AppCompatActivity {

    /** Records that a screen was opened, as an app event. */
    public void sendScreenName(String name) {
        // Sends this activity as the context along with the screen name.
        AdManager.logEvent(this, name);
    }
}
