/*
 * Binds each PhotoItem to a row: Glide loads the file at the item's path, centre-cropped, and a
 * click on the remove icon passes the item to the hosting PickImageActivity's removePhoto.
 * setItems replaces the whole list and redraws every row. The Context given to the constructor
 * must be that activity for the cast in the click handler to succeed.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.PickImageActivity;

/**
 * The strip of picked photos; each one's remove icon takes it out of the selection again.
 */
public class SelectedPhotosAdapter extends RecyclerView.Adapter<SelectedPhotosAdapter.PhotoHolder> {
    private final Context context;
    private final int removeIconRes;
    /**
     * The list starts empty so getItemCount works before setItems is called. Later, the caller's
     * list is held by reference rather than copied.
     */
    private ArrayList<PhotoItem> items = new ArrayList<>();

    public SelectedPhotosAdapter(Context context, int removeIconRes) {
        this.context = context;
        this.removeIconRes = removeIconRes;
    }

    public void setItems(ArrayList<PhotoItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_selected_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoHolder holder, int position) {
        // photo is final and captured by the listener, so a click removes the item bound at that
        // moment. Because each bind sets a new listener, a recycled holder never removes its
        // previous item.
        final PhotoItem photo = items.get(position);
        Glide.with(context).load(new File(photo.getPath())).centerCrop().into(holder.image);
        holder.remove.setImageResource(removeIconRes);
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((PickImageActivity) context).removePhoto(photo);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PhotoHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView remove;

        PhotoHolder(View view) {
            super(view);
            // The holder looks up its two views once, so binds do not search the row again.
            image = (ImageView) view.findViewById(R.id.selected_photo_image);
            remove = (ImageView) view.findViewById(R.id.selected_photo_remove);
        }
    }
}
