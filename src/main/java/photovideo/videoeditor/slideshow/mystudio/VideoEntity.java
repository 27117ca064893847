/*
 * Holds the path, name and modification time read from a file when it is built, with the length
 * passed in; nothing is read from the file again later.
 */
package photovideo.videoeditor.slideshow.mystudio;

import java.io.File;

/**
 * One saved video listed in My Studio.
 */
public class VideoEntity {
    private final String filePath;
    private final String fileName;
    private final long duration;
    private final long lastModified;

    /** duration in ms. */
    public VideoEntity(File file, long duration) {
        this.filePath = file.getAbsolutePath();
        this.fileName = file.getName();
        this.duration = duration;
        // File.lastModified gives 0 for a file that is gone or unreadable.
        this.lastModified = file.lastModified();
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getDuration() {
        return duration;
    }

    public long getLastModified() {
        return lastModified;
    }
}
