package videoPicker.VideoUi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import de.greenrobot.event.EventBus;

import unnamed.VideoAdapter;
import unnamed.VideoAlbumFragment;
import unnamed.VideoBrowseFragment;
import unnamed.VideoPickerEvents;
import videoPicker.VideoUtil.VideoPicker;

/**
 * The picker's screen: the album list, then the chosen album's videos (back returns to the
 * albums). A tapped video's path goes to the picker's listener and the screen closes.
 */
public class VideoPickerActivity extends AppCompatActivity implements VideoAdapter.VideoSelectionListener {

    private VideoPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PickerLoadedEvent must already be posted as sticky, or this throws NullPointerException.
        picker = EventBus.getDefault().getStickyEvent(VideoPickerEvents.PickerLoadedEvent.class).picker;
        // The theme is set before super.onCreate so views created there use it.
        setTheme(picker.themeResId);
        super.onCreate(savedInstanceState);
        picker.callback = this;
        // On recreation the fragment manager restores the fragment; adding it again would stack a
        // second.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new VideoAlbumFragment(), VideoAlbumFragment.TAG)
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Album events are received only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus finds this handler by the onEvent name and the event type.
     */
    public void onEvent(VideoPickerEvents.AlbumSelectedEvent event) {
        // The browse fragment reads the album from the sticky event when it starts.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new VideoBrowseFragment(), VideoBrowseFragment.TAG)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onVideoSelected(String path) {
        // The listener runs before the screen finishes.
        picker.listener.onVideoPicked(path);
        finish();
    }
}
