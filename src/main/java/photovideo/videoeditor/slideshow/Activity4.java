/*
 * Builds the My Studio list from the root folder: each visible .mp4 file there becomes a
 * VideoEntity carrying its length, read with MediaMetadataRetriever; the list is sorted by
 * VideoSorter.sortDescending and shown in the RecyclerView, or, when there is none, the empty view
 * takes the list's place.
 */
package photovideo.videoeditor.slideshow;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.mystudio.VideoEntity;
import unnamed.FileUtils;
import unnamed.MyVideoAdapter;
import unnamed.VideoSorter;

/**
 * My Studio: the videos saved in the app's folder (where the slideshows are written), newest
 * first, each to share or delete.
 */
public class Activity4 extends BaseAppCompat {
    private RecyclerView videoList;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_studio);
        videoList = (RecyclerView) findViewById(R.id.video_list);
        emptyView = findViewById(R.id.empty_view);
        ArrayList<VideoEntity> videos = loadVideos();
        // With no videos the list gets neither a layout manager nor an adapter; only the empty
        // view is shown.
        if (videos.isEmpty()) {
            showEmptyView();
            return;
        }
        VideoSorter.sortDescending(videos);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoList.setAdapter(new MyVideoAdapter(this, videos));
    }

    private ArrayList<VideoEntity> loadVideos() {
        ArrayList<VideoEntity> videos = new ArrayList<VideoEntity>();
        // listFiles gives null when the folder is missing or can't be read, which also ends in the
        // empty view.
        File[] files = new File(FileUtils.getRootDirPath()).listFiles();
        if (files == null) {
            return videos;
        }
        for (File file : files) {
            // The suffix check is case-sensitive, and names starting with a dot, hidden files, are
            // left out.
            if (file.isFile() && file.getName().endsWith(".mp4") && !file.getName().startsWith(".")) {
                videos.add(new VideoEntity(file, durationOf(file)));
            }
        }
        return videos;
    }

    /** The video's length in ms, 0 when it can't be read. */
    private long durationOf(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            // A file without a duration entry yields null, whose parse throws and so also gives 0.
            return Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        }
    }

    public void showEmptyView() {
        videoList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
