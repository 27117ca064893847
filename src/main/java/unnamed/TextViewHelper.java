/*
 * Applies AppCompat text styling to a TextView: tints for its four compound drawables, the
 * all-caps transformation and, below API 23, text and hint colors from text appearance styles.
 * loadFromAttributes reads the layout attributes once, keeps one TintInfo per side, and sets caps
 * and colors. applyCompoundDrawableTints then tints whatever drawables the view holds, so it runs
 * after they are set. loadTextAppearance repeats the caps and text color step for a style applied
 * later, and create returns Api17TextViewHelper from API 17 up.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.appcompat.R;
import android.support.v7.text.AllCapsTransformationMethod;
import android.support.v7.widget.AppCompatDrawableManager;
import android.support.v7.widget.DrawableTints;
import android.support.v7.widget.TintTypedArray;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHelper {
    /**
     * Each is null when that side has no drawable attribute or its drawable has no tint list, and
     * applyTint skips nulls.
     */
    private TintInfo leftTint;
    private TintInfo rightTint;
    private TintInfo topTint;
    private TintInfo bottomTint;

    final TextView view;


    TextViewHelper(TextView view) {
        this.view = view;
    }

    public static TextViewHelper create(TextView view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return new Api17TextViewHelper(view);
        }
        return new TextViewHelper(view);
    }

    /**
     * Returns null rather than an empty TintInfo when no tint list is found for drawableId, so a
     * null field means there is nothing to tint.
     */
    protected static TintInfo createTintInfo(Context context, AppCompatDrawableManager drawableManager, int drawableId) {
        ColorStateList tintList = DrawableTints.getTintList(drawableManager, context, drawableId);
        if (tintList != null) {
            TintInfo tintInfo = new TintInfo();
            tintInfo.hasTintList = true;
            tintInfo.mTintList = tintList;
            return tintInfo;
        }

        return null;
    }

    /**
     * Reads only textAllCaps and, below API 23, textColor. The hint color and the password check
     * done in loadFromAttributes are not applied here.
     */
    public void loadTextAppearance(Context context, int resId) {
        TintTypedArray appearance = TintTypedArray.obtainStyledAttributes(context, resId, R.styleable.TextAppearance);
        if (appearance.hasValue(R.styleable.TextAppearance_textAllCaps)) {
            setAllCaps(appearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false));
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M &&
                appearance.hasValue(R.styleable.TextAppearance_android_textColor)) {
            ColorStateList textColor =
                    appearance.getColorStateList(R.styleable.TextAppearance_android_textColor);

            if (textColor != null) {
                view.setTextColor(textColor);
            }
        }
        appearance.recycle();
    }


    final void applyTint(Drawable drawable, TintInfo info) {
        if (drawable != null && info != null) {
            DrawableCompat.setTintList(drawable, info.mTintList);
        }
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom in that order, which fixes the
     * indices 0 to 3.
     */
    public void applyCompoundDrawableTints() {
        if (leftTint != null || topTint != null ||
                rightTint != null || bottomTint != null) {
            Drawable[] compoundDrawables = view.getCompoundDrawables();

            applyTint(compoundDrawables[0], leftTint);
            applyTint(compoundDrawables[1], topTint);
            applyTint(compoundDrawables[2], rightTint);
            applyTint(compoundDrawables[3], bottomTint);
        }
    }

    /**
     * Reads attributes in three steps: the AppCompatTextHelper attributes for drawables and the
     * appearance id, then the referenced appearance style, then TextAppearance attributes taken
     * directly from attrs. Later reads override earlier ones. For example, if the appearance sets
     * textAllCaps false and the layout sets it true, allCap ends true.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = view.getContext();
        AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();

        TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs,
                R.styleable.AppCompatTextHelper, defStyleAttr, 0);

        // -1 means no textAppearance was given.
        int appearanceResId = a.getResourceId(R.styleable.AppCompatTextHelper_android_textAppearance, -1);

        if (a.hasValue(R.styleable.AppCompatTextHelper_android_drawableLeft)) {
            leftTint = createTintInfo(context, drawableManager,
                    a.getResourceId(R.styleable.AppCompatTextHelper_android_drawableLeft, 0));
        }
        if (a.hasValue(R.styleable.AppCompatTextHelper_android_drawableTop)) {
            topTint = createTintInfo(context, drawableManager,
                    a.getResourceId(R.styleable.AppCompatTextHelper_android_drawableTop, 0));
        }
        if (a.hasValue(R.styleable.AppCompatTextHelper_android_drawableRight)) {
            rightTint = createTintInfo(context, drawableManager,
                    a.getResourceId(R.styleable.AppCompatTextHelper_android_drawableRight, 0));
        }
        if (a.hasValue(R.styleable.AppCompatTextHelper_android_drawableBottom)) {
            bottomTint = createTintInfo(context, drawableManager,
                    a.getResourceId(R.styleable.AppCompatTextHelper_android_drawableBottom, 0));
        }

        // Recycled here because a is reassigned to the appearance read below.
        a.recycle();


        ColorStateList textColor;
        ColorStateList textColorHint;
        boolean allCap = false;
        boolean allCapSet;

        // setAllCaps replaces the transformation method, so caps are never applied to a view with
        // a password transformation, which would otherwise lose its masking.
        boolean containsPassword = view.getTransformationMethod() instanceof PasswordTransformationMethod;
        if (appearanceResId != -1) {
            a = TintTypedArray.obtainStyledAttributes(context, appearanceResId, R.styleable.TextAppearance);
            if (!containsPassword && a.hasValue(R.styleable.TextAppearance_textAllCaps)) {
                allCap = a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
                allCapSet = true;
            } else {
                allCapSet = false;
            }

            // Colors are read only below API 23; from API 23 on both stay null and the view's
            // colors are left alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (a.hasValue(R.styleable.TextAppearance_android_textColor)) {
                    textColor =
                            a.getColorStateList(R.styleable.TextAppearance_android_textColor);
                } else {
                    textColor = null;
                }

                if (a.hasValue(R.styleable.TextAppearance_android_textColorHint)) {
                    textColorHint =
                            a.getColorStateList(R.styleable.TextAppearance_android_textColorHint);
                } else {
                    textColorHint = null;
                }
            } else {
                textColor = null;
                textColorHint = null;
            }

            a.recycle();
        } else {

            textColor = null;
            textColorHint = null;
            allCapSet = false;
        }

        // Reads the same styleable from the layout attributes, so values given directly there win
        // over the appearance's.
        a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TextAppearance,
                defStyleAttr, 0);

        if (!containsPassword && a.hasValue(R.styleable.TextAppearance_textAllCaps)) {
            allCap = a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
            allCapSet = true;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (a.hasValue(R.styleable.TextAppearance_android_textColor)) {
                textColor = a.getColorStateList(R.styleable.TextAppearance_android_textColor);
            }
            if (a.hasValue(R.styleable.TextAppearance_android_textColorHint)) {
                textColorHint =
                        a.getColorStateList(R.styleable.TextAppearance_android_textColorHint);
            }
        }

        a.recycle();

        // Only non-null colors are applied; otherwise the view keeps its existing colors.
        if (textColor != null) {
            view.setTextColor(textColor);
        }

        if (textColorHint != null) {
            view.setHintTextColor(textColorHint);
        }

        if (!containsPassword && allCapSet) {
            setAllCaps(allCap);
        }
    }

    /**
     * Passing false sets the transformation to null, which clears whatever transformation method
     * is in place, not only a caps one.
     */
    public void setAllCaps(boolean allCap) {
        view.setTransformationMethod(allCap
                ? new AllCapsTransformationMethod(view.getContext()) : null);
    }
}
