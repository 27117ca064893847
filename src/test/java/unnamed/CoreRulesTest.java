package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photovideo.videoeditor.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the tool screens rest on: where outputs go and are listed, and how ffmpeg is run. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    /** Outputs named as the tools name them show up, in one order, in the lists the screens delete from. */
    @Test
    public void toolOutputsAreListedInOneStableOrder() throws Exception {
        File trim = touch(VideoUtils.rootPath + VideoUtils.appFolder + "/Trim_b.mp4");
        File crop = touch(VideoUtils.rootPath + VideoUtils.appFolder + "/Crop_a.mp4");
        File mix = touch(VideoUtils.rootPath + VideoUtils.appFolder + "/Mix_c.mp4");
        File audio = touch(VideoUtils.rootPath + VideoUtils.appFolder + "/" + VideoUtils.audioFolder + "/Audio_1.aac");
        File image = touch(VideoUtils.rootPath + VideoUtils.appFolder + "/" + VideoUtils.imageFolder + "/ImageSeries_1.jpg");

        // The files were made as Trim, Crop, Mix but are listed by name. The Audio and Image files
        // in subfolders stay out of the app folder's list.
        assertEquals(Arrays.asList(crop.getPath(), mix.getPath(), trim.getPath()), VideoUtils.getFileList(VideoUtils.appFolder));
        // The folder also matches when named by its path with a trailing slash.
        assertEquals(Arrays.asList(audio.getPath()), VideoUtils.getFileList("EditedVideo/Audio/"));
        assertEquals(Arrays.asList(image.getPath()), VideoUtils.getFileList(VideoUtils.appFolder + "/Image"));
    }

    @Test
    public void formatsMillisecondsAsMinutesAndSeconds() {
        // 59 999 ms gives 0:59: the seconds are cut off, not rounded. 65 000 ms gives 1:05: the
        // seconds always take two digits.
        assertEquals("0:59", DurationFormatter.formatDuration(59_999));
        assertEquals("1:05", DurationFormatter.formatDuration(65_000L));
    }

    /** The overlay tools hand this PNG to ffmpeg: its transparent part must stay transparent. */
    @Test
    public void savedOverlayKeepsTransparency() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // All pixels but one are transparent, so a PNG written without alpha would probe as rgb,
        // not rgba.
        bitmap.eraseColor(Color.TRANSPARENT);
        bitmap.setPixel(0, 0, Color.RED);
        File png = new File(VideoUtils.saveBitmap(bitmap));
        assertEquals("rgba", TestMedia.probe(png, "v:0", "pix_fmt"));
    }

    /** Callers use the output right after the call, in a folder nothing created before. */
    @Test
    public void ffmpegReturnsWhenTheOutputIsWritten() throws Exception {
        TestMedia.installFfmpeg();
        File clip = TestMedia.makeClip(new File(VideoUtils.rootPath, "DCIM"), "clip.mp4", 3, 160, 120, true);
        String out = VideoUtils.rootPath + VideoUtils.appFolder + "/Trim_1.mp4";

        // With both values 1, the 3 s clip comes out 1.0 s long, within 0.1 s.
        assertTrue(FfmpegCommands.cut(clip.getPath(), "1", "1", out));
        assertEquals(1.0, TestMedia.duration(new File(out)), 0.1);
    }

    @Test
    public void ffmpegFailureWritesNothing() throws Exception {
        TestMedia.installFfmpeg();
        File out = new File(VideoUtils.rootPath + VideoUtils.appFolder, "Mute_1.mp4");

        // The input doesn't exist: the call gives false and leaves no partial output behind.
        assertFalse(FfmpegCommands.removeAudio(VideoUtils.rootPath + "missing.mp4", out.getPath()));
        assertFalse(out.exists());
    }

    /** A task cancelled while still queued ends on the main thread without a listener to call. */
    @Test
    public void callbackTaskCancelledBeforeItRunsEndsQuietly() {
        CallbackTask task = new CallbackTask();
        // This executor drops the command, so the task never starts and only the cancel path runs.
        task.executeOnExecutor(command -> { }, new TaskListener());
        task.cancel(true);
        // Runs what the cancel posted to the main thread; the test fails if that throws.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isCancelled());
    }

    /** Readers joined into text keep their content. */
    @Test
    public void joinedReadersKeepTheirText() {
        // The readers' texts are joined with ", " between them.
        assertEquals("a, b", StreamUtils.toString(Arrays.asList(new StringReader("a"), new StringReader("b"))));
    }

    /** Notification options read from a parcel without compact-view indices are written back without them. */
    @Test
    public void notificationOptionsWithoutCompactIndicesParcel() {
        Parcel empty = Parcel.obtain();
        // A parcel holding only an empty object header, so every field is absent when it is read.
        SafeParcelWriter.finishObjectHeader(empty, SafeParcelWriter.beginObjectHeader(empty));
        empty.setDataPosition(0);
        Parcel parcel = Parcel.obtain();
        NotificationOptions.CREATOR.createFromParcel(empty).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // An absent field must come back as null after a write and a read, not as an empty array.
        assertNull(NotificationOptions.CREATOR.createFromParcel(parcel).getCompactViewIndices());
    }

    private static File touch(String path) throws Exception {
        File file = new File(path);
        // Parent folders may not exist yet. createNewFile gives false for a file that already
        // exists, so each path must be new to the test.
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }
}
