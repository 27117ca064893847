/*
 * Stores the requested text size as a pixel ceiling and recomputes the real size whenever the view
 * size, the text or the requested size changes. fitText measures the text at the ceiling and
 * scales the size down in proportion if the text is too wide. It then caps the size so that one
 * line's height fits the box.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView whose text size is an upper bound: the single line shrinks until it fits the view's
 * box in width and height.
 */
public class OverlayTextView extends TextView {

    private float maxTextSize;

    public OverlayTextView(Context context) {
        super(context);
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Any unit is converted to pixels once here, so fitText works only in px and applies its
        // result with COMPLEX_UNIT_PX.
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        fitText(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth(), getHeight());
    }

    private void fitText(int width, int height) {
        if (maxTextSize == 0) {
            // Called from TextView's constructor, before this class has set up.
            return;
        }
        float size = maxTextSize;
        int w = width - getPaddingLeft() - getPaddingRight();
        int h = height - getPaddingTop() - getPaddingBottom();
        // Until the view has a usable inner size, the ceiling itself is applied.
        if (w > 0 && h > 0) {
            TextPaint paint = new TextPaint(getPaint());
            paint.setTextSize(size);
            float textWidth = paint.measureText(getText().toString());
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Text width scales linearly with text size. For example, text 400 px wide at 40 px,
            // in a 300 px box, gives a size of 30 px.
            if (textWidth > w) {
                size = size * w / textWidth;
            }
            // Line height also scales linearly with size, so this expression is the size whose
            // ascent-to-descent height equals h.
            size = Math.min(size, maxTextSize * h / (metrics.descent - metrics.ascent));
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
