/*
 * Lays adapter rows left to right in a sideways-dragged strip, creating only the rows that overlap
 * the view. A drag goes through scrollRows, which shifts every attached row, lets fillRows drop
 * rows that left the view into the recycled pool and add rows from the adapter at either end, then
 * pulls the strip back so neither end shows a gap. Data changes only set a flag; the next onLayout
 * drops all rows and rebuilds them from firstPosition and firstLeft, which every step keeps
 * matched to the attached children.
 */
package photovideo.videoeditor.multi_video;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.LinkedList;

/**
 * A list of adapter rows laid side by side and dragged sideways (the strip of picked videos).
 * Only the rows in view are attached; rows that leave it go back to the adapter as convertViews.
 * firstPosition is the adapter index of the leftmost attached row, firstLeft its left edge.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private int firstPosition;
    private int firstLeft;
    private boolean dataChanged;
    private boolean dragging;
    private float lastX;
    private final int touchSlop;
    private final LinkedList<View> recycled = new LinkedList<View>();
    /**
     * Any change or invalidation of the data is handled later, in onLayout, so several changes
     * before one layout cost one rebuild.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Rows and pooled views came from the previous adapter, so none are reused; firstPosition
        // and firstLeft are kept and only clamped at the next layout.
        removeAllViewsInLayout();
        recycled.clear();
        dataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /** The adapter index of the attached row holding view (AdapterView's own counts from 0). */
    @Override
    public int getPositionForView(View view) {
        // Climbs from a view inside a row to the row itself; a chain ending at a non-View parent,
        // or at none, means the view is not in this strip.
        while (view.getParent() != this) {
            if (!(view.getParent() instanceof View)) {
                return INVALID_POSITION;
            }
            view = (View) view.getParent();
        }
        return firstPosition + indexOfChild(view);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        if (dataChanged) {
            dataChanged = false;
            while (getChildCount() > 0) {
                recycle(0);
            }
            // Keeps the first row inside the new count; an empty adapter gives 0, and fillRows
            // then adds nothing.
            firstPosition = Math.max(0, Math.min(firstPosition, adapter.getCount() - 1));
        }
        // Re-places the attached rows side by side from firstLeft, as a new measure can change
        // their widths; scrollRows(0) then fills and clamps without moving them.
        int x = firstLeft;
        for (int i = 0; i < getChildCount(); i++) {
            x += placeRow(getChildAt(i), x);
        }
        scrollRows(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - lastX) > touchSlop) {
            // From here the rows get a cancel and the drag comes to onTouchEvent.
            dragging = true;
            lastX = ev.getX();
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && adapter != null) {
            scrollRows((int) (lastX - ev.getX()));
        }
        lastX = ev.getX();
        return true;
    }

    /** Moves the rows dx pixels to the left, then keeps the ends from leaving a gap. */
    private void scrollRows(int dx) {
        offsetRows(-dx);
        fillRows();
        int n = getChildCount();
        int shift = 0;
        // If the last adapter row is attached and ends short of the right border, the rows are
        // pushed right to close the gap, e.g. width 1000 with the last row ending at 800 gives
        // shift 200.
        if (n > 0 && firstPosition + n == adapter.getCount() && getChildAt(n - 1).getRight() < getWidth()) {
            shift = getWidth() - getChildAt(n - 1).getRight();
        }
        // The left end wins: if row 0 would then start right of 0, the shift instead brings it to
        // 0, so rows narrower in total than the view stay left-aligned.
        if (firstPosition == 0 && firstLeft + shift > 0) {
            shift = -firstLeft;
        }
        if (shift != 0) {
            offsetRows(shift);
            fillRows();
        }
        invalidate();
    }

    private void offsetRows(int dx) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetLeftAndRight(dx);
        }
        firstLeft += dx;
    }

    private void fillRows() {
        // A row wholly past the left border is dropped and the next becomes first; its left equals
        // the dropped row's right, since rows touch. At least one row always stays attached.
        while (getChildCount() > 1 && getChildAt(0).getRight() <= 0) {
            firstLeft = getChildAt(0).getRight();
            firstPosition++;
            recycle(0);
        }
        while (getChildCount() > 1 && getChildAt(getChildCount() - 1).getLeft() >= getWidth()) {
            recycle(getChildCount() - 1);
        }
        int right = getChildCount() == 0 ? firstLeft : getChildAt(getChildCount() - 1).getRight();
        while (right < getWidth() && firstPosition + getChildCount() < adapter.getCount()) {
            right += placeRow(addRow(firstPosition + getChildCount(), getChildCount()), right);
        }
        // A gap at the left is filled backwards; each new row is measured first to learn how far
        // left it must start.
        while (firstLeft > 0 && firstPosition > 0) {
            firstPosition--;
            View row = addRow(firstPosition, 0);
            measureRow(row);
            firstLeft -= row.getMeasuredWidth();
            placeRow(row, firstLeft);
        }
    }

    private View addRow(int position, int index) {
        // poll gives null when the pool is empty, so the adapter builds a fresh view; otherwise
        // the oldest recycled row is reused.
        View row = adapter.getView(position, recycled.poll(), this);
        LayoutParams params = row.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(row, index, params, true);
        return row;
    }

    private void measureRow(View row) {
        LayoutParams params = row.getLayoutParams();
        // Width is UNSPECIFIED so a WRAP_CONTENT row takes its own width; height is EXACTLY the
        // strip's, so MATCH_PARENT rows fill it.
        row.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.UNSPECIFIED), 0, params.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, params.height));
    }

    private int placeRow(View row, int left) {
        measureRow(row);
        row.layout(left, 0, left + row.getMeasuredWidth(), row.getMeasuredHeight());
        return row.getMeasuredWidth();
    }

    private void recycle(int index) {
        View row = getChildAt(index);
        removeViewInLayout(row);
        recycled.add(row);
    }
}
