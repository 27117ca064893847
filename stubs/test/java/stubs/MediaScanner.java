package stubs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's media scanner behind MediaScannerConnection.scanFile (Robolectric's own
 * shadow only records the paths): each path is entered in the media store (MediaStore.Files,
 * external) with its _data and MIME type, the given one or else its extension's; a path already
 * entered keeps its entry; a path with no file there is not entered. The listener, when there is
 * one, gets the path and the entry's Uri (null when nothing was entered).
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class MediaScanner {
    /**
     * Runs inline and calls the listener before returning; the platform scans in the background
     * and calls back later.
     */
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ContentResolver resolver = context.getContentResolver();
        Uri files = MediaStore.Files.getContentUri("external");
        for (int i = 0; i < paths.length; i++) {
            if (!new File(paths[i]).exists()) {
                if (callback != null) {
                    callback.onScanCompleted(paths[i], null);
                }
                continue;
            }
            Uri uri;
            try (Cursor entry = resolver.query(files, new String[]{MediaStore.MediaColumns._ID},
                    MediaStore.MediaColumns.DATA + "=?", new String[]{paths[i]}, null)) {
                // The media store makes up its own _data on insert; the real one is set next.
                uri = entry.moveToFirst() ? ContentUris.withAppendedId(files, entry.getLong(0))
                        : resolver.insert(files, new ContentValues());
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, paths[i]);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeTypes != null ? mimeTypes[i]
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(paths[i].substring(paths[i].lastIndexOf('.') + 1)));
            resolver.update(uri, values, null, null);
            if (callback != null) {
                callback.onScanCompleted(paths[i], uri);
            }
        }
    }
}
