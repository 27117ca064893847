/*
 * Collects one album's row ids as they are added and derives the count and storage labels the
 * album list shows; the thumbnail can be replaced later.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** One media bucket of AlbumGalleryAdapter: its name, the table (0 video, else image) and storage (0 internal, else external) it came from, and its row ids. */
public class Album {
    private final String name;
    private final int type;
    private final int storage;
    private final int maxSelection;
    /**
     * getIds returns this same list, so ids a caller adds there also change the count label.
     */
    private final ArrayList<Integer> ids = new ArrayList<>();
    private final ArrayList<Integer> selected = new ArrayList<>();
    private Bitmap thumbnail;

    public Album(String name, int type, int storage, int maxSelection, Bitmap thumbnail) {
        this.name = name;
        this.type = type;
        this.storage = storage;
        this.maxSelection = maxSelection;
        this.thumbnail = thumbnail;
    }

    public void addId(int id) {
        ids.add(id);
    }

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * The label is the id count as text: three added ids give "3".
     */
    public String getCountLabel() {
        return String.valueOf(ids.size());
    }

    /**
     * Only 0 reads as internal; 1 or any other value gives "External".
     */
    public String getLocationLabel() {
        return storage == 0 ? "Internal" : "External";
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Matches the position as a boxed value among the stored entries, not as an index.
     */
    public boolean isSelected(int position) {
        return selected.contains(position);
    }
}
