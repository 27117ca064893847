package unnamed;

/**
 * Holds the path of the media the player opened.
 */
public class MediaHelper {
    private String source;

    public void setSource(String source) {
        // Stored as given, with no check for null.
        this.source = source;
    }
}
