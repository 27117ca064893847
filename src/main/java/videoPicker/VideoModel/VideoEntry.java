/*
 * Holds a video record built from a MediaStore cursor row through a builder. Builder.fromCursor
 * reads the id, file path, modification date and duration columns, and turns the duration into
 * display text. build then copies the builder's fields into a VideoEntry. Equality compares only
 * path, so two entries for the same file are equal whatever their other fields. The selected and
 * checked flags are mutable and play no part in that comparison.
 */
package videoPicker.VideoModel;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.Serializable;

import unnamed.DurationFormatter;

public class VideoEntry implements Serializable {

    public final String path;
    public final int entryId;
    public final long dateModified;
    public final String duration;
    public final String extra;

    public boolean selected = false;

    public boolean checked = false;

    public VideoEntry(Builder builder) {
        this.path = builder.path;
        this.entryId =builder.entryId;
        this.dateModified = builder.dateModified;
        this.duration = builder.duration;
        this.extra =builder.extra;

    }

    public static VideoEntry fromCursor(Cursor cursor) {
        return Builder.fromCursor(cursor).build();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof VideoEntry && ((VideoEntry) obj).path.equals(this.path);
    }

    @Override
    public String toString() {
        return "ImageEntry{" +
                "path='" + path + '\'' +
                '}';
    }

    /**
     * Only path is fixed when the builder is made. entryId, dateModified and duration are set by
     * chained setters that each return this same builder. Any field left unset keeps its Java
     * default, 0 or null.
     */
    public static class Builder {

        private final String path;
        private int entryId;
        private long dateModified;
        private String duration;
        private String extra;

        public static  int    count = -1;

        public Builder(String path) {
            this.path = path;
        }

        /**
         * The cursor must already be positioned on a row, and each column index is looked up by
         * name on every call.
         */
        public static Builder fromCursor(Cursor c) {

            int dataColumn = c.getColumnIndex(MediaStore.MediaColumns.DATA);
            int idColumn = c.getColumnIndex(MediaStore.Video.Thumbnails._ID);
            int dateColumn = c.getColumnIndex(MediaStore.Files.FileColumns.DATE_MODIFIED);
            int durationColumn = c.getColumnIndex(MediaStore.Files.FileColumns.DURATION);
            int sizeColumn= c.getColumnIndex(MediaStore.MediaColumns.SIZE);

            int entryId = c.getInt(idColumn);
            String path = c.getString(dataColumn);
            // A row without a duration counts as 0 ms.
            String duration= c.isNull(durationColumn) ? "0" : c.getString(durationColumn);
            // The size is read but never passed to the builder, so built entries always get a
            // null extra.
            String size= c.getString(sizeColumn);
            long dateModified = c.getLong(dateColumn);

            // Long.parseLong throws NumberFormatException if the duration column holds non-numeric
            // text, and that text is parsed again in the return line below.
            System.out.println("DD"+ DurationFormatter.formatDuration(Long.parseLong(duration)));
             // The duration is stored as text formatted by DurationFormatter, not as the raw number.
             return   new Builder(path ).setEntryId(entryId).setDateModified(dateModified).setDuration(DurationFormatter.formatDuration(Long.parseLong(duration)));
        }


        public Builder setEntryId(int id) {
            this.entryId = id;
            return this;
        }

        public  Builder setDateModified(long modified)
        {
            this.dateModified  = modified;
            return this;
        }



        public  Builder setDuration(String duration)
        {
           this.duration =  duration;
            System.out.println("DD-1"+ duration);
            return  this;
        }

        /**
         * This can be called more than once, and each call makes a new entry from the builder's
         * current fields.
         */
        public VideoEntry build() {
            return new VideoEntry(this);
        }
    }

}
