package photovideo.videoeditor;

import android.widget.EditText;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.VideoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tool screens that keep the user on the screen: each job on a clip the test makes. */
@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {
    private File clip;

    @Before
    public void setUp() throws Exception {
        TestMedia.installFfmpeg();
        clip = TestMedia.makeClip(new File(VideoUtils.rootPath), "in.mp4", 4, 160, 120, true);
    }

    /** Presses the screen's action button and waits for its progress dialog to close. */
    static void runJob(android.app.Activity screen) throws Exception {
        screen.findViewById(R.id.btnMute).performClick();
        TestMedia.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 60000);
    }

    /** The files in the app folder (or its subfolder) whose names start with prefix. */
    static File[] outputs(String folder, String prefix) {
        File[] files = new File(VideoUtils.rootPath + VideoUtils.appFolder + folder)
                .listFiles((dir, name) -> name.startsWith(prefix));
        return files == null ? new File[0] : files;
    }

    @Test
    public void rotateBy90SwapsWidthAndHeight() throws Exception {
        runJob(TestMedia.startWithKey(RotateVideoActivity.class, clip.getPath()).get());
        File out = outputs("", "Rotate_")[0];
        assertEquals("120", TestMedia.probe(out, "v:0", "width"));
        assertEquals("160", TestMedia.probe(out, "v:0", "height"));
        assertTrue(TestMedia.hasStream(out, "a:0"));
    }

    @Test
    public void imageSeriesMakesOneImagePerSecondsTyped() throws Exception {
        ImageSeriesActivity screen = TestMedia.startWithKey(ImageSeriesActivity.class, clip.getPath()).get();
        ((EditText) screen.findViewById(R.id.edtSecond)).setText("2");
        runJob(screen);
        assertEquals(2, outputs("/" + VideoUtils.imageFolder, "ImageSeries_").length);
    }
}
