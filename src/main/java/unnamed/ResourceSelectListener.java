/*
 * Receives the resource id of the item a user picked.
 */
package unnamed;

public interface ResourceSelectListener {
    void onResourceSelected(int resourceId);
}
