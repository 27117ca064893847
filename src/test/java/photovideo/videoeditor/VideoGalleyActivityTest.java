package photovideo.videoeditor;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaMetadataRetriever;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.RandomAccessFile;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleyActivityTest {

    @Test
    public void listsTheDevicesVideosWithTitleSizeAndLength() throws Exception {
        File clip = new File(Environment.getExternalStorageDirectory(), "Movies/walk.mp4");
        clip.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(clip, "rw")) {
            file.setLength(3500000);
        }
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, "walk");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        Uri row = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, clip.getAbsolutePath());
        resolver.update(row, values, null, null);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(clip.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        VideoGalleyActivity screen = Robolectric.buildActivity(VideoGalleyActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.ListView);
        assertEquals(1, list.getAdapter().getCount());
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals("walk", ((TextView) shown.findViewById(R.id.TextView)).getText().toString());
        assertEquals("3MB", ((TextView) shown.findViewById(R.id.txtSize)).getText().toString());
        assertEquals("1:05", ((TextView) shown.findViewById(R.id.txtTime)).getText().toString());
    }
}
