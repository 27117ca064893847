/*
 * A RecyclerView adapter that lists VideoEntity items with a title, a formatted duration and a
 * thumbnail loaded by Glide, and offers share and delete from each row's overflow menu. Tapping
 * the overflow icon stores that row's position in selectedPosition and opens a popup. The menu
 * listener and the delete dialog both read that field later to pick the video, so it must still
 * point at the same item when they run. Sharing needs a BaseAppCompat context, and the empty-view
 * call needs an Activity4.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;

import java.util.List;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.Activity4;
import photovideo.videoeditor.slideshow.BaseAppCompat;
import photovideo.videoeditor.slideshow.mystudio.VideoEntity;

public class MyVideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<VideoEntity> videos;
    /**
     * Stays -1 until an overflow icon is tapped. The menu opens only after that tap sets the
     * field, so -1 is never read through the menu.
     */
    private int selectedPosition = -1;

    public MyVideoAdapter(Context context, List<VideoEntity> videos) {
        this.context = context;
        this.videos = videos;
    }

    private void showMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_myvideo, popupMenu.getMenu());
        // A fresh listener for each popup; it holds no state and reads selectedPosition at click
        // time.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener());
        popupMenu.show();
    }

    class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        private MenuItemClickListener() {
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returning true marks the item as handled; any other id falls through to false.
            switch (menuItem.getItemId()) {
                // Shares the file with the app name and a store link built from
                // DeviceUtils.playStoreUrlPrefix plus this package name.
                case R.id.share_menu:
                    ((BaseAppCompat) context).shareFile(videos.get(selectedPosition).getFilePath(),
                            context.getString(R.string.app_name),
                            DeviceUtils.playStoreUrlPrefix + context.getPackageName());
                    return true;
                case R.id.delete_menu:
                    confirmDelete();
                    return true;
                default:
            }
            return false;
        }
    }

    private void confirmDelete() {
        new MaterialDialog.Builder(context)
                .title(R.string.delete).content(R.string.delete_content)
                .positiveText(R.string.ok).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Deletes the file first, then removes the list entry.
                        // notifyDataSetChanged rebinds every row, so each overflow listener
                        // captures its new position.
                        FileUtils.deletePath(videos.get(selectedPosition).getFilePath());
                        videos.remove(selectedPosition);
                        notifyDataSetChanged();
                        // Checked after removal, so deleting the last video shows the empty view.
                        if (videos.size() == 0) {
                            ((Activity4) context).showEmptyView();
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView, durationView;
        private ImageView thumbnailView, overflowView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            durationView = (TextView) itemView.findViewById(R.id.count);
            thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);
            overflowView = (ImageView) itemView.findViewById(R.id.overflow);
        }
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.my_video_item, parent, false));
    }

    public void bindViewHolder(final VideoViewHolder viewHolder, final int position) {
        VideoEntity video = videos.get(position);
        // replace removes ".mp4" wherever it appears in the name, not only at the end.
        viewHolder.titleView.setText(video.getFileName().replace(".mp4",""));
        viewHolder.durationView.setText(DurationFormatter.formatDuration(video.getDuration()));
        Glide.with(context).load(video.getFilePath()).into(viewHolder.thumbnailView);

        viewHolder.overflowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time, not a live adapter position.
                selectedPosition = position;
                showMenu(viewHolder.overflowView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This adapter creates only VideoViewHolder, so the cast holds for the holders it
        // receives.
        bindViewHolder((VideoViewHolder)viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createVideoViewHolder(viewGroup,viewType);
    }
}
