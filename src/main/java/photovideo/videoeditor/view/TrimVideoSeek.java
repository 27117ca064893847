/*
 * Draws a grey track, the selected span between two thumbs and, while running, a moving white
 * line, all mapped from milliseconds to pixels by toX. A press picks the nearer thumb, and each
 * move or release sets it through setLeftProgress or setRightProgress, whose clamping keeps the
 * order and the gap; every setter call reports the pair to the listener. The indicator is animated
 * by onDraw itself, which reposts a redraw every 40 ms until the elapsed time carries the line to
 * the right thumb.
 */
package photovideo.videoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar over a video's length in milliseconds, with a playback indicator that runs
 * from a given position towards the right thumb. The thumbs keep at least the minimum gap apart and
 * stay inside 0..max; every change is reported to the listener.
 */
public class TrimVideoSeek extends View {

    public interface OnRangeChangeListener {
        void onRangeChanged(int left, int right);
    }

    private static final int NONE = 0, LEFT = 1, RIGHT = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private OnRangeChangeListener listener;
    private int maxValue, leftProgress, rightProgress, progressMinDiff;
    private boolean sliceBlocked;
    private int dragging = NONE;
    private boolean indicatorRunning;
    private int indicatorStart;
    private long indicatorStartTime;

    public TrimVideoSeek(Context context) {
        this(context, null);
    }

    public TrimVideoSeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = 16 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    /** Kept between 0 and the right thumb less the minimum gap. */
    public void setLeftProgress(int value) {
        // Uses the current right thumb, so set the right one first: with max 10000, gap 1000 and
        // right 8000, asking 7500 gives 7000; while right is still 0, any value gives 0.
        leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
        rangeChanged();
    }

    /** Kept between the left thumb plus the minimum gap and the max value. */
    public void setRightProgress(int value) {
        // If the max is below left plus gap, the max wins and the gap shrinks.
        rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
        rangeChanged();
    }

    /** While blocked the thumbs don't follow touches. */
    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    public void startIndicator(int from) {
        indicatorStart = from;
        indicatorStartTime = SystemClock.uptimeMillis();
        indicatorRunning = true;
        invalidate();
    }

    public void stopIndicator() {
        indicatorRunning = false;
        invalidate();
    }

    /**
     * Called on every set, even when the value did not change.
     */
    private void rangeChanged() {
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    private float toX(int value) {
        // Values 0..max land between the half-thumb insets so the thumbs stay whole on screen:
        // width 1016 and thumb 16 px put 5000 of 10000 at 8 + 1000 × 0.5 = 508.
        return thumbWidth / 2 + (maxValue == 0 ? 0 : (getWidth() - thumbWidth) * value / (float) maxValue);
    }

    private int toValue(float x) {
        // Inverse of toX; touches beyond the track give values outside 0..max, which the setters
        // clamp.
        return Math.round((x - thumbWidth / 2) * maxValue / (getWidth() - thumbWidth));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the whole gesture to other views.
        if (sliceBlocked || maxValue == 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - toX(leftProgress)), toRight = Math.abs(x - toX(rightProgress));
                // The nearer thumb is taken; on a tie, as with both thumbs at one spot, a press
                // left of the left thumb takes it and any other press takes the right one.
                dragging = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress)) ? LEFT : RIGHT;
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragging == LEFT) {
                    setLeftProgress(toValue(x));
                } else if (dragging == RIGHT) {
                    setRightProgress(toValue(x));
                }
                // The release still moves the thumb to its last point before the drag ends.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    dragging = NONE;
                }
                return true;
            default:
                // Any other action, such as a cancel, ends the drag without moving a thumb.
                dragging = NONE;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), left = toX(leftProgress), right = toX(rightProgress);
        paint.setColor(0xFF9E9E9E);
        canvas.drawRect(thumbWidth / 2, h * 0.4f, getWidth() - thumbWidth / 2, h * 0.6f, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawRect(left, h * 0.3f, right, h * 0.7f, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawRect(left - thumbWidth / 2, 0, left + thumbWidth / 2, h, paint);
        canvas.drawRect(right - thumbWidth / 2, 0, right + thumbWidth / 2, h, paint);
        if (indicatorRunning) {
            // Values are milliseconds, so the line moves in real time: 1500 ms after starting at
            // 2000 it is at 3500.
            int position = indicatorStart + (int) (SystemClock.uptimeMillis() - indicatorStartTime);
            if (position >= rightProgress) {
                indicatorRunning = false;
            } else {
                float x = toX(position);
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(x - 2, 0, x + 2, h, paint);
                postInvalidateDelayed(40);
            }
        }
    }
}
