/*
 * RecyclerView adapter that shows an array of drawable resource ids as square tiles of a fixed
 * side, loaded with Glide centre-cropped and without disk caching. onBindViewHolder casts the
 * holder it gets and passes it to bindViewHolder, which sizes the tile and starts the load. The
 * array can be swapped with setResourceIds, which does not notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import photovideo.videoeditor.R;

public class ResourceRecyclerAdapter extends RecyclerView.Adapter {

    private int[] resourceIds;
    private Context context;

    private int itemSize = 0;
    public ResourceRecyclerAdapter(Context context, int[] resourceIds, int size) {
        this.context = context;
        this.resourceIds = resourceIds;
        this.itemSize = size;
    }


    /**
     * Swaps the array only; nothing is notified here, so bound tiles keep their old images until
     * the list rebinds.
     */
    public ResourceRecyclerAdapter setResourceIds(int[] resourceIds) {
        this.resourceIds = resourceIds;
        return this;
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.resource_item, parent, false);
        return new ResourceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder always returning a ResourceViewHolder.
        bindViewHolder((ResourceViewHolder) holder, position);
    }

    public void bindViewHolder(ResourceViewHolder holder, int position) {
        final int resId = resourceIds[position];
        // Both sides are set on every bind, so recycled holders stay square at itemSize.
        holder.container.getLayoutParams().height = itemSize;
        holder.container.getLayoutParams().width = itemSize;

        Glide.with(context)
                .load(resId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        // The count follows the array currently held, including one swapped in through
        // setResourceIds.
        return resourceIds.length;
    }

    class ResourceViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private ImageView imageView;

        ResourceViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.llForm);
            imageView = (ImageView) itemView.findViewById(R.id.view_resource);
        }
    }
}
