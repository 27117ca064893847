package stubs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the phone's media store where Robolectric's differs from it:
 * - a delete over a collection (as content://media/external/file with "_data=?") removes and
 *   counts the entries the selection matches, none giving 0. Robolectric's media store also
 *   matches the collection's name as an _id, so such a delete finds nothing and throws.
 * - a query on a MediaStore.Video.Thumbnails Uri answers from the thumbnails table, with the asked
 *   columns. Nothing on this device stores thumbnails, so the table holds no rows. Robolectric's
 *   store answers every media Uri from its files table, which has no video_id.
 * The rest is Robolectric's ContentResolver shadow.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(ContentResolver.class)
public class PhoneMediaStore extends ShadowContentResolver {
    @Implementation
    @Override
    protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (MediaStore.AUTHORITY.equals(uri.getAuthority()) && uri.getPathSegments().size() >= 3
                && uri.getPathSegments().subList(1, 3).equals(Arrays.asList("video", "thumbnails"))) {
            // The selection, its arguments and the sort order go unused here, unlike a real media
            // store; with no rows the answer is still empty.
            return new MatrixCursor(projection);
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Implementation
    @Override
    protected int delete(Uri uri, String where, String[] selectionArgs) {
        if (!MediaStore.AUTHORITY.equals(uri.getAuthority()) || where == null) {
            return super.delete(uri, where, selectionArgs);
        }
        int deleted = 0;
        try (Cursor entries = query(uri, new String[]{MediaStore.MediaColumns._ID}, where, selectionArgs, null)) {
            while (entries.moveToNext()) {
                deleted += super.delete(ContentUris.withAppendedId(uri, entries.getLong(0)), null, null);
            }
        }
        return deleted;
    }
}
