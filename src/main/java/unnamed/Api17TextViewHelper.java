package unnamed;

import android.widget.TextView;

/** TextViewHelper for API 17 and above. */
class Api17TextViewHelper extends TextViewHelper {
    /**
     * Adds nothing to TextViewHelper; all behaviour comes from the superclass.
     */
    Api17TextViewHelper(TextView view) {
        super(view);
    }
}
