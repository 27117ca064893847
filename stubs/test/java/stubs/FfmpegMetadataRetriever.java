package stubs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's media decoder behind MediaMetadataRetriever (Robolectric's own shadow
 * answers null): metadata comes from Debian's ffprobe, frames from Debian's ffmpeg, read from the
 * real file. Registered in src/test/resources/robolectric.properties.
 */
@Implements(MediaMetadataRetriever.class)
public class FfmpegMetadataRetriever {
    private String path;

    @Implementation
    protected void setDataSource(String path) {
        this.path = path;
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        // Unlike the platform, a content Uri is not opened through the ContentResolver; its path
        // is read as a file path.
        this.path = uri.getPath();
    }

    @Implementation
    protected String extractMetadata(int key) {
        // Only these four keys are answered; any other gives null, unlike the platform retriever.
        switch (key) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                String seconds = probe("-show_entries", "format=duration");
                return seconds == null ? null : String.valueOf(Math.round(Double.parseDouble(seconds) * 1000));
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return probe("-select_streams", "v:0", "-show_entries", "stream=width");
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return probe("-select_streams", "v:0", "-show_entries", "stream=height");
            case MediaMetadataRetriever.METADATA_KEY_ALBUM:
                return probe("-show_entries", "format_tags=album");
            default:
                return null;
        }
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        try {
            File png = File.createTempFile("frame", ".png");
            // The option is ignored: ffmpeg seeks to the exact time, not to a sync frame as the
            // platform's OPTION_CLOSEST_SYNC does.
            run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-ss", String.valueOf(timeUs / 1e6), "-i", path,
                    "-frames:v", "1", png.getPath());
            Bitmap frame = png.length() > 0 ? BitmapFactory.decodeFile(png.getPath()) : null;
            png.delete();
            return frame;
        } catch (Exception e) {
            return null;
        }
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs) {
        return getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @Implementation
    protected void release() {
        path = null;
    }

    /** One ffprobe value, null when the file or the value is missing. */
    private String probe(String... entries) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error"));
        cmd.addAll(Arrays.asList(entries));
        cmd.addAll(Arrays.asList("-of", "default=noprint_wrappers=1:nokey=1", path));
        try {
            String value = run(cmd.toArray(new String[0])).trim();
            return value.isEmpty() || value.equals("N/A") ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    private static String run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        try (Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A")) {
            String out = scanner.hasNext() ? scanner.next() : "";
            return process.waitFor() == 0 ? out : "";
        }
    }
}
