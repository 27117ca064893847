/*
 * Mutable model for one selectable media entry: a path, a video flag, a folder name, an enabled
 * flag and a checked state that starts false.
 */
package unnamed;

public class SelectableItem {
    public String path;
    public boolean isVideo;
    public String folderName;
    public boolean isEnabled;
    public boolean checked;

    public SelectableItem(String path, boolean isVideo, String folderName,boolean isEnabled) {
        this.path = path;
        this.isVideo = isVideo;
        this.folderName = folderName;
        this.isEnabled=isEnabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
