/*
 * Routes taps on a RecyclerView's item views to a callback that receives the adapter position.
 * addTo reuses the instance kept in the view's tag or builds one; a new instance tags itself and
 * registers an attach listener. Each child view that attaches later gets the shared click and
 * long-click handlers, but only for item listeners already set at that moment. A tap is mapped
 * back to an adapter position through the view's holder and forwarded with the RecyclerView and
 * the view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import photovideo.videoeditor.R;

public class ItemClickSupport {
    private final RecyclerView mRecyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Handlers are installed only on attach, so an item listener reaches only the views that
     * attach after it is set.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            if (onItemClickListener != null) {
                view.setOnClickListener(mOnClickListener);
            }
            if (onItemLongClickListener != null) {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null){
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter is
                // mid-update, and the value is passed on as is.
                onItemClickListener.onItemClick(mRecyclerView,mRecyclerView.
                        getChildViewHolder(v).getAdapterPosition(),v);
            }
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener == null){
                // Returning false leaves the long press unconsumed, so the view's normal handling
                // continues.
                return false;
            }else {
                return onItemLongClickListener.onItemLongClick(mRecyclerView, mRecyclerView.
                        getChildViewHolder(v).getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView){
        mRecyclerView =recyclerView;
        mRecyclerView.setTag(R.id.item_click_support,this);
        mRecyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView){
        // The tag lookup keeps one instance per RecyclerView, so repeated calls return the same
        // object and add no second attach listener.
        ItemClickSupport itemClickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        if (null == itemClickSupport){
            itemClickSupport =new ItemClickSupport(recyclerView);
        }
        return itemClickSupport;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
        return this;
    }
    public interface OnItemClickListener{
        public void onItemClick(RecyclerView recyclerView,int position,View v);
    }

    public interface OnItemLongClickListener  {
        public boolean onItemLongClick(RecyclerView recyclerView,int position,View v);
    }
}
