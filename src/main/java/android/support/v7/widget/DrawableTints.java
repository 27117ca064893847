package android.support.v7.widget;

import android.content.Context;
import android.content.res.ColorStateList;

/** Reaches appcompat's package-private default tint of a drawable id, for unnamed.TextViewHelper. */
public final class DrawableTints {
    private DrawableTints() {
    }

    /**
     * Sits in appcompat's own package so it can call the package-private getTintList.
     */
    public static ColorStateList getTintList(AppCompatDrawableManager manager, Context context, int drawableId) {
        return manager.getTintList(context, drawableId);
    }
}
