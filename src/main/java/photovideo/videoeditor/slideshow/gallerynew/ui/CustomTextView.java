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
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CustomTextView);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            switch (index) {
                case R.styleable.CustomTextView_fontName:
                    String fontName = typedArray.getString(index);
                    // A new Typeface is created for each view built with this attribute.
                    setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName + ".ttf"));
                default:
                    break;
            }
        }
        typedArray.recycle();
    }
}
