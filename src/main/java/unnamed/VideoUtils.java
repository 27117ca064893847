package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * Shared paths and helpers of the tool screens.
 */
public class VideoUtils {

    /** External storage root, ending with "/". */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";

    /** The app's folder under the root: every tool writes its video there. */
    public static String appFolder = "EditedVideo";
    /** Subfolders of the app folder. */
    public static String audioFolder = "Audio";
    public static String imageFolder = "Image";

    /** Folders NewSplash creates: baseDirectory, then the others below it. */
    public static String baseDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Relative; joined as baseDirectory + "/" + tempDirectory.
     */
    public static String tempDirectory = appFolder + "/.temp";

    /** Crop rectangle in video pixels, left by the crop view for CropVideoActivity. */
    public static int cropX, cropY, cropWidth, cropHeight;

    public static void createDirectory(String path) {
        // The mkdirs result is not checked; an existing folder is fine.
        new File(path).mkdirs();
    }

    /** Files (not folders) in a folder given relative to the root, sorted by name. */
    public static ArrayList<String> getFileList(String folder) {
        ArrayList<String> paths = new ArrayList<>();
        // Null for a missing folder or a non-folder, which gives an empty list.
        File[] files = new File(rootPath + folder).listFiles();
        if (files != null) {
            // File order compares path strings, so img10 sorts before img2.
            Arrays.sort(files);
            for (File file : files) {
                // Hidden means a leading dot on Android.
                if (file.isFile() && !file.isHidden()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** Shows a progress dialog while the output is written; the dialog is returned. */
    public static ProgressDialog showProgress(Activity activity, ProgressDialog dialog, String outputPath) {
        // true makes it indeterminate: a spinner, no percentage.
        return ProgressDialog.show(activity, null, "Saving " + new File(outputPath).getName(), true);
    }

    /**
     * Closes a job's progress dialog unless its window is already gone: a screen destroyed while
     * its job runs (turning the device) has had the window removed, and dismiss would throw.
     */
    public static void dismiss(ProgressDialog dialog) {
        // The window token is null once the window is detached.
        if (dialog.getWindow().getDecorView().getWindowToken() != null) {
            dialog.dismiss();
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The file path behind a picked file:// or content:// Uri. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A missing scheme is taken as a plain path.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // The DATA column; the result stays null when there is no row.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    public static int getVideoWidth(String path) {
        // If the entry is missing, extractMetadata returns null and parseInt throws.
        return Integer.parseInt(readMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
    }

    /** Length in milliseconds. */
    public static long getVideoDuration(String path) {
        return Long.parseLong(readMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    /**
     * The value is read before release in finally.
     */
    private static String readMetadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } finally {
            release(retriever);
        }
    }

    /** Releases the retriever; release declares IOException on newer SDKs, and nothing is left to do then. */
    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }

    /** The frame at 1000 µs (1 ms) or, where none decodes on this device, a blank one of the size the file states. */
    public static Bitmap firstFrame(MediaMetadataRetriever retriever) {
        // The time is in microseconds. The default option picks a sync frame near it.
        Bitmap frame = retriever.getFrameAtTime(1000);
        if (frame == null) {
            // Needs width and height metadata, or parseInt throws.
            frame = Bitmap.createBitmap(Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)), Bitmap.Config.ALPHA_8);
        }
        return frame;
    }

    /** The view as drawn, transparent where it draws nothing. */
    public static Bitmap getBitmapFromView(View view) {
        // The view must be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a PNG (alpha kept, for ffmpeg's overlay) in the temp folder and returns its path. */
    public static String saveBitmap(Bitmap bitmap) {
        // Named by the millisecond, so two saves in the same millisecond share one file.
        return save(bitmap, baseDirectory + "/" + tempDirectory + "/overlay_" + System.currentTimeMillis() + ".png",
                Bitmap.CompressFormat.PNG);
    }

    /** Saves a JPEG in the app's image folder and returns its path. */
    public static String saveSnapshot(Bitmap bitmap) {
        // hh is the 12-hour clock, so 02:15:30 and 14:15:30 on one day give the same name and the
        // later save replaces the earlier.
        String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();
        return save(bitmap, rootPath + appFolder + "/" + imageFolder + "/Snapshot_" + timeStamp + ".jpg",
                Bitmap.CompressFormat.JPEG);
    }

    private static String save(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        File file = new File(path);
        // Creates missing folders first; the result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality of 90.
            bitmap.compress(format, 90, out);
        } catch (IOException e) {
            // On failure the path is still returned, and the file may be partial or absent.
            e.printStackTrace();
        }
        return path;
    }
}
