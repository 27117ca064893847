package unnamed;

/**
 * One photo of the phone's gallery: its MediaStore id (-1 when it does not come from the gallery)
 * and its file path.
 */
public class PhotoItem {
    private final long id;
    private final String path;
    /**
     * Read directly within the package; unlike id and path it has no getter.
     */
    final String album;

    public PhotoItem(long id, String path, String album) {
        this.id = id;
        this.path = path;
        this.album = album;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
