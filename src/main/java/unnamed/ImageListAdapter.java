package unnamed;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.List;

import photovideo.videoeditor.R;

public class ImageListAdapter extends BaseAdapter 
{

	List<String> paths;
	LayoutInflater inflater;
	Context context;
	/**
	 * Overwritten on each getView call, so it holds only the path of the most recently bound cell.
	 */
	private String currentPath;
	public ImageListAdapter(Context context,List<String> paths)
	{
		this.context=context;
       this.paths=paths;
       inflater=LayoutInflater.from(context);
	}
	
	/**
	 * path is a String, so paths.remove(path) resolves to remove(Object). It drops that path
	 * by value, not by index.
	 */
	public void deleteFromMediaStore(String path, ContentResolver cr, File file) 
	{
	    // Falls back to the absolute path when the canonical one cannot be resolved. The retry
	    // below then compares equal strings and does not run.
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
	    // The absolute-path retry, and the change to paths that comes with it, happen only when no
	    // row was deleted for the canonical path.
	    if (status == 0) 
	    {
	        String absolutePath = file.getAbsolutePath();
	        if (!absolutePath.equals(canonicalPath))
	        {
	            cr.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
	            try {
					paths.remove(path);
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
	            		// The path comes from getFileList(appFolder + "/Image") at this
	            		// position, so that listing must match paths in order. It is also passed
	            		// as path, so a retry in deleteFromMediaStore removes it by value.
	            		final String fileToDelete = VideoUtils.getFileList(VideoUtils.appFolder+"/Image").get(position);
	            		// getFileList is called a second time for the File argument. Both calls
	            		// must return the same list for path and file to agree.
	            		deleteFromMediaStore(fileToDelete,context.getContentResolver(), new File(VideoUtils.getFileList(VideoUtils.appFolder+"/Image").get(position)));
	            		
	            		try {
							// Removal by value with errors ignored, so a path the retry above has
							// removed already takes no other entry. This runs before the file
							// delete and whether or not the file still exists.
							paths.remove(fileToDelete);
						} catch (Exception e) {
						}
	    				
	            		notifyDataSetChanged();
	    				final File file = new File(fileToDelete);
	    				if (file.exists()) {
	    					file.delete();
	    					try {
	    						// After the removal by value above, contains is true when another
	    						// equal entry remains. In that case the entry at position is
	    						// removed by index. An IndexOutOfBoundsException, possible when
	    						// position is past the shortened list, is swallowed.
	    						if(paths.contains(fileToDelete))
	    							paths.remove(position);
	    					} catch (Exception e) {
	    					}
	    					ImageListAdapter.this.notifyDataSetChanged();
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
		final ImageViewHolder holder;
		View view = convertView;

		// Cells are inflated only when there is nothing to recycle. A recycled view brings its
		// holder back through its tag.
		if (view == null) {
			holder = new ImageViewHolder();
			view = inflater.inflate(R.layout.grid_mycreation_gridadpater, null);
			view.setTag(holder);
		}
		else{
			holder = (ImageViewHolder) view.getTag();
		}
		
		// The holder's views are assigned again on every bind, whether the view is recycled or
		// new.
		holder.thumbnail=(ImageView) view.findViewById(R.id.myImage);
		holder.deleteButton=(ImageView) view.findViewById(R.id.delete);
		holder.shareButton=(ImageView) view.findViewById(R.id.share);
		
		currentPath = paths.get(position);
		Glide.with(context).load(currentPath).into(holder.thumbnail);
		
		// A fresh listener per bind replaces the recycled cell's old one, so a click uses the
		// position of the current binding.
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				confirmDelete(position);
			}
		});
		
		holder.shareButton.setOnClickListener(new ImageShareListener(position));
		
		
		return view;
	}
	
	class ImageViewHolder {
		public ImageView deleteButton;
		public ImageView shareButton;
		ImageView thumbnail;

		private ImageViewHolder() {}
	}
	
	class ImageShareListener implements View.OnClickListener
	{
		/**
		 * Fixed at bind time. onClick reads paths at this index only when clicked, so removals in
		 * between change which path is shared.
		 */
		private final int position;
		  
		ImageShareListener(int position)
		{
			this.position = position;
		}
		@Override
		public void onClick(View v) 
		{
			shareImage("", paths.get(position));
		}		
	}

	/**
	 * The chooser is started only from the scan callback, since it needs the URI the scanner
	 * assigns. title fills both the subject and the title extras.
	 */
	public void shareImage(final String title,String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("image/*");
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
						shareIntent.putExtra(Intent.EXTRA_TITLE, title);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						shareIntent
								.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						context.startActivity(Intent.createChooser(shareIntent,
								"EditedVideo"));
					}
				});

	}
	
	
}
