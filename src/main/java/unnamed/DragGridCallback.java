/*
 * Contract for a drag-reorderable grid: which cells may move, moving one, and the column count.
 */
package unnamed;

public interface DragGridCallback {
    boolean isItemDraggable(int position);

    void moveItem(int startPosition, int endPosition);

    int getColumnCount();
}
