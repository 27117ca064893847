package unnamed;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.List;

import photovideo.videoeditor.R;

public class VideoListAdapter extends BaseAdapter{

	List<String> paths;
	LayoutInflater inflater;
	Context context;
	/**
	 * Shared across binds, so it holds only the path of the last bound row.
	 */
	private String currentPath;
	public VideoListAdapter(Context context,List<String> paths)
	{
		this.context=context;
       this.paths=paths;
       inflater=LayoutInflater.from(context);
	}
	
	/**
	 * Same two-step MediaStore delete as the other adapters. Only when the absolute-path retry
	 * runs, the entry at position is also dropped from paths. Any exception from that removal
	 * is swallowed.
	 */
	public void deleteFromMediaStore(int position,ContentResolver cr, File file) 
	{
	    // Canonical path first, with the absolute path as the fallback when resolving throws.
	    String canonicalPath;
	    try 
	    {
	        canonicalPath = file.getCanonicalPath();
	    } 
	    catch (IOException e) 
	    {
	        canonicalPath = file.getAbsolutePath();
	    }

	    Uri filesUri = MediaStore.Files.getContentUri("external");
	    int status = cr.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
	    // The second delete and the index removal run only when the canonical path matched no row
	    // and the two paths differ.
	    if (status == 0) 
	    {
	        String absolutePath = file.getAbsolutePath();
	        if (!absolutePath.equals(canonicalPath))
	        {
	            cr.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
	            try {
					// position is an int, so this is remove(int): the entry at position is
					// removed, whatever path it holds.
					paths.remove(position);
				} catch (Exception e) {
				}
	            notifyDataSetChanged();
	        }
	    }
	}
	
	
	protected void confirmDelete(final int position)
	{   
	    
	    AlertDialog.Builder confirmDialog =
	            new AlertDialog.Builder(context);
	        
	        confirmDialog.setTitle("Delete");
	        confirmDialog.setMessage("Do you want to delete this item?");
	        confirmDialog.setPositiveButton("YES",
	            new DialogInterface.OnClickListener(){
	 
	                public void onClick(DialogInterface dialog, int which)
	                {
	            		// The path comes from getFileList(appFolder) at this position, so
	            		// that listing must match paths in order. The steps run in this order:
	            		// MediaStore delete, then an unconditional removal by value with errors
	            		// ignored (a path the retry has removed already takes no other entry), a
	            		// refresh, the file delete, and finally an index removal only if the
	            		// deleted path is still in the list.
	            		final String fileToDelete = VideoUtils.getFileList((VideoUtils.appFolder)).get(position);
	            		// getFileList is called twice, once for the path and once for the File.
	            		// Both calls must return the same list.
	            		deleteFromMediaStore(position,context.getContentResolver(), new File(VideoUtils.getFileList((VideoUtils.appFolder)).get(position)));
	            		try {
							paths.remove(fileToDelete);
						} catch (Exception e) {
						}
	    				
	            		notifyDataSetChanged();
	    				final File file = new File(fileToDelete);
	    				if (file.exists()) {
	    					file.delete();
	    					// An IndexOutOfBoundsException from remove(position) is swallowed. It
	    					// is possible once the earlier removals have shortened the list.
	    					try {
	    						if(paths.contains(fileToDelete))
	    							paths.remove(position);
	    					} catch (Exception e) {
	    					}
	    					VideoListAdapter.this.notifyDataSetChanged();
	    				}
	    				
	                }});
	            confirmDialog.setNegativeButton("CANCEL", 
	                    new DialogInterface.OnClickListener()
	                    {
	     
	                        public void onClick(DialogInterface dialog, int which)
	                        {
	                            dialog.dismiss();
	                        }
	                    });
	            
	            confirmDialog.show();
	}
	

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		VideoViewHolder holder;
		View view = convertView;

		// Inflates only when nothing is recycled. A recycled row supplies its holder from the tag.
		if (view == null) {
			holder = new VideoViewHolder();
			view = inflater.inflate(R.layout.list_videogallary, null);
			view.setTag(holder);
		}
		else{
			holder = (VideoViewHolder) view.getTag();
		}
		
		 // The holder's views are assigned on every bind, whether the row is recycled or new.
		 holder.nameText=(TextView) view.findViewById(R.id.textView1);
		 holder.durationText=(TextView) view.findViewById(R.id.txtTime);
		 holder.sizeText = (TextView) view.findViewById(R.id.txtSize);
		 holder.thumbnail=(ImageView) view.findViewById(R.id.imageView1);
		 holder.shareButton=(ImageView) view.findViewById(R.id.btnShare);
		 holder.deleteButton=(ImageView) view.findViewById(R.id.imgIcondelete);
		 
		currentPath = paths.get(position);
		holder.nameText.setText(new File(currentPath).getName());
		
		// Whole kilobytes. Above 1024 KB the text switches to whole megabytes: 2,200,000 bytes
		// gives 2148 KB, shown as 2MB.
		String size =String.valueOf((int) (new File(currentPath).length()/1024));
   	int videoSize=Integer.valueOf(size);
   	if(videoSize>1024){
   	  	holder.sizeText.setText((videoSize/1024)+"MB");
         }
         else{
   	  	holder.sizeText.setText(videoSize+"KB");
         }
		Glide.with(context).load(currentPath).into(holder.thumbnail);
		
		
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			
			// Unlike the other adapters, the path is turned into a file URI with Uri.fromFile
			// before the metadata is read.
			retriever.setDataSource(context, Uri.fromFile(new File(currentPath)));
			long timeInmillisec = Long.parseLong(retriever
			.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			String duration = DurationFormatter.formatDuration(timeInmillisec);
			holder.durationText.setText(duration);

		} catch (Exception e) {

			// Any failure, including a missing duration that makes Long.parseLong throw, logs the
			// stack trace and shows 00:00.
			e.printStackTrace();
			holder.durationText.setText("00:00");
		} finally {
			VideoUtils.release(retriever);
		}
		
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmDelete(position);
			}
		});
		
		
		// A new share listener per bind carries this row's position. The path is looked up only
		// when the button is clicked.
		holder.shareButton.setOnClickListener(new VideoShareListener(position));
		
		return view;
	}
	
	class VideoViewHolder {
		TextView durationText;
		TextView nameText;
		ImageView thumbnail;
		ImageView shareButton;
		ImageView deleteButton;
		TextView sizeText;

		private VideoViewHolder() {}
	}
	
	class VideoShareListener implements View.OnClickListener
	{
		private final int position;
		  
		VideoShareListener(int position)
		{
			this.position = position;
		}
		@Override
		public void onClick(View v) 
		{
			shareVideo("", paths.get(position));
		}		
	}
	
	/**
	 * The intent is built in the scan callback because the stream extra needs the content URI from
	 * the scan. title goes into both the subject and the title extras.
	 */
	public void shareVideo(final String title,String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("video/*");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
						shareIntent.putExtra(Intent.EXTRA_TITLE, title);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						context.startActivity(Intent.createChooser(shareIntent,"EditedVideo"));
					}
				});

	}
}
