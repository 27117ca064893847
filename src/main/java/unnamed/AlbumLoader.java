/*
 * Background request that builds the album list by calling VideoPickerUtils.findAlbums with the
 * stored context and picker; the class passed to super lets the spice manager return it as an
 * ArrayList.
 */
package unnamed;

import android.content.Context;

import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;

import videoPicker.VideoUtil.VideoPicker;

public class AlbumLoader extends SpiceRequest<ArrayList> {

    private final Context mContext;
    private final VideoPicker picker;

    public AlbumLoader(Context context, VideoPicker picker) {
        super(ArrayList.class);
        this.mContext = context;
        this.picker = picker;
    }

    public ArrayList getAlbums() {
        return VideoPickerUtils.findAlbums(mContext, picker);
    }

    @Override
    public ArrayList loadDataFromNetwork() {
        return getAlbums();
    }
}
