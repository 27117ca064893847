/*
 * Shows a list of audio file paths, one freshly inflated row per item with the file name, a size
 * in KB or MB and a duration read through MediaMetadataRetriever. A row's share button scans the
 * file with MediaScannerConnection and sends the returned content URI through a chooser. Its
 * delete button opens a YES/CANCEL dialog. On YES, the path at that position is read again from
 * VideoUtils.getFileList and its MediaStore row is deleted. If the file exists, the file is
 * deleted and the path is removed from items before the list is refreshed.
 */
package unnamed;

import android.app.Activity;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import photovideo.videoeditor.R;

public class AudioListAdapter extends BaseAdapter {
    ArrayList<String> items;
    Context context;
    /**
     * Static, so every instance shares one inflater, and each constructor call replaces it with
     * one built from the latest context.
     */
    private static LayoutInflater inflater = null;
    
    public AudioListAdapter(Activity context,ArrayList<String> items)
    {
       this.items = items;
       this.context = context;
       inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Deletes the MediaStore Files row whose DATA column equals the file's canonical path. If no
     * row matched and the absolute path differs, it tries again with the absolute path. When
     * getCanonicalPath throws, both strings are equal and no second try runs.
     */
    public void deleteFromMediaStore(ContentResolver cr, File file) 
    {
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
        if (status == 0) 
        {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(canonicalPath))
            {
                cr.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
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
                	// The path comes from a new directory listing at position, not from items, so
                	// the file deleted is the one that listing has at that index.
                	final String fileToDelete = VideoUtils.getFileList("EditedVideo/Audio/").get(position);
                	deleteFromMediaStore(context.getContentResolver(), new File(VideoUtils.getFileList("EditedVideo/Audio/").get(position)));
    				
    				final File file = new File(fileToDelete);
    				if (file.exists()) {
    					file.delete();
    					// items.get returns a String, so this resolves to remove(Object): the
    					// first entry equal to that string is removed, which need not be the one
    					// at position.
    					items.remove(items.get(position));
    					AudioListAdapter.this.notifyDataSetChanged();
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
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the path at it.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertview, ViewGroup parent) {
		AudioViewHolder holder = new AudioViewHolder();
		// A new row is inflated on every call. convertview is not reused, and the holder is never
		// stored as a tag.
		View view  = inflater.inflate(R.layout.list_favouriteaudio,null);
		
		holder.nameText = (TextView) view.findViewById(R.id.textView1);
		holder.durationText = (TextView) view.findViewById(R.id.txtTime);
		holder.sizeText = (TextView) view.findViewById(R.id.txtSize);
		holder.thumbnail = (ImageView) view.findViewById(R.id.imageView1);
		holder.shareButton = (ImageView) view.findViewById(R.id.btnShare);
		holder.deleteButton=(ImageView) view.findViewById(R.id.imgIcondelete);
		
		final String currentPath = items.get(position);
		// Whole kilobytes by integer division. Above 1024 KB the text shows whole megabytes:
		// 3,500,000 bytes gives 3417 KB, shown as 3MB, while exactly 1024 KB still reads 1024KB.
		String size =String.valueOf((int) (new File(currentPath).length()/1024));
		int sizeKb=Integer.valueOf(size);
		if(sizeKb>1024){
   	  	holder.sizeText.setText((sizeKb/1024)+"MB");
         }
         else{
   	  	holder.sizeText.setText(sizeKb+"KB");
         }   
		
		holder.shareButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareAudio("Converted Video", currentPath);
			}
		});
		
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(context, Uri.parse(currentPath));
			// extractMetadata can return null, and Long.parseLong(null) throws
			// NumberFormatException. A missing duration therefore lands in the catch and shows
			// unknown, like any other read failure.
			long timeInmillisec = Long.parseLong(retriever
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
			holder.durationText.setText(DurationFormatter.formatDuration(timeInmillisec));
		} catch (Exception e) {
			holder.durationText.setText("unknown");
		} finally {
			// Runs whether or not the read succeeded, so each retriever created here is handed to
			// VideoUtils.release.
			VideoUtils.release(retriever);
		}
		
		
		
		holder.nameText.setText(new File(currentPath).getName());
		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// position is captured when the row is bound, so a change to items before the
				// click is not reflected here.
				confirmDelete(position);
			}
		});
		
		
		return view;
	}
	
	/**
	 * The share intent is built only in the scan callback, because it needs the content URI that
	 * the scanner returns for path.
	 */
	public void shareAudio(final String title,String path) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("audio/*");
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						context.startActivity(Intent.createChooser(shareIntent,
								context.getString(R.string.share)));
					}
				});

	}	
	
	/**
	 * Groups one row's views. getView makes a new holder per row and uses it only within that
	 * call.
	 */
	public class AudioViewHolder{
		TextView nameText;
		TextView durationText;
		ImageView shareButton;
		ImageView thumbnail;
		ImageView  deleteButton;
		TextView   sizeText;
	}
}
