/*
 * Drives the trim, sticker-and-text watermark and snapshot screens on a six-second 320×240 silent
 * clip, and checks their output by decoding frames with Debian's ffmpeg and comparing pixels.
 * outputOf waits until the screen starts its next activity. It requires that activity to be My
 * creation, with the screen finishing and the progress dialog hidden, and returns the file named
 * in the "videofilename" extra. frame extracts a PNG at a given second, and meanDiff averages
 * channel differences inside a box or outside it. This lets a test require change where an overlay
 * sits and none elsewhere.
 */
package photovideo.videoeditor;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import photovideo.videoeditor.view.TrimVideoSeek;
import unnamed.OverlayItem;
import unnamed.VideoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Trim, sticker watermark and snapshot, each started as the hub starts it, on a clip made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrimStickerSnapshotTest {

    private File clip;

    @Before
    public void setUp() throws Exception {
        // A width and height of 320×240 let overlay coordinates scale onto decoded frames, and six
        // seconds covers both the 2–5 s trim and the 3 s snapshot.
        clip = TestMedia.makeClip(Environment.getExternalStorageDirectory(), "clip.mp4", 6, 320, 240, false);
        TestMedia.installFfmpeg();
    }

    /** Waits for the screen to close its progress dialog and open My creation; returns the output it names. */
    private static File outputOf(final android.app.Activity screen) throws Exception {
        // peek leaves the intent queued, so the get on the next line returns that same intent.
        TestMedia.idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 60000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Mycreation.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog is gone
        return new File(next.getStringExtra("videofilename"));
    }

    /** The frame at the given second, decoded by Debian's ffmpeg. */
    private static BufferedImage frame(File video, double seconds) throws Exception {
        // The second is part of the file name, so frames taken at different times from one video
        // never overwrite each other.
        File png = new File(video.getParent(), video.getName() + seconds + ".png");
        // -ss placed before -i seeks the input, so the single frame written is the one at or near
        // that time.
        TestMedia.run(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-ss", "" + seconds,
                "-i", video.getAbsolutePath(), "-frames:v", "1", png.getAbsolutePath()));
        return ImageIO.read(png);
    }

    /** Mean absolute channel difference over [x0,x1)×[y0,y1), inside or outside that box. */
    private static double meanDiff(BufferedImage a, BufferedImage b, int x0, int y0, int x1, int y1, boolean inside) {
        // n counts channel samples, three per pixel.
        long sum = 0, n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                // Skips pixels on the wrong side of the box. With inside false and the empty box
                // (0,0,0,0), nothing is skipped, which gives a whole-image comparison.
                if ((x >= x0 && x < x1 && y >= y0 && y < y1) != inside) {
                    continue;
                }
                int p = a.getRGB(x, y), q = b.getRGB(x, y);
                // Shifts of 0, 8 and 16 take blue, green and red from the packed ARGB value, and
                // alpha is left out.
                for (int shift = 0; shift < 24; shift += 8) {
                    sum += Math.abs((p >> shift & 255) - (q >> shift & 255));
                }
                n += 3;
            }
        }
        // For example, a uniform shift of 10 levels in every channel gives 10.0; if no pixel is
        // counted, n is 0 and the result is NaN.
        return sum / (double) n;
    }

    @Test
    public void trimSavesTheChosenRange() throws Exception {
        TrimVideoActivity screen = TestMedia.startWithKey(TrimVideoActivity.class, clip.getPath()).get();
        // Registers a 6000 ms duration for the clip path with Robolectric's media player shadow,
        // so the player prepared below reports six seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(6000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getPath());
        player.prepare();
        // The prepared player is handed to the VideoView's listener by hand, so the screen sees a
        // ready six-second video before the seek bar is set.
        shadowOf((VideoView) screen.findViewById(R.id.vvVideoView)).getOnPreparedListener().onPrepared(player);

        TrimVideoSeek bar = screen.findViewById(R.id.seek_bar);
        // Handles at 2000 ms and 5000 ms expect a 3.0 s output, within 0.15 s.
        bar.setLeftProgress(2000);
        bar.setRightProgress(5000);
        screen.findViewById(R.id.btnMute).performClick();

        File out = outputOf(screen);
        assertTrue(out.getName().startsWith("Trim_"));
        assertEquals(3.0, TestMedia.duration(out), 0.15);
    }

    @Test
    public void stickerAndTextAreBurntIntoTheVideo() throws Exception {
        Add_WaterMark screen = TestMedia.startWithKey(Add_WaterMark.class, clip.getPath()).get();
        for (int i = 0; i < 2; i++) { // two stickers: the earlier one must lose its controls too
            screen.findViewById(R.id.btnAddSticker).performClick();
            GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
            // Using position i picks a different sticker on each pass.
            grid.performItemClick(null, i, i);
        }
        screen.findViewById(R.id.btnText).performClick();
        Dialog textDialog = ShadowDialog.getLatestDialog();
        ((EditText) textDialog.findViewById(R.id.edtAddtext)).setText("Hello");
        textDialog.findViewById(R.id.btnAdd).performClick();
        // Idling lets the text item posted by the dialog reach the layer before it is counted.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout layer = screen.findViewById(R.id.flView);
        // The layer must hold two stickers and one text item.
        assertEquals(3, layer.getChildCount());
        View item = layer.getChildAt(0); // all three start centred, the same size
        // These factors scale layer pixels to the 320×240 video. Left and top are floored and
        // right and bottom are ceiled, so the mapped box never shrinks.
        double sx = 320.0 / layer.getWidth(), sy = 240.0 / layer.getHeight();
        int x0 = (int) (item.getLeft() * sx), y0 = (int) (item.getTop() * sy);
        int x1 = (int) Math.ceil(item.getRight() * sx), y1 = (int) Math.ceil(item.getBottom() * sy);

        screen.findViewById(R.id.btnWaterMark).performClick();
        // Checked right after the click and before the job ends: every item's controls must
        // already be hidden.
        for (int i = 0; i < 3; i++) {
            assertFalse(((OverlayItem) layer.getChildAt(i)).isControlsVisible());
        }
        File out = outputOf(screen);
        assertTrue(out.getName().startsWith("Sticker_"));

        BufferedImage before = frame(clip, 1), after = frame(out, 1);
        assertEquals(320, after.getWidth());
        // Inside the box shrunk by 4 px, the average change must exceed 30. Outside the box grown
        // by 4 px, it must stay under 6. The band near the edges is left out of both checks.
        assertTrue(meanDiff(before, after, x0 + 4, y0 + 4, x1 - 4, y1 - 4, true) > 30);
        assertTrue(meanDiff(before, after, x0 - 4, y0 - 4, x1 + 4, y1 + 4, false) < 6);
    }

    @Test
    public void saveWithoutOverlayAsksForOne() {
        Add_WaterMark screen = TestMedia.startWithKey(Add_WaterMark.class, clip.getPath()).get();
        screen.findViewById(R.id.btnWaterMark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no overlay added, saving shows this toast and opens no next screen.
        assertEquals("Select watermark", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void snapshotSavesTheFrameAtThePlaybackPosition() throws Exception {
        SnapShotActivity screen = TestMedia.startWithKey(SnapShotActivity.class, clip.getPath()).get();
        ((VideoView) screen.findViewById(R.id.vvVideoView)).seekTo(3000);
        screen.findViewById(R.id.btnMute).performClick();

        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.imgSnapshot);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Exactly one image must be in the image subfolder, at the clip's full size.
        File[] saved = new File(VideoUtils.rootPath + VideoUtils.appFolder + "/" + VideoUtils.imageFolder).listFiles();
        assertEquals(1, saved.length);
        BufferedImage image = ImageIO.read(saved[0]);
        assertEquals(320, image.getWidth());
        assertEquals(240, image.getHeight());
        assertTrue(meanDiff(frame(clip, 3), image, 0, 0, 0, 0, false) < 6);
        assertTrue(meanDiff(frame(clip, 1), image, 0, 0, 0, 0, false) > 6);
        // The snapshot dialog must also show the image, not just save it.
        assertNotNull(shown.getDrawable());
    }
}
