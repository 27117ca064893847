package photovideo.videoeditor.slideshow.gallerynew.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import photovideo.videoeditor.R;

public class CustomTextView extends TextView {
    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Only the fontName attribute is read. It names a font loaded from assets as
        // fonts/<name>.ttf, so the file must exist under that exact name.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            switch (index) {
                case R.styleable.CustomTextView_fontName:
                    String string = obtainStyledAttributes.getString(index);
                    // A new Typeface is created for each view built with this attribute.
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + string + ".ttf"));
                default:
                    break;
            }
        }
        obtainStyledAttributes.recycle();
    }
}
