/*
 * Shows VideoItem entries as freshly inflated rows with a thumbnail, title, size and duration. The
 * thumbnail view gets the stored thumbnail URI when there is one, then a center-cropped Glide load
 * of the video path. The size comes from the file length. The duration comes from
 * MediaMetadataRetriever, and 00:00 is shown when that read fails.
 */
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photovideo.videoeditor.R;

public class VideoItemAdapter extends BaseAdapter 
{
	public List<VideoItem> items  ;
	public Context   context;
	LayoutInflater inflater;
	
	public VideoItemAdapter(Context context, ArrayList <VideoItem>items) 
	{
		this.context=context;
		this.items = items;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Unlike the path-based adapters, this returns the VideoItem itself.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// No recycling: each call inflates a new row and sets its width to the screen width in
		// pixels.
		View view = inflater.inflate(R.layout.list_video, null);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(context.getResources().getDisplayMetrics().widthPixels,
		ViewGroup.LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);
		ImageView imageView= (ImageView) view.findViewById(R.id.ImageView);
		
		// The stored thumbnail is shown first when present. The Glide load from the video
		// path below targets the same view, center-cropped.
		if(items.get(position).thumbnailPath!=null)
			imageView.setImageURI(Uri.parse(items.get(position).thumbnailPath));
		
		Glide.with(context).load(items.get(position).videoPath).centerCrop().into(imageView);
			
		System.out.println("Title--"+items.get(position).videoPath);
		System.out.println("Thumb--"+items.get(position).thumbnailPath);
		TextView title = (TextView) view.findViewById(R.id.TextView);
		TextView sizeText = (TextView) view.findViewById(R.id.txtSize);
		TextView timeText = (TextView) view.findViewById(R.id.txtTime);
		
		
		title.setText(items.get(position).title);
		
		 // Whole kilobytes. Above 1024 KB the text shows whole megabytes by integer division:
		 // 5,000,000 bytes is 4882 KB, shown as 4MB.
		 String size =String.valueOf((int) (new File(items.get(position).videoPath).length()/1024));
    	int videoSize=Integer.valueOf(size);
    	if(videoSize>1024){
    	  	sizeText.setText((videoSize/1024)+"MB");
          }
          else{
    	  	sizeText.setText(videoSize+"KB");
          }  
    	 MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    	 try {
 			// Uses Uri.parse on the raw path. Any failure, including a null duration passed to
 			// Long.parseLong, ends in the catch.
 			retriever.setDataSource(context, Uri.parse(items.get(position).videoPath));
 			long timeInmillisec = Long.parseLong(retriever
 					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
 			timeText.setText(DurationFormatter.formatDuration(timeInmillisec));
 		} catch (Exception e) {
         	timeText.setText("00:00");
 		} finally {
 			// Runs on success and on failure alike.
 			VideoUtils.release(retriever);
 		}
		return view;
	}

}
