/*
 * Callback that receives the current number of selected items each time the selection changes.
 */
package unnamed;

public interface OnSelectionChangedListener {
    void onSelectionCountChanged(int count);
}
