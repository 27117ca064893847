package photovideo.videoeditor;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleyActivityTest {

    /** The phone's media store holding one video and no stored thumbnails. */
    public static class Media extends ContentProvider {
        static Object[] video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(video);
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void listsTheDevicesVideosWithTitleSizeAndLength() throws Exception {
        File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "Movies"), "walk.mp4", 2, 160, 120, false);
        try (RandomAccessFile file = new RandomAccessFile(clip, "rw")) {
            file.setLength(3500000);
        }
        Robolectric.setupContentProvider(Media.class, "media");
        Media.video = new Object[] {7, clip.getAbsolutePath(), "walk", "video/mp4"};

        VideoGalleyActivity screen = Robolectric.buildActivity(VideoGalleyActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.ListView);
        assertEquals(1, list.getAdapter().getCount());
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals("walk", ((TextView) shown.findViewById(R.id.TextView)).getText().toString());
        assertEquals("3MB", ((TextView) shown.findViewById(R.id.txtSize)).getText().toString());
        assertEquals("0:02", ((TextView) shown.findViewById(R.id.txtTime)).getText().toString());
    }
}
