/*
 * Copies files, streams and bundled assets, deletes or empties directory trees, and builds the
 * app's directory paths on external storage. Each path getter joins the external storage root,
 * rootDirName and one segment, creates the last level with mkdir when it is absent, and returns
 * the string. createAppDirs instead makes every segment's directory at once with mkdirs. Both
 * deletion entry points delegate to deleteRecursively, and copy failures are logged under the tag
 * "tag" rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    /**
     * Segments appended after rootDirName by the path getters and createAppDirs; each field takes
     * a PathConstants value whose constant name differs from the field's own.
     */
    public final static String appDirName = PathConstants.framesDir;
    public final static String cacheDirName = PathConstants.imagesDir;
    public final static String thumbDirName = PathConstants.imagesTmpDir;
    public final static String tempDirName = PathConstants.myVideosDir;
    public final static String exportDirName = PathConstants.videoTmpDir;
    public final static String rootDirName = PathConstants.editedVideoDir;
    public final static String photoDirName = PathConstants.effectsDir;

    /**
     * Copies in 1024-byte chunks until read returns -1, replacing any existing output file. A
     * missing input, an output that cannot be opened, or a read or write error is only logged, so
     * the caller cannot tell whether the copy happened.
     */
    public static void copyFile(String inPath, String outPath) {

        InputStream in = null;
        OutputStream out = null;

        try {

            in = new FileInputStream(inPath);
            out = new FileOutputStream(outPath);

            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();

            // write the output file
            out.flush();
            out.close();
        }

        catch (FileNotFoundException fnfe1) {
            Log.e("tag", fnfe1.getMessage());
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        }

    }

    /**
     * Same chunked loop as copyFile, but it leaves both streams open and lets IOException reach
     * the caller, which closes them.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns the text after the last dot: "clip.mp4" gives "mp4" and "a.b.png" gives "png". It
     * returns "" when there is no dot or the only dot comes first, so ".nomedia" gives "" because
     * i is 0. A null fileName throws.
     */
    public static String getFileExtension(String fileName) {
        int i = fileName.lastIndexOf('.');

        String type = "";

        if (i > 0) {
            type = fileName.substring(i + 1);
        }

        return type;
    }

    /**
     * A null or empty path is ignored; otherwise the whole tree is removed, including the
     * directory at path itself.
     */
    public static void deletePath(String path) {
        if (!TextUtils.isEmpty(path)) {
            deleteRecursively(new File(path));
        }
    }

    public static void clearDirectory(String path) {
        if (!TextUtils.isEmpty(path)) {
            clearDirectory(new File(path));
        }
    }

    public static String getCacheDirPath() {
        // All paths are the external storage root + rootDirName + name, so rootDirName must
        // carry its own slashes. mkdir creates only the last level; a missing parent causes a
        // silent failure, and the path is returned anyway.
        File file = new File(Environment.getExternalStorageDirectory() + rootDirName + cacheDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory() + rootDirName + cacheDirName;
    }

    public static String getThumbDirPath() {
        File file = new File(Environment.getExternalStorageDirectory() + rootDirName + thumbDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory() + rootDirName + thumbDirName;
    }

    public static String getExportDirPath() {
        File file = new File(Environment.getExternalStorageDirectory() + rootDirName + exportDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory() + rootDirName + exportDirName;
    }

    /**
     * The only getter whose mkdir creates the rootDirName level itself; the other getters depend
     * on that level already existing.
     */
    public static String getRootDirPath() {
        File file = new File(Environment.getExternalStorageDirectory() + rootDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory() + rootDirName;
    }

    public static String getPhotoDirPath() {
        File file = new File(Environment.getExternalStorageDirectory() + rootDirName + photoDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory() + rootDirName + photoDirName;
    }

    public static String getAppDirPath() {
        File file = new File(Environment.getExternalStorageDirectory() + rootDirName + appDirName);
        if (!file.exists()) {
            file.mkdir();
        }
        return Environment.getExternalStorageDirectory() + rootDirName + appDirName;
    }

    /**
     * The outer catch covers an asset that cannot be opened and an output file that cannot be
     * created. The inner catch covers read and write errors during the copy, and both only log.
     */
    public static void copyAsset(Context context, String assetFileName, String outFilePath) {

        try {
            InputStream in = context.getAssets().open(assetFileName);
            OutputStream out = new FileOutputStream(outFilePath);

            try {
                copyStream(in, out);
                in.close();
                out.flush();
                out.close();
            } catch (final IOException e) {
                Log.e("tag", "Failed to copy asset file: " + outFilePath, e);
            }

        } catch (final IOException e) {
            Log.e("tag", "Failed to copy asset file: " + outFilePath, e);
        }
    }

    /**
     * Deletes children before their directory, since File.delete fails on a directory that is not
     * empty. A null, missing or non-writable file is skipped together with everything under it. A
     * null from listFiles skips the children, and the result of each delete is ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.canWrite() || !file.exists()) return;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Applies the same guards, then deletes every child through deleteRecursively but keeps the
     * directory; on a plain file it does nothing.
     */
    public static void clearDirectory(File file) {
        if (file == null || !file.canWrite() || !file.exists()) return;

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursively(child);
                }
            }
        }
    }

    /**
     * mkdirs creates any missing parents, rootDirName included, so once this has run every getter
     * finds its directory present. tempDirName is created here, although no getter returns it.
     */
    public static void createAppDirs() {
        File file;
        String[] dirs = {cacheDirName,
                thumbDirName,
                exportDirName,
                tempDirName,
                photoDirName,
                appDirName};
        for (String dir : dirs) {
            file = new File(Environment.getExternalStorageDirectory() + rootDirName + dir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

}
