/*
 * Drives the tool screens that finish by opening the results list (mute, container convert, crop,
 * image overlay), then checks their ffmpeg output with ffprobe, and also drives that list for open
 * and delete. Before each test, setUp puts the app's ffmpeg in place and makes a fresh one-second
 * 160×120 clip with audio. runJob presses the action button and idles until the screen finishes.
 * It then requires FavouriteVideoActivity as the next screen and returns the one new file with the
 * given prefix, which must also be in the media store. showList copies the clip three times into
 * the app folder before building the list screen.
 */
package photovideo.videoeditor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import photovideo.videoeditor.cropper.cropwindow.edge.Edge;
import photovideo.videoeditor.videoplayer.Last_VideoView;
import unnamed.VideoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tool screens that end on the results list (FavouriteVideoActivity), and that list. */
@RunWith(RobolectricTestRunner.class)
public class ResultScreensTest {
    /**
     * The source clip, rebuilt before every test under VideoUtils.rootPath; the screens get its
     * path through the "key" extra.
     */
    private File clip;

    @Before
    public void setUp() throws Exception {
        // This must come before any job, because the screens run the app's ffmpeg binary, which
        // installFfmpeg places where the splash screen would.
        TestMedia.installFfmpeg();
        // Audio is included so mute has a track to drop, and one second is enough for the convert
        // check of a duration over 0.5 s.
        clip = TestMedia.makeClip(new File(VideoUtils.rootPath), "in.mp4", 1, 160, 120, true);
    }

    /** Presses the action button, waits for the screen to close on the results list, returns the new file. */
    private File runJob(Activity screen, String prefix) throws Exception {
        // Each tool layout here uses the btnMute id for its action button, so one click starts the
        // job whatever the screen.
        screen.findViewById(R.id.btnMute).performClick();
        // Results are posted back through the main looper, so idling it is what lets the job
        // finish; the 60 s limit turns a hung job into a failure.
        TestMedia.idleUntil(screen::isFinishing, 60000);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(FavouriteVideoActivity.class.getName(), next.getComponent().getClassName());
        // Uses ToolScreensTest's listing of the app folder itself (empty subfolder); requiring
        // exactly one match catches both a missing output and a leftover file with the same
        // prefix.
        File[] made = ToolScreensTest.outputs("", prefix);
        assertEquals(1, made.length);
        // A file that ffmpeg wrote but that has no media store row fails here.
        assertTrue(TestMedia.inMediaStore(made[0]));
        return made[0];
    }

    @Test
    public void muteDropsTheAudio() throws Exception {
        File out = runJob(TestMedia.startWithKey(MuteVideoActivity.class, clip.getPath()).get(), "Mute_");
        assertTrue(TestMedia.hasStream(out, "v:0"));
        // The video stream v:0 must remain while no first audio stream a:0 is left.
        assertFalse(TestMedia.hasStream(out, "a:0"));
    }

    @Test
    public void convertWritesEachContainerAsAPlayableFile() throws Exception {
        // These are parallel arrays indexed by i: the radio button, the expected extension and the
        // ffprobe format_name. ffprobe reports a demuxer's full name list, so .3gp and .mov both
        // read as the mov/mp4 family, .wmv reads as asf and .mkv reads as matroska,webm.
        int[] options = {R.id.rbAvi, R.id.rb3gp, R.id.rbflv, R.id.rbmov, R.id.rbwmv, R.id.rbmkv};
        String[] extensions = {".avi", ".3gp", ".flv", ".mov", ".wmv", ".mkv"};
        String[] formats = {"avi", "mov,mp4,m4a,3gp,3g2,mj2", "flv", "mov,mp4,m4a,3gp,3g2,mj2", "asf", "matroska,webm"};
        for (int i = 0; i < options.length; i++) {
            // Each container gets a fresh screen, since runJob leaves the previous one finishing.
            Activity screen = TestMedia.startWithKey(ConvertVideoActivity.class, clip.getPath()).get();
            screen.findViewById(options[i]).performClick();
            File out = runJob(screen, "Vid_");
            assertTrue(out.getName(), out.getName().endsWith(extensions[i]));
            assertEquals(formats[i], TestMedia.probe(out, null, "format_name"));
            // A duration over half of the one-second clip, together with a video stream, shows the
            // file decodes and is not just renamed.
            assertTrue(out.getName(), TestMedia.duration(out) > 0.5 && TestMedia.hasStream(out, "v:0"));
            // The file is deleted so the next pass sees one Vid_ file; without this, the .3gp pass
            // would also find the .avi and fail the length-1 check.
            out.delete();
        }
    }

    @Test
    public void cropKeepsTheCropWindow() throws Exception {
        Activity screen = TestMedia.startWithKey(CropVideoActivity.class, clip.getPath()).get();
        View cropView = screen.findViewById(R.id.ivSet);
        // The crop corner positions are static Edge values set once the screen has laid out, so
        // they are read after start and before the drag.
        float right = Edge.RIGHT.getPosition(), bottom = Edge.BOTTOM.getPosition();
        float left = Edge.LEFT.getPosition(), top = Edge.TOP.getPosition();
        // Bottom-right corner dragged halfway to the top-left one.
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, bottom, 0));
        // Moving the corner to the midpoint on both axes halves the window, so on the 160 px wide
        // clip the crop should come out near 80 px.
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (left + right) / 2, (top + bottom) / 2, 0));
        cropView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (left + right) / 2, (top + bottom) / 2, 0));
        File out = runJob(screen, "Crop_");
        // A delta of 1 allows for rounding when view coordinates are scaled back to video pixels.
        assertEquals(80, VideoUtils.cropWidth, 1);
        // Clearing the low bit with & ~1 means the output is expected at the even size at or below
        // the crop, for example 81 gives 80 and 80 stays 80.
        assertEquals(String.valueOf(VideoUtils.cropWidth & ~1), TestMedia.probe(out, "v:0", "width"));
        assertEquals(String.valueOf(VideoUtils.cropHeight & ~1), TestMedia.probe(out, "v:0", "height"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void overlayDrawsTheImageOverTheVideo() throws Exception {
        // The overlay screen is expected to pick up its image from this path, so a solid red 32×32
        // PNG is written there before the screen starts.
        File image = new File("/mnt/sdcard/temp.png");
        image.getParentFile().mkdirs();
        TestMedia.run(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=red:s=32x32",
                "-frames:v", "1", image.getPath()));
        try {
            File out = runJob(TestMedia.startWithKey(OverlayImageActivity.class, clip.getPath()).get(), "Overlay_");
            // The first frame of the result is extracted to a PNG and sampled at (80, 60), the
            // centre of the 160×120 frame, where the red image is expected to land.
            File frame = new File(VideoUtils.rootPath, "frame.png");
            TestMedia.run(Arrays.asList("ffmpeg", "-v", "error", "-i", out.getPath(), "-frames:v", "1", frame.getPath()));
            int pixel = BitmapFactory.decodeFile(frame.getPath()).getPixel(80, 60);
            // The thresholds allow for encoding drift away from pure red, and the pixel is printed
            // in hex as the failure message.
            assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
        } finally {
            // Removing the image keeps it from reaching later tests that share the same storage
            // path.
            image.delete();
        }
    }

    /** The results list over three saved videos. */
    private FavouriteVideoActivity showList() throws Exception {
        // The app folder is the folder that the results list is expected to read.
        File folder = new File(VideoUtils.rootPath + VideoUtils.appFolder);
        folder.mkdirs();
        // The tests expect the list to show these files in a/b/c order, with b.mp4 at position 1.
        for (String name : new String[]{"a.mp4", "b.mp4", "c.mp4"}) {
            Files.copy(clip.toPath(), new File(folder, name).toPath());
        }
        // setup() runs create through resume, so the list is built after the copies exist.
        return Robolectric.buildActivity(FavouriteVideoActivity.class).setup().get();
    }

    @Test
    public void tappedVideoOpensInThePlayer() throws Exception {
        FavouriteVideoActivity screen = showList();
        ListView list = screen.findViewById(R.id.lstfavouriteVideo);
        // Fires the list's item-click listener as a tap on position 1, the second row, with no row
        // view.
        list.performItemClick(null, 1, 1);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Last_VideoView.class.getName(), next.getComponent().getClassName());
        // The player must receive the tapped file's path in the same "key" extra that the tool
        // screens use.
        assertTrue(next.getStringExtra("key").endsWith("/b.mp4"));
    }

    @Test
    public void longPressDeletesTheTappedVideo() throws Exception {
        FavouriteVideoActivity screen = showList();
        ListView list = screen.findViewById(R.id.lstfavouriteVideo);
        // Calls the long-click listener directly for row 1, which should open a confirmation
        // AlertDialog.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirm click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Only b.mp4 is gone from the folder, and a.mp4 and c.mp4 remain in that order.
        assertEquals(Arrays.asList(VideoUtils.rootPath + VideoUtils.appFolder + "/a.mp4",
                VideoUtils.rootPath + VideoUtils.appFolder + "/c.mp4"), VideoUtils.getFileList(VideoUtils.appFolder));
        // The adapter going from 3 rows to 2 shows that the list refreshed, not just the folder.
        assertEquals(2, ((ListView) screen.findViewById(R.id.lstfavouriteVideo)).getAdapter().getCount());
    }
}
