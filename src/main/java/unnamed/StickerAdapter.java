/*
 * Shows sticker bitmaps from BitmapHolder items in rows inflated from the given layout, recycling
 * rows through a holder tag. Each thumbnail spans the full width and is one third of the display
 * width tall.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import photovideo.videoeditor.R;

public class StickerAdapter extends ArrayAdapter<BitmapHolder> {
	
	int layoutResource;
	ArrayList<BitmapHolder> items =new ArrayList<BitmapHolder>();
	Context context;
	private int width;
	private int height;
	
	public StickerAdapter(Context context, int layoutResource,
			ArrayList<BitmapHolder> items) {
		super(context, layoutResource, items);
		this.layoutResource = layoutResource;
		this.context = context;
		this.items=items;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ThumbnailViewHolder holder = null;
		if (row == null) {
			// context is cast to Activity, so the adapter must be built with an Activity context.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResource, parent, false);
			
			holder = new ThumbnailViewHolder();
			
			holder.thumbnail = (ImageView) row.findViewById(R.id.item_image);
			
			width = ((Activity) context)
					.getWindowManager().getDefaultDisplay()
					.getWidth();

			height = ((Activity) context)
					.getWindowManager().getDefaultDisplay()
					.getHeight();
			
			// Full width, with a height of one third of the display width: 360 px on a 1080 px
			// wide display. This is set once per inflated row and kept when the row is recycled.
			LinearLayout.LayoutParams linearParamsThumb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, width/3);
			holder.thumbnail.setLayoutParams(linearParamsThumb);
				   
			
			row.setTag(holder);
		} else {
			holder = (ThumbnailViewHolder) row.getTag();
		}
		
		BitmapHolder bitmapHolder = items.get(position);
		// The bitmap is bound again on every call, for recycled and new rows alike.
		holder.thumbnail.setImageBitmap(bitmapHolder.getBitmap());
		
		return row;
	}
	static class ThumbnailViewHolder {
		ImageView thumbnail;
	}

}
