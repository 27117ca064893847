package unnamed;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Confirmation dialogs in the app's AppCompat look.
 */
public class DialogCompat {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
