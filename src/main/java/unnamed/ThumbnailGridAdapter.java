/*
 * Shows one album's media ids as a grid of thumbnails and marks selected cells with a tick. The
 * album supplies the ids, the media type and the selection state, and a MediaThumbnailLoader fills
 * each image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import photovideo.videoeditor.R;

public class ThumbnailGridAdapter extends ArrayAdapter<Integer>{
	private Context context;
	private int layoutResId;
	private ArrayList<Integer> ids;
	private Album album;
	
	public MediaThumbnailLoader imageLoader;
	
	/**
	 * The inflater is static and each constructor replaces it, so all instances share the one
	 * built from the latest context.
	 */
	private static LayoutInflater inflater = null;
	
	public ThumbnailGridAdapter(Context context, int layoutResId, Album album){
		super(context, layoutResId, album.getIds());
		this.ids = album.getIds();
		this.context = context;
		this.layoutResId = layoutResId;
		this.album = album;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new MediaThumbnailLoader(context);
	}
		 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    View view = convertView;
        // Recycled cells are reused as they are, so every per-position value below must be set on
        // each call.
        if(convertView == null)
            view = inflater.inflate(layoutResId, parent, false);
		
	    ImageView thumbnail = (ImageView) view.findViewById(R.id.mediapicker_grid_image);
	    ImageView tick = (ImageView) view.findViewById(R.id.mediapicker_grid_tick);
		
	    Integer id = ids.get(position);
	    imageLoader.displayImage(id.intValue(), album.getType(), thumbnail);
	    
	    // The tick is set to visible or gone in both cases, so that a recycled cell does not keep
	    // the previous position's tick.
	    if(album.isSelected(position)){
	    	tick.setVisibility(View.VISIBLE);
	    } else {
	    	tick.setVisibility(View.GONE);
	    }
	    
	    return view;
	}
}
