package unnamed;

import android.content.Context;

import java.util.ArrayList;

import videoPicker.VideoUtil.VideoPicker;

/**
 * Loads the album list off the main thread for the spice manager; the result arrives in the
 * listener's onSuccess.
 */
public class AlbumLoader extends ListLoader {

    private final Context mContext;
    private final VideoPicker picker;

    public AlbumLoader(Context context, VideoPicker picker) {
        // The declared result type is ArrayList.
        super(ArrayList.class);
        this.mContext = context;
        this.picker = picker;
    }

    public ArrayList getAlbums() {
        return VideoPickerUtils.findAlbums(mContext, picker);
    }

    @Override
    public Object loadInBackground() {
        return getAlbums();
    }
}
