/*
 * Gives each registered item a stable id from a counter that keeps rising even after a clear,
 * keyed by the item itself in a hash map. getItemId looks the item up through the subclass's
 * getItem.
 */
package unnamed;

import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

public abstract class StableIdBaseAdapter extends BaseAdapter implements DragGridCallback {

    private HashMap<Object, Integer> mIdMap = new HashMap<Object, Integer>();
    private int nextStableID = 0;

    protected void assignStableId(final Object object) {
        mIdMap.put(object, nextStableID);
        nextStableID++;
    }

    @Override
    public final long getItemId(final int position) {
        if (position < 0 || position >= mIdMap.size()) {
            return -1;
        }
        // Items that are equal share one map entry, so a duplicate keeps the later id, and
        // positions at or beyond the map's smaller size get -1.
        return mIdMap.get(getItem(position));
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    protected void clearIds() {
        mIdMap.clear();
    }

    protected void registerAll(final List<?> items) {
        for (Object item : items) {
            assignStableId(item);
        }
    }
}
