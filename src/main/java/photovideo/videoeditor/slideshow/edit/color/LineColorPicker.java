/*
 * Draws a palette as equal bars along one axis and tracks a single selected color. onSizeChanged
 * and setColors recompute the bar length from the view size and the palette length, and both
 * colorAt and the draw methods use that length to map positions to entries. Touches go through
 * colorAt into setSelectedColor, which redraws and calls the listener only when the selection
 * changes. ColorSavedState carries the selection, but not the palette, across state saving.
 */
package photovideo.videoeditor.slideshow.edit.color;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import photovideo.videoeditor.R;
import unnamed.ResourceSelectListener;
import unnamed.ColorPalette;

/**
 * Strip of color segments, side by side when orientation is horizontal and stacked otherwise.
 * Touching or dragging selects a segment's color. Selection is by color value, so duplicate
 * colors in the palette act as one.
 */
public class LineColorPicker extends View {
    /**
     * Palette in drawing order, held and returned by reference rather than copied. setColors reads
     * its first element, so an empty array throws there.
     */
    int[] colors;
    /**
     * False until a setSelectedColor call succeeds. Until then no bar is drawn full size, even
     * though selectedColor already holds a palette value.
     */
    boolean hasSelection;
    private int height;
    private ResourceSelectListener colorListener;
    private int mOrientation;
    private Paint paint;
    private boolean pressed;
    private Rect rect;
    /**
     * Bar length in pixels, rounded, so the bars may not end exactly at the view edge: a 100-pixel
     * width with 3 colors gives 33, so the bars cover 0 to 99.
     */
    private int segmentSize;
    private int selectedColor;
    private int width;

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout editor shows a default palette. At runtime the palette starts as a single 0
        // entry until the colors attribute or setColors replaces it.
        if (isInEditMode()) {
            this.colors = ColorPalette.DEFAULT_COLORS;
        } else {
            this.colors = new int[1];
        }
        this.rect = new Rect();
        this.hasSelection = false;
        this.selectedColor = this.colors[0];
        this.mOrientation = LinearLayout.HORIZONTAL;
        this.pressed = false;
        this.paint = new Paint();
        this.paint.setStyle(Paint.Style.FILL);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LineColorPicker, 0, 0);
        try {
            this.mOrientation = array.getInteger(R.styleable.LineColorPicker_android_orientation, LinearLayout.HORIZONTAL);
            if (!isInEditMode()) {
                int colorsId = array.getResourceId(R.styleable.LineColorPicker_colors, -1);
                if (colorsId > 0) {
                    setColors(context.getResources().getIntArray(colorsId));
                }
            }
            // An index beyond the palette is ignored instead of throwing. A valid one marks the
            // selection, but no listener is told, because none can be set yet during construction.
            int selectedColorPosition = array.getInteger(R.styleable.LineColorPicker_selectedColorIndex, -1);
            if (selectedColorPosition != -1) {
                int[] colors = getColors();
                if (selectedColorPosition < (colors != null ? colors.length : 0)) {
                    setSelectedColorPosition(selectedColorPosition);
                }
            }
            array.recycle();
        } catch (Throwable th) {
            array.recycle();
        }
    }

    // Returns the color of the segment under the given point, or the current color if none matches.
    private int colorAt(float x, float y) {
        int i;
        int pos = 0;
        if (this.mOrientation == LinearLayout.HORIZONTAL) {
            i = 0;
            while (i < this.colors.length) {
                int limit = this.segmentSize + pos;
                // Both ends are inclusive, so a point on a boundary goes to the earlier bar: with
                // segmentSize 33, x = 33 matches bar 0. Points before 0 or past the last bar fall
                // through to the current color.
                if (((float) pos) <= x && ((float) limit) >= x) {
                    return this.colors[i];
                }
                i++;
                pos = limit;
            }
        } else {
            i = 0;
            while (i < this.colors.length) {
                int limit = this.segmentSize + pos;
                if (((float) pos) <= y && ((float) limit) >= y) {
                    return this.colors[i];
                }
                i++;
                pos = limit;
            }
        }
        return this.selectedColor;
    }

    private boolean containsColor(int[] colors, int color) {
        boolean found = false;
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                found = true;
                break;
            }
        }
        return found;
    }

    private void notifyColorChanged(int color) {
        if (this.colorListener != null) {
            this.colorListener.onResourceSelected(color);
        }
    }

    /**
     * Uses width for horizontal and height otherwise. Before the first layout the size is 0, which
     * gives segmentSize 0 until onSizeChanged corrects it.
     */
    private int updateSegmentSize() {
        if (this.mOrientation == LinearLayout.HORIZONTAL) {
            this.segmentSize = Math.round(((float) this.width) / ((float) this.colors.length));
        } else {
            this.segmentSize = Math.round(((float) this.height) / ((float) this.colors.length));
        }
        return this.segmentSize;
    }

    /**
     * Stacks bars from the top down, each segmentSize tall, carrying rect.bottom into the next
     * top. Unselected bars are inset on both sides by 8% of the canvas width, so a 200-pixel
     * canvas gives padding 16 and they span 16 to 184, while the selected bar spans the full
     * width.
     */
    private void drawRows(Canvas canvas) {
        this.rect.left = 0;
        this.rect.top = 0;
        this.rect.right = canvas.getWidth();
        this.rect.bottom = 0;
        int padding = Math.round(((float) canvas.getWidth()) * 0.08f);
        for (int i = 0; i < this.colors.length; i++) {
            this.paint.setColor(this.colors[i]);
            this.rect.top = this.rect.bottom;
            this.rect.bottom = this.rect.bottom + this.segmentSize;
            if (this.hasSelection && this.colors[i] == this.selectedColor) {
                this.rect.left = 0;
                this.rect.right = canvas.getWidth();
            } else {
                this.rect.left = padding;
                this.rect.right = canvas.getWidth() - padding;
            }
            canvas.drawRect(this.rect, this.paint);
        }
    }

    /**
     * Same scheme turned sideways: bars run left to right, and unselected ones are inset top and
     * bottom by 8% of the canvas height.
     */
    private void drawColumns(Canvas canvas) {
        this.rect.left = 0;
        this.rect.top = 0;
        this.rect.right = 0;
        this.rect.bottom = canvas.getHeight();
        int padding = Math.round(((float) canvas.getHeight()) * 0.08f);
        for (int i = 0; i < this.colors.length; i++) {
            this.paint.setColor(this.colors[i]);
            this.rect.left = this.rect.right;
            this.rect.right = this.rect.right + this.segmentSize;
            if (this.hasSelection && this.colors[i] == this.selectedColor) {
                this.rect.top = 0;
                this.rect.bottom = canvas.getHeight();
            } else {
                this.rect.top = padding;
                this.rect.bottom = canvas.getHeight() - padding;
            }
            canvas.drawRect(this.rect, this.paint);
        }
    }

    public int getColor() {
        return this.selectedColor;
    }

    /**
     * Changing entries of the returned array changes the palette, but this neither recomputes
     * sizes nor redraws.
     */
    public int[] getColors() {
        return this.colors;
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Horizontal lays segments side by side, matching colorAt, which reads x in that case.
        if (this.mOrientation == LinearLayout.HORIZONTAL) {
            drawColumns(canvas);
        } else {
            drawRows(canvas);
        }
    }

    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof ColorSavedState) {
            ColorSavedState ss = (ColorSavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());
            this.selectedColor = ss.selectedColor;
            this.hasSelection = ss.hasSelection;
            return;
        }
        super.onRestoreInstanceState(state);
    }

    protected Parcelable onSaveInstanceState() {
        ColorSavedState state = new ColorSavedState(super.onSaveInstanceState());
        state.selectedColor = this.selectedColor;
        state.hasSelection = this.hasSelection;
        return state;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        updateSegmentSize();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returns true for every action so the view keeps getting the rest of the gesture. Down only
     * marks pressed, while move and up both select, so dragging sweeps the selection and the
     * listener hears each new color.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.pressed = true;
                break;
            case MotionEvent.ACTION_UP:
                setSelectedColor(colorAt(event.getX(), event.getY()));
                if (this.pressed) {
                    performClick();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                setSelectedColor(colorAt(event.getX(), event.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                this.pressed = false;
                break;
        }
        return true;
    }

    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Keeps the selection when its value is still present. Otherwise it falls back to the first
     * entry without setting hasSelection or telling the listener.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        if (!containsColor(colors, this.selectedColor)) {
            this.selectedColor = colors[0];
        }
        updateSegmentSize();
        invalidate();
    }

    public void setOnColorChangedListener(ResourceSelectListener listener) {
        this.colorListener = listener;
    }

    /**
     * Skips colors outside the palette and a repeat of the current selection, so the listener
     * hears each change once. The first valid call always passes, even for the stored color,
     * because hasSelection is still false.
     */
    public void setSelectedColor(int color) {
        if (containsColor(this.colors, color) && (!this.hasSelection || this.selectedColor != color)) {
            this.selectedColor = color;
            this.hasSelection = true;
            invalidate();
            notifyColorChanged(color);
        }
    }

    /**
     * A position outside the palette throws ArrayIndexOutOfBoundsException.
     */
    public void setSelectedColorPosition(int position) {
        setSelectedColor(this.colors[position]);
    }

    // Keeps the selected color and selection flag across state restores.
    static class ColorSavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<ColorSavedState> CREATOR = new Parcelable.Creator<ColorSavedState>() {
            public ColorSavedState createFromParcel(Parcel in) {
                return new ColorSavedState(in);
            }

            public ColorSavedState[] newArray(int size) {
                return new ColorSavedState[size];
            }
        };
        int selectedColor;
        boolean hasSelection;

        private ColorSavedState(Parcel in) {
            super(in);
            this.selectedColor = in.readInt();
            this.hasSelection = in.readInt() == 1;
        }

        ColorSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Order must match the Parcel constructor: the color first, then the flag as 1 or 0.
         */
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedColor);
            out.writeInt(this.hasSelection ? 1 : 0);
        }
    }
}
