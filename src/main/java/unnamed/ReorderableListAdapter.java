/*
 * Abstract list adapter that holds an ordered list of items, gives each one a stable id when it is
 * added, and lets every position be dragged. moveItem reorders the list and redraws only when the
 * target index is within the current count. clear and replaceItems reset the ids and the items
 * together, so the id map and the list stay in step. Subclasses supply getView.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class ReorderableListAdapter extends StableIdBaseAdapter {

    private Context mContext;
    private ArrayList<Object> mItems = new ArrayList<Object>();
    private int columnCount;

    public ReorderableListAdapter(final Context context, final List<?> items, int columnCount) {
        mContext = context;
        this.columnCount = columnCount;
        addItems(items);
    }

    private void addItems(final List<?> items) {
        registerAll(items);
        mItems.addAll(items);
    }

    @Override
    public boolean isItemDraggable(int position) {
        return true;
    }

    @Override
    public void moveItem(int startPosition, int endPosition) {
        // Only the end index is checked; the start index is taken from the drag and passed on as
        // it is.
        if (endPosition < getCount()) {
            DragUtils.moveListItem(mItems, startPosition, endPosition);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        clearIds();
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    protected Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return mItems.get(position);
    }

    public void replaceItems(final List<?> items) {
        clear();
        // clear has already notified once, so a replace triggers two redraw requests.
        addItems(items);
        notifyDataSetChanged();
    }
}
