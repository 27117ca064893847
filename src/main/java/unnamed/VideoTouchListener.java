package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns touches on the video into player steps: a horizontal swipe seeks (right forward, left
 * back), a vertical swipe changes the volume (up louder, down quieter), one callback for each
 * STEP_DP the finger travels. A touch that never leaves the touch slop is a tap. Every touch is
 * consumed, so the view's own click listener does not fire as well.
 */
public class VideoTouchListener implements View.OnTouchListener {
    private static final int STEP_DP = 40;
    private final VideoCallbacks callbacks;
    private final int step;
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean moved;

    public VideoTouchListener(Context context, VideoCallbacks callbacks) {
        this.callbacks = callbacks;
        // 40 dp in pixels, truncated. At density 2.0 this is 80 px.
        this.step = (int) (STEP_DP * context.getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, moved stays true until the next down, so a swipe that comes back is
                // still no tap.
                if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                // The direction is taken from the larger travel since the last step.
                if (Math.abs(x - lastX) >= Math.abs(y - lastY)) {
                    // One callback per whole step, with the remainder carried in lastX. For
                    // example, 200 px at step 80 gives two callbacks and carries 40.
                    while (Math.abs(x - lastX) >= step) {
                        if (x > lastX) {
                            callbacks.seekForward();
                            lastX += step;
                        } else {
                            callbacks.seekBackward();
                            lastX -= step;
                        }
                    }
                    // Resetting the other axis stops its small travel from building up.
                    lastY = y;
                } else {
                    while (Math.abs(y - lastY) >= step) {
                        // Screen y grows downward, so moving up lowers y.
                        if (y < lastY) {
                            callbacks.volumeUp();
                            lastY -= step;
                        } else {
                            callbacks.volumeDown();
                            lastY += step;
                        }
                    }
                    lastX = x;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    callbacks.onVideoTapped();
                }
                break;
            // Cancel and other actions do nothing and never produce a tap.
            default:
        }
        // Returning true for ACTION_DOWN is what brings the move and up events.
        return true;
    }
}
