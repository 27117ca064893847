/*
 * Lists the selected album's videos in a single-column grid with spacing between items. It
 * subscribes with registerSticky while started, so the latest sticky AlbumSelectedEvent is
 * replayed on start and swaps in a VideoAdapter for that album; DataChangedEvent redraws the
 * current adapter and SnapHelperEvent attaches a snap helper. onCreateView runs before onStart, so
 * the picker is already read from the sticky PickerLoadedEvent when a replayed selection builds an
 * adapter.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import photovideo.videoeditor.R;

import videoPicker.VideoUtil.VideoPicker;

public class VideoBrowseFragment extends Fragment {

    public static final String TAG = VideoBrowseFragment.class.getSimpleName();
    protected RecyclerView recyclerView;
    protected VideoPicker picker;
    private LinearLayout rootLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) inflater.inflate(R.layout.fragment_video_browse, container, false);
        recyclerView = (RecyclerView) rootLayout.findViewById(R.id.images_list);
        setupRecyclerView();
        VideoPickerEvents.PickerLoadedEvent event = EventBus.getDefault().getStickyEvent(VideoPickerEvents.PickerLoadedEvent.class);
        picker = event.picker;
        return rootLayout;
    }

    // ****************************************************************************************************
    // RECYLERVIEW EVENTS HANDLING
    // ****************************************************************************************************

    public void onEvent(VideoPickerEvents.SnapHelperEvent event) {
        // The poster must fill helper before posting.
        event.helper.attachToRecyclerView(recyclerView);
    }

    public void onEvent(VideoPickerEvents.AlbumSelectedEvent event) {
        // A fresh adapter per selection; it builds its icons from picker, so picker must be
        // non-null here.
        recyclerView.setAdapter(new VideoAdapter(
                VideoBrowseFragment.this, event.album, recyclerView, picker));
    }

    // ****************************************************************************************************
    // CLASS METHODS
    // ****************************************************************************************************

    public void onEvent(VideoPickerEvents.DataChangedEvent event) {
        // Needs an album to have been selected first, since the list has no adapter until then.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        EventBus.getDefault().registerSticky(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Called once per created view, so each new list gets a single spacing decoration.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getResources()
                .getDimensionPixelSize(R.dimen.image_spacing)));
    }
}
