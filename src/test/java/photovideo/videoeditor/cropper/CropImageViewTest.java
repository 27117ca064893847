package photovideo.videoeditor.cropper;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.VideoUtils;

import static org.junit.Assert.assertArrayEquals;

/** The crop window's rules: a 320x240 picture shown at 640x480, so view pixels are half-pixels. */
@RunWith(RobolectricTestRunner.class)
public class CropImageViewTest {
    private CropImageView view;

    @Before
    public void setUp() {
        view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        // 320x240 shown at 640x480: each picture pixel is 2 view pixels.
        view.setImageBitmap(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 640, 480);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** x, y, width, height in picture pixels, as the crop screen reads them. */
    private int[] crop() {
        // getCroppedImage writes the VideoUtils crop fields, so it must run before they are read.
        view.getCroppedImage();
        return new int[]{VideoUtils.cropX, VideoUtils.cropY, VideoUtils.cropWidth, VideoUtils.cropHeight};
    }

    @Test
    public void windowStartsOnTheWholePictureAndKeepsAMinimumSize() {
        assertArrayEquals(new int[]{0, 0, 320, 240}, crop());
        drag(640, 240, 0, 240); // right edge across the left one: 40 view pixels stay
        // The 40 view pixels that stay are 20 picture pixels.
        assertArrayEquals(new int[]{0, 0, 20, 240}, crop());
        drag(40, 480, 0, 0); // bottom-right corner across the top-left one
        assertArrayEquals(new int[]{0, 0, 20, 20}, crop());
    }

    @Test
    public void windowStaysOnThePicture() {
        drag(640, 480, 320, 240); // bottom-right corner to the middle
        // The middle is (320, 240) in view pixels, which is 160x120 in the picture.
        assertArrayEquals(new int[]{0, 0, 160, 120}, crop());
        drag(160, 120, 600, 400); // inside: moves the window, which stops at the border
        // Dragging by (440, 280) would push the window off the picture; it stops at (320, 240)
        // view pixels, which is 160,120 in the picture.
        assertArrayEquals(new int[]{160, 120, 160, 120}, crop());
        drag(100, 100, 0, 0); // outside the window, far from it: grabs nothing
        assertArrayEquals(new int[]{160, 120, 160, 120}, crop());
        drag(320, 240, -50, -50); // top-left corner past the picture's corner
        assertArrayEquals(new int[]{0, 0, 320, 240}, crop());
    }
}
