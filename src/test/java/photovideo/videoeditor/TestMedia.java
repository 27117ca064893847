package photovideo.videoeditor;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: clips made with Debian's ffmpeg, ffprobe read-outs, and the app's ffmpeg set up as on a phone. */
public final class TestMedia {
    private TestMedia() {
    }

    /** A clip of testsrc video (and a 440 Hz sine tone when audio) of the given length and size. */
    public static File makeClip(File dir, String name, double seconds, int width, int height, boolean audio) throws Exception {
        dir.mkdirs();
        File out = new File(dir, name);
        // -nostdin keeps ffmpeg from reading the test's input; -y overwrites an earlier clip of
        // the same name.
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=25:duration=" + seconds));
        if (audio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        }
        // -shortest ends the output with the shorter input, so the audio cannot outlast the video.
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-pix_fmt", "yuv420p", "-shortest", out.getAbsolutePath()));
        run(cmd);
        return out;
    }

    /** One ffprobe value for a stream ("v:0", "a:0") or for the format (stream null), e.g. "duration", "width". */
    public static String probe(File file, String stream, String entry) throws Exception {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        if (stream != null) {
            cmd.addAll(Arrays.asList("-select_streams", stream, "-show_entries", "stream=" + entry));
        } else {
            cmd.addAll(Arrays.asList("-show_entries", "format=" + entry));
        }
        // nokey=1 prints only the value, one per line, with no section wrappers.
        cmd.addAll(Arrays.asList("-of", "default=noprint_wrappers=1:nokey=1", file.getAbsolutePath()));
        // Trimmed, this gives an empty string when the file has no such stream.
        return run(cmd).trim();
    }

    public static double duration(File file) throws Exception {
        // Throws NumberFormatException when ffprobe prints something other than a number.
        return Double.parseDouble(probe(file, null, "duration"));
    }

    public static boolean hasStream(File file, String stream) throws Exception {
        // Empty output means the file has no stream of that kind.
        return !probe(file, stream, "codec_type").isEmpty();
    }

    /** Puts the app's ffmpeg binary where NewSplash puts it, through NewSplash's own asset copy and chmod 750. */
    public static void installFfmpeg() {
        // The activity is only built, never created; only its ffmpeg extraction runs.
        Robolectric.buildActivity(NewSplash.class).get().extractFfmpeg();
    }

    /** Robolectric's device reports armeabi-v7a; FFmpegAndroid runs only on its x86 branch here. */
    public static void reportX86() {
        // Must run before FFmpegAndroid reads Build.CPU_ABI.
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", "x86");
    }

    /** A media store entry as the phone's scanner leaves it: the values on insert, then _data set by update. */
    public static Uri enterInMediaStore(Uri collection, ContentValues values, String path) {
        ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // The row is inserted first and _data is set by a separate update, in that order.
        Uri row = resolver.insert(collection, values);
        ContentValues data = new ContentValues();
        data.put(MediaStore.MediaColumns.DATA, path);
        resolver.update(row, data, null, null);
        return row;
    }

    /** Whether the media store has an entry for the file, as the scanner leaves one. */
    public static boolean inMediaStore(File file) {
        try (android.database.Cursor entry = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Files.getContentUri("external"), null, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getPath()}, null)) {
            return entry.moveToFirst();
        }
    }

    /** Starts a screen as the hub does: the video path in the String extra "key". */
    public static <T extends Activity> ActivityController<T> startWithKey(Class<T> screen, String path) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("key", path);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Idles the main looper until the condition holds (AsyncTasks post their results there). */
    public static void idleUntil(java.util.concurrent.Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is checked before every idle, so a condition that already holds returns at
        // once.
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The real-time sleep gives background threads time to reach their result.
            Thread.sleep(20);
        }
    }

    static String run(List<String> cmd) throws Exception {
        // stderr is merged into stdout so that a failure message includes ffmpeg's errors.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        // The output is read fully before waitFor, so a full pipe cannot block the process.
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                out.append(line).append('\n');
            }
        }
        // A nonzero exit fails the test with the command and its output.
        if (p.waitFor() != 0) {
            throw new AssertionError(cmd + " failed: " + out);
        }
        return out.toString();
    }
}
