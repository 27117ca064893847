/*
 * Puts one two-second 160x120 clip in the Movies folder of external storage and pads it to a fixed
 * byte length. It records the clip in the MediaStore video collection with a title and MIME type,
 * then builds the gallery activity and checks the title, size and length texts of the single list
 * row.
 */
package photovideo.videoeditor;

import android.content.ContentValues;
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

    @Test
    public void listsTheDevicesVideosWithTitleSizeAndLength() throws Exception {
        File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "Movies"), "walk.mp4", 2, 160, 120, false);
        try (RandomAccessFile file = new RandomAccessFile(clip, "rw")) {
            // The file is padded to 3,500,000 bytes, which the size assertion below expects to see
            // shown as "3MB".
            file.setLength(3500000);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, "walk");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // Registers the clip in the external video collection under its absolute path; the list
        // below is expected to hold exactly this one entry.
        TestMedia.enterInMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, clip.getAbsolutePath());

        VideoGalleyActivity screen = Robolectric.buildActivity(VideoGalleyActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.ListView);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate and bind a fresh row for position 0, so its
        // texts can be read without laying out the list.
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals("walk", ((TextView) shown.findViewById(R.id.TextView)).getText().toString());
        assertEquals("3MB", ((TextView) shown.findViewById(R.id.txtSize)).getText().toString());
        // The clip was made two seconds long, so its length reads 0:02.
        assertEquals("0:02", ((TextView) shown.findViewById(R.id.txtTime)).getText().toString());
    }
}
