/*
 * BaseAdapter that shows an array of drawable resource ids as square grid cells, each loaded
 * through Glide centre-cropped with disk caching off. Cells are inflated once and reused through a
 * holder kept in the view's tag. The array can be swapped with setResourceIds, which does not
 * redraw by itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import photovideo.videoeditor.R;

public class ResourceGridAdapter extends BaseAdapter {

    private int[] resourceIds;
    private LayoutInflater inflater;
    private Context context;

    private int itemSize = 0;


    public ResourceGridAdapter(Context context, int[] resourceIds, int size) {
        this.context = context;
        this.resourceIds = resourceIds;
        this.itemSize = size;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    /**
     * Only swaps the array; no notify call is made here, so cells already on screen keep their old
     * images until the grid redraws.
     */
    public ResourceGridAdapter setResourceIds(int[] resourceIds) {
        this.resourceIds = resourceIds;
        return this;
    }

    @Override
    public int getCount() {
        return resourceIds.length;
    }

    @Override
    public Object getItem(int position) {
        return resourceIds[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change meaning whenever the array is swapped.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int resId = resourceIds[position];

        ResourceGridHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.resource_item, null);
            holder = new ResourceGridHolder(convertView);

            // The size is applied only on first inflation; reused cells keep it because itemSize
            // is fixed after construction.
            holder.container.getLayoutParams().height = itemSize;
            holder.container.getLayoutParams().width = itemSize;
            convertView.setTag(holder);
        } else {
            holder = (ResourceGridHolder) convertView.getTag();
        }
        // Loading into the same ImageView replaces any earlier Glide request for it, so a reused
        // cell does not end up with a stale image.
        Glide.with(context)
                .load(resId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(holder.imageView);

        return convertView;
    }

    class ResourceGridHolder {
        private LinearLayout container;
        private ImageView imageView;

        public ResourceGridHolder(View itemView) {
            container = (LinearLayout) itemView.findViewById(R.id.llForm);
            imageView = (ImageView) itemView.findViewById(R.id.view_resource);
        }

    }

}
