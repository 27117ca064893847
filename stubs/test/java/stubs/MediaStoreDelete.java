package stubs;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Stand-in for the phone's media store in its delete over a collection (as
 * content://media/external/file with "_data=?"): the entries the selection matches are removed and
 * counted, none giving 0. Robolectric's media store also matches the collection's name as an _id,
 * so such a delete finds nothing and throws. The rest is Robolectric's ContentResolver shadow.
 * Registered in src/test/resources/robolectric.properties.
 */
@Implements(ContentResolver.class)
public class MediaStoreDelete extends ShadowContentResolver {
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
