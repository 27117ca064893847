package unnamed;

import android.app.Activity;

/** Base of the tool screens. */
public class AppBaseActivity extends Activity {
}
