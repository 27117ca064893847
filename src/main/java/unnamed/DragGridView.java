/*
 * A long press on a draggable cell starts a drag; each move asks the adapter to move that cell to
 * the cell under the finger, and lifting or cancelling ends it. Every step casts the adapter to
 * DragGridCallback.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid over a DragGridCallback adapter: a long press picks a cell up, and while the finger moves
 * the cell is moved to whichever cell lies under it; lifting the finger drops it.
 */
public class DragGridView extends GridView {
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning false leaves the long press unhandled, so no drag starts on a cell the
                // adapter marks fixed.
                if (!((DragGridCallback) getAdapter()).isItemDraggable(position)) {
                    return false;
                }
                dragPosition = position;
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        setNumColumns(((DragGridCallback) adapter).getColumnCount());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragPosition != INVALID_POSITION) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                int target = pointToPosition((int) event.getX(), (int) event.getY());
                DragGridCallback callback = (DragGridCallback) getAdapter();
                if (target != INVALID_POSITION && target != dragPosition && callback.isItemDraggable(target)) {
                    callback.moveItem(dragPosition, target);
                    // Following the cell keeps later moves relative to where it now sits: dragging
                    // from 2 over 5 calls moveItem(2, 5), and further moves over 5 do nothing.
                    dragPosition = target;
                }
                // Consuming the move while dragging keeps it from reaching the grid's own
                // scrolling.
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                dragPosition = INVALID_POSITION;
            }
        }
        return super.onTouchEvent(event);
    }
}
