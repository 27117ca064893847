/*
 * Groups the device's media-store photos and videos into albums by bucket name and shows each
 * album as a list row. getAlbums runs queryAlbums once for each mix of internal or external
 * storage and video or image, and joins the results. queryAlbums walks the cursor rows and skips
 * excluded ids. It creates an album from the first id in a bucket whose micro thumbnail loads,
 * then adds later ids of that bucket to it. getView reads the adapter's own items list and fills a
 * row with the album's name, count label, location label and thumbnail.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import photovideo.videoeditor.R;

public class AlbumGalleryAdapter extends ArrayAdapter<Album>{
	 Context context; 
	 int layoutResId;
	 ArrayList<Album> items;

	 public AlbumGalleryAdapter(Context context, int layoutResourceId, Album[] data) {
	     super(context, layoutResourceId, data);
	     // The list is a separate copy of the array, and getView reads from it rather than from
	     // the superclass's data.
	     items = new ArrayList<Album>(Arrays.asList(data));     
	     this.context = context;
	     this.layoutResId = layoutResourceId;
	 }
	 
	 
	 // storage: 0 = internal, otherwise external; type: 0 = video, otherwise image
	 private static ArrayList<Album> queryAlbums(Context context, int storage, int type, ArrayList<Integer> excludePhotos){
			String[] columns;
			Uri baseUri;
			// Rows come highest id first, so each album's thumbnail comes from the highest-id item
			// in its bucket that yields one.
			String order = MediaStore.Images.ImageColumns._ID + " DESC";
			// Albums are keyed by bucket display name. Buckets that share a name merge within one
			// query, but each call builds its own map, so the same name can still appear once per
			// storage and type pair.
			HashMap<String, Album> map = new HashMap<String, Album>();
			
			if(type == 0){
				columns = new String[]{"_id", "bucket_display_name", "date_added"};
				if(storage == 0){
					baseUri = MediaStore.Video.Media.INTERNAL_CONTENT_URI;
				} else {
					baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				}
			} else {
				columns = new String[]{"_id", "bucket_display_name", "date_added"};
				if(storage == 0){
					baseUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
				} else {
					baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				}
			}
			
			Cursor cur = context.getContentResolver().query(baseUri, columns, null, null, order);
			if(cur.moveToFirst()){
				int idColumn;
				int albumColumn;
				
				if(type == 0){
					idColumn = cur.getColumnIndex("_id");
					albumColumn = cur.getColumnIndex("bucket_display_name");
					cur.getColumnIndex("date_added");
				} else {
					idColumn = cur.getColumnIndex("_id");
					albumColumn = cur.getColumnIndex("bucket_display_name");
					cur.getColumnIndex("date_added");
				}
				
				do{
					int id = cur.getInt(idColumn);
					String name = cur.getString(albumColumn);
					
					// The id is boxed so that contains compares by value against the exclusion
					// list.
					if(!excludePhotos.contains(Integer.valueOf(id))){
						Album thisAlbum = null;
						if(map.containsKey(name)){
							thisAlbum = map.get(name);
							thisAlbum.addId(id);
						}else {
							thisAlbum = new Album(name, type, storage, 1, null);
							Bitmap thumbnail = null;
							
							if(type == 0){
								thumbnail = MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
										id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
							}else{
								
								thumbnail = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
										id, MediaStore.Images.Thumbnails.MICRO_KIND, null);
							}
							
							// If the thumbnail is null the new album is dropped and never stored.
							// The next row of the same bucket therefore tries again, and a bucket
							// with no loadable thumbnail never appears.
							if(thumbnail != null){
								thisAlbum.addId(id);
								thisAlbum.setThumbnail(thumbnail);
							}else{
								thisAlbum = null;
							}
						}
						
						if(thisAlbum != null){
							map.put(name, thisAlbum);
						}
					}
				}while(cur.moveToNext());
				
				cur.close();
			}
			// HashMap gives no set order, so albums within one query come back in no fixed order.
			return new ArrayList<Album>(map.values());
		}
	 
		public static Album[] getAlbums(Context context, ArrayList<Integer> excludePhotos){
			ArrayList<Album> albums = new ArrayList<Album>();
			
			// Internal videos and images
			albums.addAll(queryAlbums(context, 0, 0, excludePhotos));
			albums.addAll(queryAlbums(context, 0, 1, excludePhotos));
			
			// External videos and images
			albums.addAll(queryAlbums(context, 1, 0, excludePhotos));
			albums.addAll(queryAlbums(context, 1, 1, excludePhotos));
			
			// The array keeps group order: internal videos, internal images, external videos, then
			// external images.
			return albums.toArray(new Album[albums.size()]);
		}
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
	    LayoutInflater inflater = (LayoutInflater) context
	      .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    rowView = inflater.inflate(layoutResId, parent, false);
	    TextView txtName = (TextView) rowView.findViewById(R.id.mediapicker_gallery_name);
	    TextView txtNum = (TextView) rowView.findViewById(R.id.mediapicker_gallery_num);
	    TextView txtLoc = (TextView) rowView.findViewById(R.id.mediapicker_gallery_location);
	    ImageView image = (ImageView) rowView.findViewById(R.id.mediapicker_gallery_image);

	    // The position indexes the copied items list, which has the same order as the array given
	    // to the constructor.
	    Album item = items.get(position);
	    txtName.setText(item.getName());
	    txtNum.setText(item.getCountLabel());
	    txtLoc.setText(item.getLocationLabel());
	    image.setImageBitmap(item.getThumbnail());
	    
	    return rowView;
	}
}
