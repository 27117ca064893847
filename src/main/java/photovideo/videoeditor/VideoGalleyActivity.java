/*
 * Lists every video in the device's external media store, with a thumbnail path where one exists,
 * and on a tap reads the chosen row's file path and MIME type. The video cursor is kept in a field
 * so a list position can be mapped back to its row.
 */
package photovideo.videoeditor;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AppBaseActivity;
import unnamed.VideoItem;
import unnamed.VideoItemAdapter;

public class VideoGalleyActivity extends AppBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Held for onItemClick; loadVideos adds exactly one item per row, in cursor order, so list
     * positions match row positions.
     */
    Cursor cursor;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_galley);
        initViews();
        loadVideos();
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.ListView);
    }


    public void loadVideos() {
        Cursor thumbCursor;
        String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID };
        String[] videoColumns = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE };
        // managedQuery ties the cursor to this activity's lifecycle. With no selection or sort
        // order, every video row comes back in the provider's default order.
        cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, null);

        ArrayList<VideoItem> videoItems = new ArrayList<VideoItem>();
        if(cursor.moveToFirst()) {
            do {
                VideoItem videoItem = new VideoItem();
                int id=cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                // One thumbnail query per video, filtered on its id; with no match, thumbnailPath
                // stays unset for that item.
                thumbCursor = managedQuery (MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                if (thumbCursor.moveToFirst()) {
                    String uri = thumbCursor.getString(thumbCursor.getColumnIndex( MediaStore.Video.Thumbnails.DATA));
                    videoItem.thumbnailPath=uri;
                    Log.v("",videoItem.thumbnailPath);
                }
                videoItem.videoPath=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                videoItem.title=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                Log.v("", String.valueOf(videoItem.title));
                videoItem.mimeType=cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                Log.v("", String.valueOf(videoItem.mimeType));
                videoItems.add(videoItem);
            }while(cursor.moveToNext());
        }
        listView.setAdapter(new VideoItemAdapter(VideoGalleyActivity.this,videoItems));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // moveToPosition returns false for a position past the last row, and then nothing happens.
        if(cursor.moveToPosition(position)) {

            int vColumnIndex=cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int mColumnIndex=cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);

            String path=cursor.getString(vColumnIndex);
            String mimeType=cursor.getString(mColumnIndex);

            Bundle bundle =  new Bundle();
            // Uses the same "key" extra name that TrimVideoActivity.readVideoPath reads.
            bundle.putString("key",path);
        }
    }
}
