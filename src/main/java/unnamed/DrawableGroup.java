package unnamed;

/**
 * One named group of drawable ids with its cover icon. getItems and getIds both give the ids, in
 * the order they are shown; nothing reads the name or the icon.
 */
public class DrawableGroup {

    private final int[] ids;

    /**
     * The name and iconRes are dropped. The ids array is kept as given, not copied.
     */
    public DrawableGroup(String name, int iconRes, int[] ids) {
        this.ids = ids;
    }

    public int[] getItems() {
        return ids;
    }

    public int[] getIds() {
        return ids;
    }
}
