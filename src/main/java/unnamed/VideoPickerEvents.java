/*
 * Value types carried over EventBus between the picker's fragments and adapters; subscribers are
 * picked by the onEvent parameter type, so field-less ones such as ReloadAlbumsEvent signal by
 * type alone. AlbumsLoadedEvent and AlbumSelectedEvent are posted sticky and PickerLoadedEvent is
 * read as sticky, so late subscribers can still fetch the latest instance.
 */
package unnamed;

import android.support.v7.widget.LinearSnapHelper;

import java.util.ArrayList;

import videoPicker.VideoModel.VideoAlbumEntry;
import videoPicker.VideoModel.VideoEntry;
import videoPicker.VideoUtil.VideoPicker;

/**
 * Events posted on the event bus
 */
public final class VideoPickerEvents {

    public static final class VideoEntryEvent {
        public VideoEntry entry;
    }

    public static final class AlbumsLoadedEvent {
        public final ArrayList<VideoAlbumEntry> albums;

        public AlbumsLoadedEvent(ArrayList<VideoAlbumEntry> albums) {
            this.albums = albums;
        }
    }

    public static final class VideoSelectedEvent {
        public VideoEntry entry;
    }

    public static final class PickerLoadedEvent {
        public final VideoPicker picker;

        public PickerLoadedEvent(VideoPicker picker) {
            this.picker = picker;
        }
    }

    public static final class AlbumSelectedEvent {
        public final VideoAlbumEntry album;

        public AlbumSelectedEvent(VideoAlbumEntry album) {
            this.album = album;
        }
    }

    public static final class DataChangedEvent {
    }

    public static final class SnapHelperEvent {
        /**
         * Not final: the poster sets it before posting, and VideoBrowseFragment attaches it to its
         * list.
         */
        public LinearSnapHelper helper;
    }

    public static final class ClearSelectionEvent {}

    public static final class ShowAlbumsEvent {}

    public static final class CapturedImageEvent {
        /**
         * Path of the first entry of the captured album.
         */
        public final String path;
        public CapturedImageEvent(String path) {
            this.path = path;
        }
    }

    public static final class ReloadAlbumsEvent {}
}
