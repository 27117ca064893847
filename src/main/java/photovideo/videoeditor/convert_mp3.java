/*
 * Plays the video whose path arrives in the launching intent and extracts its audio track to a
 * timestamped AAC file. After the layout is set, initViews wires the play/pause toggle and the
 * seek bar and loads the video. While the video plays, a Handler loop refreshes the seek bar and
 * the elapsed-time label. The extract button runs ExtractAudioTask, which shows a progress dialog,
 * runs the ffmpeg extraction off the UI thread, then opens Mycreation with the new file's path and
 * closes this screen.
 */
package photovideo.videoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class convert_mp3 extends Activity  implements SeekBar.OnSeekBarChangeListener {

	private ProgressDialog progressDialog;
	private VideoView videoView;
	private SeekBar seekBar;
	private ImageView playButton;
	private TextView durationText;
	private Uri videoUri;
	private String inputPath;
	/**
	 * Created with the activity on the main thread, so posted runnables run there and may touch
	 * views; onDestroy removes the updater from this same Handler.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Each tick sets both progress and max from the VideoView in milliseconds, so the bar's
	 * position matches the share of the video already played.
	 */
	private Runnable progressUpdater = new Runnable() 
    {
        public void run() 
        {
      	  
      	  seekBar.setProgress(videoView.getCurrentPosition());
      	  seekBar.setMax(videoView.getDuration());
      	  
            // Reposting itself keeps the loop running every 100 ms until onDestroy removes it.
            mHandler.postDelayed(this, 100);
            durationText.setText(""+DurationFormatter.formatDuration(videoView.getCurrentPosition()));
            
        }
    };
    private void startPlayback() {
	        videoView.start();
	        scheduleProgressUpdates();
	    }

	    private void scheduleProgressUpdates() {
	         mHandler.postDelayed(progressUpdater, 100);
	    }
	    
	    /**
	     * Calls findViewById, so it only works after setContentView.
	     */
	    public void initViews() 
	    {
	    	videoView=(VideoView)findViewById(R.id.vvVideoView);
	    	playButton=(ImageView)findViewById(R.id.btnvideoPlay);
	    	seekBar=(SeekBar)findViewById(R.id.seekVideo);
	    	durationText=(TextView)findViewById(R.id.txtDuration);
	    	
	    	seekBar.setOnSeekBarChangeListener(this);
	    	playButton.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) 
				{
					togglePlayPause();
				}
			});
	    	
	        // Must run before the Uri is built; ExtractAudioTask also reads inputPath as the
	        // ffmpeg input.
	        readInputPath();
	        videoUri = Uri.parse(inputPath);
	        videoView.setVideoURI(videoUri);
	       
	        
	    }
	    public void togglePlayPause() 
	    {
	        if (videoView.isPlaying()) 
	        {
	            videoView.pause();
	            // The icon shows the action the next tap will take, so a paused video shows play.
	            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
	       
	            
	        } else 
	        {
	        	playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
	            startPlayback();
	       
	      
	        }
	    }
	    public void readInputPath()
	    {
	    	// The launching intent must carry extras with a string under "key"; if it has no
	    	// extras, getExtras() returns null and this call throws.
	    	inputPath=this.getIntent().getExtras().getString("key");
	    }
	    
	  
	@Override
	protected void onDestroy() {
		// Stops the updater so it no longer touches the views once the activity is gone.
		mHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_extract_audio);
			
			Button extractAudioButton=(Button)findViewById(R.id.btnExtractAudio);
			extractAudioButton.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) 
				{
					
					new ExtractAudioTask().execute();
					
				}
			});
			 initViews();
			
		}
	    /**
	     * onPreExecute and onPostExecute run on the UI thread, while doInBackground delegates to
	     * doExtraction on a worker thread.
	     */
	    class ExtractAudioTask extends AsyncTask <Void, Void, Void>
		{
			public String outputPath;

			@Override
			protected void onPreExecute()
			{
				 // Because "hh" is a 12-hour field, the hour alone does not tell morning from
				 // evening.
				 String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();
				 outputPath=VideoUtils.rootPath+VideoUtils.appFolder+"/"+VideoUtils.audioFolder+"/"+"Audio_"+timeStamp+".aac";
				 // Kept in the activity field so that showResult can dismiss the same dialog.
				 progressDialog = VideoUtils.showProgress(convert_mp3.this, progressDialog,outputPath);
				
				
			}
			
			protected Void doExtraction(Void...params)
			{
				
				MediaScannerConnection.scanFile(convert_mp3.this,new String[]{outputPath},
			    		new String[]{"audio/*"}, null);
				
				FfmpegCommands.extractAudio(inputPath, outputPath);
				System.out.println("input = "+inputPath );
				System.out.println("output = "+outputPath);
				return null;
			}

			protected void showResult(Void result)
			{
				if(progressDialog!=null)
				VideoUtils.dismiss(progressDialog);
				
				// A null MIME type makes the scanner infer the type from the file's extension.
				MediaScannerConnection.scanFile(convert_mp3.this,new String[]{outputPath},
			    		null, null);
				Intent intent = new Intent(getApplicationContext(),
						Mycreation.class);
				// Mycreation receives the audio path under the "videofilename" extra.
				intent.putExtra("videofilename", outputPath);
				startActivity(intent);
				finish();
			}
			@Override
			protected Void doInBackground(Void... params)
			{
				
				return doExtraction(params);
				
			}
			@Override
			protected void onPostExecute(Void result)
			{
				showResult(result);
				
			}
			
			
		}
	    
	    
	/**
	 * The seek bar is display-only: these callbacks do nothing, so dragging it does not seek, and
	 * the next tick resets its position.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) 
	{
		
		
	}
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
