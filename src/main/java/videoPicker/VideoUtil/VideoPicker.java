/*
 * Holds one picker's settings, built through Builder, and opens the picker screens. show() posts
 * the picker as a sticky PickerLoadedEvent and only then starts VideoPickerActivity. That activity
 * reads the event in onCreate, applies themeResId, sets callback to itself and hands the tapped
 * path to listener.onVideoPicked. The color and tint fields are fixed public values for the
 * picker's views.
 */
package videoPicker.VideoUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import de.greenrobot.event.EventBus;

import unnamed.VideoAdapter;
import unnamed.VideoPickerEvents;
import videoPicker.VideoUi.VideoPickerActivity;

/**
 * Opens the video picker; the path of the video the user taps goes to the listener.
 */
public class VideoPicker {

    /**
     * SINGLE_IMAGE is the only mode and the Builder's default.
     */
    public enum PickMode {
        SINGLE_IMAGE
    }

    public interface Listener {
        void onVideoPicked(String videoPath);
    }

    public final Context context;
    public final Listener listener;
    public final int themeResId;
    public final PickMode pickMode;

    /**
     * Set by VideoPickerActivity; receives the path of the tapped video.
     */
    public VideoAdapter.VideoSelectionListener callback;

    public final int albumNameColor = Color.WHITE;
    public final int albumCountColor = Color.LTGRAY;
    /**
     * ARGB values: 0x99000000 is black at alpha 0x99 of 0xFF. checkedFilter below is
     * checkedBackground's color at alpha 0x66.
     */
    public final int albumBackgroundColor = 0x99000000;
    public final int checkTint = Color.WHITE;
    public final boolean playEnabled = true;
    public final int playTint = Color.WHITE;
    public final int checkedBackground = 0xFF3F51B5;
    public final int checkedFilter = 0x663F51B5;
    public final int uncheckedBackground = 0x66000000;
    public final int selectedTint = Color.LTGRAY;

    /**
     * Private, so a picker is made only through Builder.build(), which passes itself here.
     */
    private VideoPicker(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.themeResId = builder.themeResId;
        this.pickMode = builder.pickMode;
    }

    /**
     * Puts this picker on the bus for the picker's screens, then opens them. A new picker lists
     * the library afresh.
     */
    public void show() {
        // Drops any album list that an earlier show() left on the bus.
        EventBus.getDefault().removeStickyEvent(VideoPickerEvents.AlbumsLoadedEvent.class);
        // This must be posted before the activity is created, because VideoPickerActivity.onCreate
        // takes the picker and its theme from this sticky event.
        EventBus.getDefault().postSticky(new VideoPickerEvents.PickerLoadedEvent(this));
        context.startActivity(new Intent(context, VideoPickerActivity.class));
    }

    public static class Builder {
        private final Context context;
        private final Listener listener;
        private final int themeResId;
        private PickMode pickMode = PickMode.SINGLE_IMAGE;

        public Builder(Context context, Listener listener, int themeResId) {
            this.context = context;
            this.listener = listener;
            this.themeResId = themeResId;
        }

        public Builder setPickMode(PickMode pickMode) {
            this.pickMode = pickMode;
            return this;
        }

        public VideoPicker build() {
            return new VideoPicker(this);
        }
    }
}
