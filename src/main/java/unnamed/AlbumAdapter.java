/*
 * Album grid adapter: each row shows an album's latest entry as a Glide thumbnail, its name and
 * its entry count, colored from the VideoPicker taken from the sticky PickerLoadedEvent. The
 * RecyclerView passed in supplies the inflation context, the width used for row height and the
 * mapping from a clicked row back to its position. A tap goes from the view holder's click
 * listener to onItemClick, which posts the chosen album as a sticky AlbumSelectedEvent for
 * VideoBrowseFragment to swap in that album's videos.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import photovideo.videoeditor.R;

import videoPicker.VideoModel.VideoAlbumEntry;
import videoPicker.VideoUtil.VideoPicker;

public class AlbumAdapter extends RecyclerView.Adapter implements VideoPickerUtils.AlbumClickListener {

    /**
     * Used for the inflation context, the measured width in setThumbnailSize and the
     * click-to-position lookup, so it must be the list this adapter is attached to.
     */
    public final RecyclerView recyclerView;
    protected final ArrayList<VideoAlbumEntry> albums;
    protected final VideoPicker picker;
    private final Fragment fragment;

    public AlbumAdapter(Fragment fragment, ArrayList<VideoAlbumEntry> albums, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.albums = albums;
        this.recyclerView = recyclerView;
        // load latest picker from event bus
        VideoPickerEvents.PickerLoadedEvent event = EventBus.getDefault().
                getStickyEvent(VideoPickerEvents.PickerLoadedEvent.class);
        // Requires a PickerLoadedEvent to have been posted sticky before construction; without one
        // getStickyEvent returns null and this dereference throws.
        picker = event.picker;
    }

    // ****************************************************************************************************
    // EVENTS HANDLERS
    // ****************************************************************************************************

    @Override
    public void onItemClick(View itemView) {
        // The position indexes straight into albums, since getItemCount exposes that list one item
        // per row.
        int position = recyclerView.getChildAdapterPosition(itemView);
        VideoAlbumEntry album = albums.get(position);
        // Sticky, so VideoBrowseFragment, which subscribes with registerSticky, still receives the
        // latest choice if it starts after the tap.
        EventBus.getDefault().postSticky(new VideoPickerEvents.AlbumSelectedEvent(album));
    }

    // ****************************************************************************************************
    // BIND AND CREATE THE VIEW HOLDER
    // ****************************************************************************************************

    public void setThumbnailSize(View itemView) {
        // Row height is half the list width, e.g. a 1080 px wide list gives 540 px rows, which
        // with the two-column grid set by VideoAlbumFragment makes each cell square.
        int size = recyclerView.getMeasuredWidth() / 2;
        itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
    }

    public AlbumViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout's own params resolve against it.
        View itemView = inflater.inflate(R.layout.element_albumvideo, parent, false);
        return new AlbumViewHolder(itemView, this);
    }

    public void bindViewHolder(AlbumViewHolder viewHolder, int position) {
        VideoAlbumEntry album = albums.get(position);
        // Height is reapplied on every bind because holders are recycled.
        setThumbnailSize(viewHolder.itemView);
        bindAlbum(viewHolder, album);
    }

    public void bindAlbum(AlbumViewHolder viewHolder, VideoAlbumEntry album) {
        viewHolder.nameText.setTextColor(picker.albumNameColor);
        viewHolder.countText.setTextColor(picker.albumCountColor);
        viewHolder.nameText.setText(album.name);
        // Appending "" turns the count into text; TextView.setText(int) would treat the number as
        // a string resource id.
        viewHolder.countText.setText(album.entries.size() + "");
        viewHolder.detailLayout.setBackgroundColor(picker.albumBackgroundColor);
        // Glide is tied to the fragment so loads follow its lifecycle; album.latest must be
        // non-null because its path is the thumbnail source.
        Glide.with(this.fragment)
                .load(album.latest.path)
                .centerCrop()
                .fitCenter()
                .into(viewHolder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns AlbumViewHolder.
        this.bindViewHolder((AlbumViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    // ****************************************************************************************************
    // VIEW HOLDER CLASS
    // ****************************************************************************************************

    static class AlbumViewHolder extends RecyclerView.ViewHolder {

        protected final ImageView thumbnail;
        protected final TextView countText;
        protected final TextView nameText;
        protected final RelativeLayout detailLayout;

        /**
         * Views are looked up once per holder so binding skips findViewById; the click is
         * forwarded with the row's root view, which onItemClick turns back into a position.
         */
        public AlbumViewHolder(final View itemView, final VideoPickerUtils.AlbumClickListener listener) {
            super(itemView);
            this.thumbnail = (ImageView) itemView.findViewById(R.id.album_thumbnail);
            this.countText = (TextView) itemView.findViewById(R.id.album_count);
            this.nameText = (TextView) itemView.findViewById(R.id.album_name);
            this.detailLayout = (RelativeLayout) itemView.findViewById(R.id.album_detail_layout);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView);
                }
            });
        }
    }
}
