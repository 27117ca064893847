/*
 * Shows the albums in a two-column grid, loading them in the background through a spice request
 * and caching them in a sticky AlbumsLoadedEvent so a recreated view reuses the list instead of
 * reloading. onCreateView takes the picker and any cached albums from sticky events; loadAlbums
 * then either executes AlbumLoader, whose result returns through onRequestSuccess to showAlbums,
 * or attaches an AlbumAdapter at once. A ReloadAlbumsEvent drops the cache, sets pendingRefresh
 * and reloads, and once the new adapter has no pending updates the captured album is opened.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import photovideo.videoeditor.R;

import videoPicker.VideoModel.VideoAlbumEntry;
import videoPicker.VideoUtil.OfflineSpiceService;
import videoPicker.VideoUtil.VideoPicker;

/**
 * Albums browser
 */
public class VideoAlbumFragment extends Fragment implements RequestListener {

    public static final String TAG = VideoAlbumFragment.class.getSimpleName();
    protected SpiceManager spiceManager = new SpiceManager(OfflineSpiceService.class);
    protected RecyclerView recyclerView;
    protected VideoPicker picker;
    protected ArrayList<VideoAlbumEntry> albums;
    /**
     * Set by ReloadAlbumsEvent and cleared only after the captured album has been opened.
     */
    protected boolean pendingRefresh = false;

    private boolean isNotEmpty(ArrayList list) {
        return list != null && list.size() > 0;
    }

    /**
     * Needs the captured album to hold at least one entry, because entries.get(0) is read. The
     * album is opened as a tap on its row opens it, laid out or not. The loop keeps scanning after
     * a match.
     */
    private void openCapturedAlbum() {
        for (VideoAlbumEntry albumEntry : albums) {
            if (albumEntry.name.equals("captured_images")) {
                VideoAlbumEntry entry = VideoPickerUtils.findCapturedAlbum(albums);
                VideoPickerEvents.CapturedImageEvent event = new VideoPickerEvents.CapturedImageEvent(entry.entries.get(0).path);
                EventBus.getDefault().post(event);
                // The path goes out as a plain post that reaches only current subscribers, while
                // the album selection is sticky so a browse screen starting later still receives
                // it.
                EventBus.getDefault().postSticky(new VideoPickerEvents.AlbumSelectedEvent(albumEntry));
            }
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        showAlbums((ArrayList) result);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // A failed load is only logged; the grid keeps whatever adapter it had.
        Log.e(TAG, spiceException.getMessage());
    }

    public void showAlbums(ArrayList result) {
        // A null or empty result changes nothing: the old adapter, cache and pendingRefresh stay
        // as they were.
        if (isNotEmpty(result)) {
            // keep the loaded albums
            this.albums = (result);
            // attach a new adapter
            AlbumAdapter adapter = new AlbumAdapter(VideoAlbumFragment.this, albums, recyclerView);
            recyclerView.setAdapter(adapter);

            VideoPickerEvents.AlbumsLoadedEvent event = new VideoPickerEvents.AlbumsLoadedEvent(albums);
            // Sticky so onCreateView can reuse this list after the view is recreated.
            EventBus.getDefault().postSticky(event);
            // Open the capture album if the pending refresh flag is set
            if (pendingRefresh) {
                // Run after recyclerview finishes
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ensure that adapter has no pending updates.
                        if (!recyclerView.hasPendingAdapterUpdates()) {
                            // Polls every 100 ms until the adapter has settled: the first check
                            // runs 100 ms after posting and each busy check re-posts this
                            // Runnable, e.g. two busy checks delay opening to about 300 ms.
                            openCapturedAlbum();
                            // Cleared after opening so later loads do not reopen the captured
                            // album.
                            pendingRefresh = false;
                        } else {
                            // Try again in some time
                            recyclerView.postDelayed(this, 100);
                        }

                    }
                }, 100);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself and is returned as the fragment's view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_videoalbum_browse, container, false);
        if (picker == null) {
            // The picker is kept across view recreation and fetched only once; a sticky
            // PickerLoadedEvent must exist by now.
            VideoPickerEvents.PickerLoadedEvent event = EventBus.getDefault().getStickyEvent(VideoPickerEvents.PickerLoadedEvent.class);
            picker = event.picker;
        }
        if (albums == null) {
            // With no cached event albums stays null, which makes loadAlbums start a request.
            VideoPickerEvents.AlbumsLoadedEvent event =
                    EventBus.getDefault().getStickyEvent(VideoPickerEvents.AlbumsLoadedEvent.class);
            if (event != null) {
                albums = event.albums;
            }
        }
        loadAlbums();
        setupRecyclerView();
        return recyclerView;
    }

    // ****************************************************************************************************
    // EVENT HANDLERS
    // ****************************************************************************************************

    public void onEvent(VideoPickerEvents.ReloadAlbumsEvent event) {
        pendingRefresh = true;
        // Order matters: the sticky cache is removed so no new view reuses the old list, albums is
        // nulled so loadAlbums takes the request branch, and pendingRefresh is set before the load
        // so showAlbums sees it.
        EventBus.getDefault().removeStickyEvent(VideoPickerEvents.AlbumsLoadedEvent.class);
        albums = null;
        loadAlbums();
    }

    @Override
    public void onStart() {
        spiceManager.start(getActivity());
        // Plain register rather than registerSticky, so only ReloadAlbumsEvents posted while
        // started are handled.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        if (this.spiceManager.isStarted())
            this.spiceManager.shouldStop();

        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        // Two columns, matching the half-width row height set by AlbumAdapter.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }


    public void loadAlbums() {
        if (albums == null) {
            AlbumLoader req = new AlbumLoader(getActivity(), picker);
            // The result is delivered to this fragment's onRequestSuccess or onRequestFailure.
            spiceManager.execute(req, this);
        } else {
            AlbumAdapter adapter = new AlbumAdapter(this, albums, recyclerView);
            recyclerView.setAdapter(adapter);
        }
    }


}
