/*
 * Groups video entries under a fixed album id and name. Entries are appended with addEntry, then
 * sortEntries orders them newest-first by dateModified and records the first as latest. Until
 * sortEntries has run, latest stays null.
 */
package videoPicker.VideoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class VideoAlbumEntry implements Serializable{

    public final int id;

    public final String name;

    public VideoEntry latest;

    public final ArrayList<VideoEntry> entries = new ArrayList<>();

    public VideoAlbumEntry(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public void addEntry(VideoEntry entry) {
        this.entries.add(entry);
    }

    public void sortEntries() {
        Collections.sort(this.entries, new Comparator<VideoEntry>() {
            private int compareByDateDesc(VideoEntry f1, VideoEntry f2) {
                return (int) (f2.dateModified - f1.dateModified);
            }

            @Override
            public int compare(VideoEntry f1, VideoEntry f2) {
                return compareByDateDesc(f1, f2);
            }
        });
        // With no entries, get(0) throws IndexOutOfBoundsException, so at least one addEntry must
        // come before this sort.
        this.latest = this.entries.get(0);
    }

}
