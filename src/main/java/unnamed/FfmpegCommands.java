package unnamed;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tool screens' ffmpeg jobs. Each runs the binary NewSplash unpacks and returns once ffmpeg
 * has exited (callers run them in doInBackground and use the output right after). The output is
 * always the last argument; an existing file is overwritten.
 */
public class FfmpegCommands {

    /**
     * An absolute path under the app's data folder. The binary must be there and executable before
     * any job runs.
     */
    public static final String FFMPEG = "/data/data/photovideo.videoeditor/ffmpeg";
    private static final String TAG = "FfmpegCommands";

    /** The video of one file with the audio of another, as long as the shorter of the two. */
    public static boolean addAudio(String video, String audio, String out) {
        // Only the first video stream of input 0 and the first audio stream of input 1 are kept.
        // The video is copied and only the audio is re-encoded.
        return run("-i", video, "-i", audio, "-map", "0:v:0", "-map", "1:a:0", "-c:v", "copy", "-c:a", "aac", "-shortest", out);
    }

    /** The image (already scaled to the frame) drawn over the whole video. */
    public static boolean overlayImage(String video, String image, String out) {
        // Places the image's top-left corner at the frame's top-left. The image is not scaled
        // here.
        return run("-i", video, "-i", image, "-filter_complex", "overlay=0:0", out);
    }

    /** Re-encodes at a frame size such as "640x480". */
    public static boolean compressVideo(String in, String size, String out) {
        return run("-i", in, "-s", size, out);
    }

    public static boolean convertToAvi(String in, String out) {
        return run("-i", in, "-c:v", "mpeg4", "-q:v", "5", "-c:a", "libmp3lame", out);
    }

    public static boolean convertTo3gp(String in, String out) {
        return run("-i", in, "-c:v", "libx264", "-c:a", "aac", out);
    }

    public static boolean convertToFlv(String in, String out) {
        return run("-i", in, "-c:v", "libx264", "-c:a", "aac", out);
    }

    public static boolean convertToMov(String in, String out) {
        return run("-i", in, "-c:v", "libx264", "-c:a", "aac", out);
    }

    public static boolean convertToWmv(String in, String out) {
        return run("-i", in, "-c:v", "wmv2", "-c:a", "wmav2", out);
    }

    public static boolean convertToMkv(String in, String out) {
        return run("-i", in, "-c:v", "libx264", "-c:a", "aac", out);
    }

    /** One video filter (rotation "transpose=1", crop, ...); audio as it is. */
    public static boolean applyVideoFilter(String in, String filter, String out) {
        return run("-i", in, "-filter:v", filter, out);
    }

    /** A speed filter ("setpts=0.5*PTS"): the screens give no audio tempo, so the sound is left out. */
    public static boolean changeSpeed(String in, String filter, String out) {
        return run("-i", in, "-filter:v", filter, "-an", out);
    }

    public static boolean videoToGif(String in, String out) {
        return run("-i", in, out);
    }

    /** Keeps the width x height rectangle at x,y (sizes made even for the encoder). */
    public static boolean cropVideo(String in, int width, int height, int x, int y, String out) {
        // Odd sizes lose one pixel: 641x481 becomes crop=640:480. x and y are used as given.
        return applyVideoFilter(in, "crop=" + (width - width % 2) + ":" + (height - height % 2) + ":" + x + ":" + y, out);
    }

    /** The audio alone, as AAC. */
    public static boolean extractAudio(String in, String out) {
        return run("-i", in, "-vn", "-c:a", "aac", out);
    }

    /** One image every <seconds> seconds, named by the %d pattern of out. */
    public static boolean extractFrames(String in, String seconds, String out) {
        // With seconds "2" the filter is fps=1/2, one image every 2 seconds. out must hold a %d
        // pattern or every frame targets one file.
        return run("-i", in, "-vf", "fps=1/" + seconds, out);
    }

    public static boolean removeAudio(String in, String out) {
        return run("-i", in, "-an", "-c:v", "copy", out);
    }

    /** The part from start, of the given length (seconds). */
    public static boolean cut(String in, String start, String duration, String out) {
        // -ss before -i seeks the input before decoding. -t after -i limits the output's length.
        return run("-ss", start, "-i", in, "-t", duration, out);
    }

    /** Runs ffmpeg, creating the output's folder first; true when it exits with 0. */
    private static boolean run(String... args) {
        // Relies on the output being the last argument. mkdirs returns false when the folder
        // already exists, and that result is not checked.
        new File(args[args.length - 1]).getAbsoluteFile().getParentFile().mkdirs();
        // -y comes first so an existing output is overwritten, instead of ffmpeg asking on stdin
        // and waiting.
        List<String> command = new ArrayList<>(Arrays.asList(FFMPEG, "-y"));
        command.addAll(Arrays.asList(args));
        StringBuilder log = new StringBuilder();
        try {
            // stderr is merged into stdout and read to the end before waitFor, so a full pipe
            // cannot stall ffmpeg.
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            for (String line; (line = reader.readLine()) != null; ) {
                log.append(line).append('\n');
            }
            if (process.waitFor() == 0) {
                return true;
            }
        } catch (IOException e) {
            log.append(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller, then falls through to log and return
            // false.
            Thread.currentThread().interrupt();
        }
        // Reached on a nonzero exit, an I/O failure or an interrupt. It logs the command and
        // everything ffmpeg printed.
        Log.e(TAG, "ffmpeg failed: " + command + "\n" + log);
        return false;
    }
}
