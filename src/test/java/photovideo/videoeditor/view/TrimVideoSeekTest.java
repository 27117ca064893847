package photovideo.videoeditor.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The range bar's rules: every change reported, thumbs inside 0..max and the minimum gap apart, frozen while blocked. */
@RunWith(RobolectricTestRunner.class)
public class TrimVideoSeekTest {

    /**
     * Holds only the last report, so each assertRange checks the newest one; the setters' reports
     * during setup overwrite each other.
     */
    private final int[] reported = new int[2];
    private TrimVideoSeek bar;

    /**
     * One down at fromX, one move halfway and an up at toX, all at y 20, inside the bar's 40 px
     * height.
     */
    private void drag(float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    /**
     * Only the left value is read back from the bar; the right one is checked through the
     * listener's last report.
     */
    private void assertRange(int left, int right) {
        assertArrayEquals(new int[]{left, right}, reported);
        assertEquals(left, bar.getLeftProgress());
    }

    @Test
    public void thumbsKeepBoundsAndMinimumGap() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        bar = new TrimVideoSeek(RuntimeEnvironment.getApplication());
        parent.addView(bar);
        bar.layout(0, 0, 416, 40); // 16 px thumbs: the track runs from x 8 to 408, 25 ms a pixel
        bar.setSeekBarChangeListener(new TrimVideoSeek.OnRangeChangeListener() {
            @Override
            public void onRangeChanged(int left, int right) {
                reported[0] = left;
                reported[1] = right;
            }
        });
        // As the trim screen sets it up: the initial range is reported, so an untouched range cuts the whole clip.
        bar.setMaxValue(10000);
        bar.setLeftProgress(0);
        bar.setRightProgress(10000);
        bar.setProgressMinDiff(1000);
        assertRange(0, 10000);

        // 8 + 200 px at 25 ms a pixel gives 5000 ms.
        drag(408, 208);     // right thumb to the middle
        assertRange(0, 5000);
        // The stop is 5000 - 1000 = 4000 ms, x 168.
        drag(8, 500);       // left thumb past the right one stops a gap short of it
        assertRange(4000, 5000);
        drag(208, 600);     // right thumb past the end stops at max
        assertRange(4000, 10000);
        drag(108, -50);     // left thumb past the start stops at 0
        assertRange(0, 10000);

        bar.setSliceBlocked(true); // while playing, touches leave the range alone
        drag(8, 208);
        assertRange(0, 10000);
        bar.setSliceBlocked(false);
        // Unblocked, the same drag moves the left thumb 200 px: 200 * 25 = 5000 ms.
        drag(8, 208);
        assertRange(5000, 10000);
    }
}
