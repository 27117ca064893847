/*
 * Grid adapter for a drag-reorderable list of image paths, shown as square cells numbered from 1,
 * each with either an edit icon or a delete button depending on delete mode. It keeps its own
 * paths list beside the base class's items: moveItem reorders both, and getView reads paths. Each
 * cell loads its bitmap through a Glide target held in its holder, and that target is cleared when
 * the cell is reused. Tapping delete turns delete mode off and asks the activity to remove the
 * image at that position.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.Activity2;
import photovideo.videoeditor.slideshow.gallerynew.ui.SquareImageView;

public class ImageGridAdapter extends ReorderableListAdapter {
    private Activity2 activity;

    /**
     * getView indexes this list, so it has to match the base items in length and order for
     * numbering and drag moves to line up.
     */
    private ArrayList<String> paths;
    private boolean deleteMode = false;
    private int itemSize;

    public ImageGridAdapter(Activity2 activity, List<String> items, int columnCount, int size) {
        super(activity, items, columnCount);
        paths = new ArrayList<>();
        // paths is a separate copy from the base list; moveItem reorders both.
        paths.addAll(items);
        this.activity = activity;
        this.itemSize = size;
    }


    /**
     * Replaces the displayed list outright; the base items and their stable ids stay unchanged,
     * and no redraw is requested.
     */
    public ImageGridAdapter setPaths(ArrayList<String> paths) {
        this.paths = paths;
        return this;
    }

    @Override
    public void moveItem(int startPosition, int endPosition) {
        // This is the bound the base class also uses, so paths moves exactly when the base list
        // does and the two stay in step.
        if (endPosition < getCount()) {
            DragUtils.moveListItem(paths, startPosition, endPosition);
        }
        // The base class moves its own items and calls notifyDataSetChanged, which redraws the
        // grid with both lists already reordered.
        super.moveItem(startPosition, endPosition);
    }

    public ImageGridAdapter setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.item_grid_drag, null);
            viewHolder = new GridViewHolder(convertView);

            // Sizing happens only when a cell is first inflated; reused cells keep it because
            // itemSize never changes.
            viewHolder.container.getLayoutParams().width = itemSize;
            viewHolder.container.getLayoutParams().height = itemSize;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }


        // A recycled cell's earlier load is cancelled first, so it can't finish last over this one.
        if (viewHolder.target != null) {
            Glide.clear(viewHolder.target);
        }
        // Decodes at 200x200, centre-cropped, and sets the bitmap by hand in onResourceReady
        // instead of loading straight into the view.
        viewHolder.target = Glide.with(activity)
                .load(paths.get(position))
                .asBitmap()
                .centerCrop()
                .placeholder(R.color.colorTranparent) //set place holder when loading image
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>(200, 200) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        viewHolder.imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // Runs when the target is cleared on reuse, blanking the cell so the
                        // previous image doesn't show while the new one loads.
                        viewHolder.imageView.setImageResource(android.R.color.transparent);
                    }
                });

        // Positions are zero-based, so cell 0 shows "1".
        viewHolder.positionText.setText(String.valueOf(position + 1));
        if (deleteMode) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
            viewHolder.editIcon.setVisibility(View.GONE);
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.editIcon.setVisibility(View.VISIBLE);
        }
        // The listener is rebound on every getView so that it captures this cell's current
        // position.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete mode is turned off before the removal call, so any redraw afterwards
                // shows edit icons instead of delete buttons.
                deleteMode = false;

                activity.removeImageAt(position);
            }
        });
        return convertView;
    }

    public boolean isDelete() {
        return deleteMode;
    }

    private class GridViewHolder {
        private SquareImageView imageView;
        private ImageView deleteButton;
        private TextView positionText;
        private ImageView editIcon;
        private RelativeLayout container;
        /**
         * The last Glide target started for this cell, kept so a reuse can cancel it.
         */
        private SimpleTarget<Bitmap> target;

        private GridViewHolder(View view) {
            editIcon = (ImageView) view.findViewById(R.id.imageEdit);
            imageView = (SquareImageView) view.findViewById(R.id.item_img);
            deleteButton = (ImageView) view.findViewById(R.id.imgeDelDrop);
            positionText = (TextView) view.findViewById(R.id.posImage);
            container = (RelativeLayout) view.findViewById(R.id.rMainPhoto);
        }
    }
}
