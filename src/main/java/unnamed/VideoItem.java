package unnamed;

/**
 * One device video as the gallery lists it (VideoInfo is the same record).
 */
public class VideoItem {
    /**
     * Fields start null; nothing in this class fills or checks them.
     */
    public String thumbnailPath;
    public String videoPath;
    public String title;
    public String mimeType;
}
