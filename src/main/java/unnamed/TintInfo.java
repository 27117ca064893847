package unnamed;

import android.content.res.ColorStateList;

/** The tint TextViewHelper keeps for one compound drawable. */
class TintInfo {
    /**
     * Records whether mTintList was set, kept apart from the list value.
     */
    boolean hasTintList;
    ColorStateList mTintList;
}
