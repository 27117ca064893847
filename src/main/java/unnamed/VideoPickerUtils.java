/*
 * Builds video albums from MediaStore and offers two small lookups for the picker's lists.
 * findAlbums reads five columns from the external video table newest first and groups the rows by
 * parent folder. Albums keep the order in which each folder's newest video was seen, and each
 * album's entries are then sorted. findCapturedAlbum picks an album by folder name, and
 * findPosition walks up from a clicked view to its row to get the adapter position.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import videoPicker.VideoModel.VideoAlbumEntry;
import videoPicker.VideoModel.VideoEntry;
import videoPicker.VideoUtil.VideoPicker;

public class VideoPickerUtils {

    private static final String[] VIDEO_COLUMNS = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE};

    /**
     * The phone's videos from MediaStore, one album per folder, named after the folder. Albums come
     * in the order of their newest video, and each album's entries newest first.
     */
    public static ArrayList<VideoAlbumEntry> findAlbums(Context context, VideoPicker picker) {
        // A LinkedHashMap keeps insertion order, which is the order of each folder's first
        // (newest) row.
        LinkedHashMap<String, VideoAlbumEntry> albums = new LinkedHashMap<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_COLUMNS, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        // A null cursor skips the loop, and an empty list is returned.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    VideoEntry entry = VideoEntry.fromCursor(cursor);
                    File folder = new File(entry.path).getParentFile();
                    // Albums are keyed by full folder path, not by name, so two different folders
                    // both called Camera stay separate albums that show the same name.
                    VideoAlbumEntry album = albums.get(folder.getPath());
                    if (album == null) {
                        // The album id is its insertion index, so ids run 0, 1, 2 in album order.
                        album = new VideoAlbumEntry(albums.size(), folder.getName());
                        albums.put(folder.getPath(), album);
                    }
                    album.addEntry(entry);
                }
            } finally {
                // The cursor is closed in finally, even if building an entry throws.
                cursor.close();
            }
        }
        for (VideoAlbumEntry album : albums.values()) {
            album.sortEntries();
        }
        return new ArrayList<>(albums.values());
    }

    public static VideoAlbumEntry findCapturedAlbum(ArrayList<VideoAlbumEntry> albums) {
        for (VideoAlbumEntry album : albums) {
            // An exact, case-sensitive match on the folder name. The first matching album is
            // returned, or null if none matches.
            if (album.name.equals("captured_images")) {
                return album;
            }
        }
        return null;
    }

    /**
     * The adapter position of the row (the view with id rowId) that holds the given view.
     */
    public static int findPosition(View view, int rowId, RecyclerView recyclerView) {
        // Climbs from the clicked child up to the view whose id is rowId, which is the row the
        // RecyclerView knows.
        while (view.getId() != rowId) {
            view = (View) view.getParent();
        }
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row has no
        // current adapter position.
        return recyclerView.getChildAdapterPosition(view);
    }

    public interface AlbumClickListener {
        void onItemClick(View itemView);
    }

    public interface VideoClickListener {
        void onItemClick(View itemView, ImageView thumbnail, ImageView checkView);
    }
}
