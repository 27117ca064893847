/*
 * Grid adapter for the videos of one album: each cell shows a Glide thumbnail, the file name, the
 * duration and selection styling driven by the VideoPicker's colors and flags. The check and play
 * icons are tinted once in the constructor and shared by every cell. Binding runs prepareView,
 * bindVideo and then updateSelection, and a tap goes from the holder's click listener to
 * onItemClick, which resolves the cell's position and hands that entry's path to picker.callback.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;

import photovideo.videoeditor.R;

import videoPicker.VideoModel.VideoAlbumEntry;
import videoPicker.VideoModel.VideoEntry;
import videoPicker.VideoUi.VideoPickerActivity;
import videoPicker.VideoUtil.VideoPicker;

public class VideoAdapter extends RecyclerView.Adapter implements VideoPickerUtils.VideoClickListener {

    protected final RecyclerView mRecyclerView;
    protected final VideoAlbumEntry album;
    protected final VideoPicker picker;
    /**
     * One wrapped, tinted instance each, set on every cell's image view rather than built per
     * bind.
     */
    protected final Drawable checkDrawable;
    protected final Drawable playDrawable;

    protected final Fragment fragment;
    private VideoSelectionListener listener;

    public VideoAdapter(Fragment fragment, VideoAlbumEntry album ,
                        RecyclerView recyclerView, VideoPicker picker) {
        this.fragment = fragment;
        this.album = album;
        mRecyclerView = recyclerView;
        this.picker = picker;
        // Must come after picker and mRecyclerView are assigned, because both builders read the
        // picker's tints and the list's context.
        this.checkDrawable = createCheckDrawable();
        this.playDrawable = createPlayDrawable();
        this.listener = new VideoPickerActivity();
    }

    private Drawable createCheckDrawable() {
        // Wrapping through DrawableCompat lets setTint work on API levels where Drawable has no
        // native tint support.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(
                mRecyclerView.getContext(), R.drawable.ic_action_done_white));
        DrawableCompat.setTint(drawable, picker.checkTint);
        return drawable;
    }

    private Drawable createPlayDrawable() {
        // Null when play is disabled; updateSelection then shows an empty video icon for checked
        // entries.
        if (!picker.playEnabled) return null;
        final Drawable playDrawable = DrawableCompat.wrap(ContextCompat.getDrawable(
                mRecyclerView.getContext(), R.drawable.ic_play_arrow));
        DrawableCompat.setTint(playDrawable, picker.playTint);
        return playDrawable;
    }

    /**
     * Hook called on the cell's root view at the start of every bind, before data and selection
     * are applied; a subclass can override it to adjust the cell.
     */
    public void prepareView(View itemView) {

    }

    public VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mRecyclerView.getContext());
        View itemView = inflater.inflate(R.layout.element_video, parent, false);
        // This adapter is the click listener, so taps come back to onItemClick.
        return new VideoViewHolder(itemView, this);
    }

    // ****************************************************************************************************
    // EVENT HANDLERS
    // ****************************************************************************************************

    @Override
    public void onItemClick(View itemView, ImageView thumbnail, ImageView checkView) {
        // The result indexes album.entries, so it has to be a valid adapter position for the
        // tapped cell.
        int position = VideoPickerUtils.findPosition(itemView, R.id.image_layout, mRecyclerView);

        // picker.callback must be set before any tap, as the path goes straight to it.
        picker.callback.onVideoSelected(album.entries.get(position).path);
        System.out.println("DD-OK+" + album.entries.get(position).path);
    }

    // ****************************************************************************************************
    // VIEW HOLDER CLASS
    // ****************************************************************************************************

    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final ImageView thumbnail;
        private final ImageView checkIcon;
        private final ImageView videoIcon;
        private final TextView nameText;
        private final TextView durationText;

        public VideoViewHolder(final View itemView, final VideoPickerUtils.VideoClickListener listener) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.image_thumbnail);
            checkIcon = (ImageView) itemView.findViewById(R.id.image_check);
            videoIcon = (ImageView) itemView.findViewById(R.id.image_video_icon);
            nameText = (TextView) itemView.findViewById(R.id.txtName);
            durationText = (TextView) itemView.findViewById(R.id.txtDuration);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the root view with its thumbnail and check icon; onItemClick uses
                    // only the view, to find the position.
                    listener.onItemClick(itemView, thumbnail, checkIcon);
                }
            });
        }
    }

    public void bindViewHolder(VideoViewHolder viewHolder, int position) {
        VideoEntry video = album.entries.get(position);
        prepareView(viewHolder.itemView);
        bindVideo(viewHolder, video);
        // Runs after bindVideo so its color filter and padding are the final state of the cell.
        updateSelection(viewHolder, video);
    }

    public void bindVideo(VideoViewHolder viewHolder, VideoEntry video) {
        Glide.with(this.fragment)
                .load(video.path)
                .centerCrop()
                .fitCenter()
                .into(viewHolder.thumbnail);
        // Only the last path segment is shown, e.g. a path ending in /clips/trip.mp4 shows
        // trip.mp4.
        viewHolder.nameText.setText(new File(video.path).getName());
        viewHolder.durationText.setText(video.duration);
    }

    /**
     * Holders are recycled, so each call resets what an earlier bind may have changed: the video
     * icon is hidden first, and both branches set the check background, color filter and padding.
     * A checked entry then overrides the filter with a multiply tint and shows the play icon.
     */
    public void updateSelection(VideoViewHolder viewHolder, VideoEntry video) {
        // set the check icon
        viewHolder.checkIcon.setImageDrawable(this.checkDrawable);
        // make sure the video icon is hidden
        viewHolder.videoIcon.setVisibility(View.GONE);

        // check if this entry is selected
        if (video.selected) {
            // update check background
            viewHolder.checkIcon.setBackgroundColor(picker.checkedBackground);
            // update view color filter
            viewHolder.thumbnail.setColorFilter(picker.checkedFilter);
            // update thumbnail padding
            int padding = mRecyclerView.getContext()
                    .getResources().getDimensionPixelSize(R.dimen.image_checked_padding);
            // Equal padding on all sides shrinks the thumbnail inside its cell, framing a selected
            // entry.
            viewHolder.itemView.setPadding(padding, padding, padding, padding);
        } else {
            // apply the unchecked background
            viewHolder.checkIcon.setBackgroundColor(picker.uncheckedBackground);
            // clear color filter
            viewHolder.thumbnail.setColorFilter(0);
            // clear padding
            viewHolder.itemView.setPadding(0, 0, 0, 0);
        }

        // adjust
        if (picker.pickMode == VideoPicker.PickMode.SINGLE_IMAGE)
            viewHolder.checkIcon.setVisibility(View.GONE);

        // check for the video tag
        if (video.checked) {
            // setColorFilter replaces the filter set above, so for a checked entry selectedTint
            // wins over checkedFilter; MULTIPLY scales each channel by the tint's, e.g. a channel
            // of 200 under a tint channel of 128 becomes about 100.
            viewHolder.thumbnail.setColorFilter(
                    picker.selectedTint, PorterDuff.Mode.MULTIPLY);
            viewHolder.videoIcon.setImageDrawable(playDrawable);
            viewHolder.videoIcon.setVisibility(View.VISIBLE);
        }
    }

    // ****************************************************************************************************
    // RECYCLER ADAPTER MANDATORY METHODS
    // ****************************************************************************************************

    @Override
    public int getItemCount() {
        // Row count follows album.entries, the same list bindViewHolder and onItemClick index.
        return album.entries.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VideoViewHolder.
        bindViewHolder((VideoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    // ****************************************************************************************************
    // INTERFACES
    // ****************************************************************************************************

    // Implemented by VideoPickerActivity
    public interface VideoSelectionListener {
        void onVideoSelected(String path);
    }
}
