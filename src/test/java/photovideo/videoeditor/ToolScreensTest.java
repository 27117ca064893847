/*
 * Runs the tool screens that stay open after their job, each started with the path of a
 * four-second 160×120 clip with audio in the "key" extra, and checks their output with ffprobe.
 * runJob clicks the shared action button and idles until the latest dialog is hidden. outputs
 * lists the prefixed files under the app folder, and ResultScreensTest uses it too. The last test
 * starts and tears down twenty-one screens to check that none keeps rewriting its time label after
 * destroy.
 */
package photovideo.videoeditor;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.VideoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tool screens that keep the user on the screen: each job on a clip the test makes. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private File clip;

    @Before
    public void setUp() throws Exception {
        TestMedia.installFfmpeg();
        // Four seconds lets a two-second interval yield exactly two images.
        clip = TestMedia.makeClip(new File(VideoUtils.rootPath), "in.mp4", 4, 160, 120, true);
    }

    /** Presses the screen's action button and waits for its progress dialog to close. */
    static void runJob(android.app.Activity screen) throws Exception {
        screen.findViewById(R.id.btnMute).performClick();
        // Polls the most recent dialog, which the click is expected to have opened as the progress
        // dialog, so the job counts as done once it is hidden.
        TestMedia.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 60000);
    }

    /** The files in the app folder (or its subfolder) whose names start with prefix. */
    static File[] outputs(String folder, String prefix) {
        // Pass "" for the app folder itself, or "/" plus a subfolder name.
        File[] files = new File(VideoUtils.rootPath + VideoUtils.appFolder + folder)
                .listFiles((dir, name) -> name.startsWith(prefix));
        // listFiles gives null when the folder does not exist, so callers get an empty array and a
        // length of 0 instead of a NullPointerException.
        return files == null ? new File[0] : files;
    }

    @Test
    public void rotateBy90SwapsWidthAndHeight() throws Exception {
        runJob(TestMedia.startWithKey(RotateVideoActivity.class, clip.getPath()).get());
        File out = outputs("", "Rotate_")[0];
        // A 90° rotation turns 160×120 into 120×160; ffprobe returns these values as text.
        assertEquals("120", TestMedia.probe(out, "v:0", "width"));
        assertEquals("160", TestMedia.probe(out, "v:0", "height"));
        assertTrue(TestMedia.hasStream(out, "a:0"));
        assertTrue(TestMedia.inMediaStore(out));
    }

    @Test
    public void imageSeriesMakesOneImagePerSecondsTyped() throws Exception {
        ImageSeriesActivity screen = TestMedia.startWithKey(ImageSeriesActivity.class, clip.getPath()).get();
        ((EditText) screen.findViewById(R.id.edtSecond)).setText("2");
        runJob(screen);
        // A 4 s clip with one image every 2 s gives 2 images, saved in the image subfolder.
        assertEquals(2, outputs("/" + VideoUtils.imageFolder, "ImageSeries_").length);
    }

    @Test
    public void leavingAfterPlayStopsTheTimeLabelUpdates() {
        Class<?>[] screens = {Add_WaterMark.class, FastMotionActivity.class, convert_mp3.class, Convert_SlowMotion.class,
                Convert_gif.class, MuteVideoActivity.class, CropVideoActivity.class, Add_Mp3.class, CompressVideoActivity.class,
                ConvertVideoActivity.class, ImageSeriesActivity.class, AddAudioActivity.class, Compress_Video.class,
                Convert_FastMotion.class, OverlayImageActivity.class, RotateVideoActivity.class, SnapShotActivity.class,
                GifActivity.class, SlowMotionActivity.class, ExtractAudioActivity.class, SplitVideoActivity.class};
        for (Class<?> screen : screens) {
            ActivityController<? extends Activity> controller = TestMedia.startWithKey(screen.asSubclass(Activity.class), clip.getPath());
            // Play starts the periodic update of the duration label. After destroy, text set to
            // "left" must survive one second of looper time, which fails if an update is still
            // posted.
            controller.get().findViewById(R.id.btnvideoPlay).performClick();
            TextView time = controller.get().findViewById(R.id.txtDuration);
            controller.pause().stop().destroy();
            time.setText("left");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertEquals(screen.getSimpleName(), "left", time.getText().toString());
        }
    }
}
