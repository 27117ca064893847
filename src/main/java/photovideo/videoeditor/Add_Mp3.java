/*
 * Plays the video named by the launching intent, lets the user pick an audio track, and on save
 * writes a combined MP4 and opens Mycreation on it. A Handler runnable refreshes the seek bar and
 * time label every 100 ms during playback, while dragging the seek bar has no effect because its
 * callbacks are empty. The save button runs SaveMp3Task only once audioPath has been filled from
 * the pick result. The task fixes its output path on the UI thread, passes the paths to
 * FfmpegCommands.addAudio in the background, then dismisses the shared progress dialog, scans the
 * file, starts Mycreation and finishes this activity.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.util.Date;

import unnamed.AdManager;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class Add_Mp3 extends Activity implements OnSeekBarChangeListener {
	private String audioPath,inputPath;
	private ImageView playButton;
	private TextView durationText;
	private VideoView videoView;
	private SeekBar seekBar;	
	private ProgressDialog progressDialog;
	private final Handler mHandler = new Handler();
	/**
	 * Both readings are milliseconds: with 8,000 ms played of a 20,000 ms clip the bar is set to
	 * 8000 out of 20000 and the label shows 8,000 ms as formatted by DurationFormatter.
	 */
	private Runnable progressUpdater = new Runnable() {
	    public void run() {
	         seekBar.setProgress(videoView.getCurrentPosition());
	         seekBar.setMax(videoView.getDuration());
	        
	        // Self-reposting keeps the refresh going; in this activity only onDestroy removes it.
	        mHandler.postDelayed(this, 100);
	        durationText.setText(""+DurationFormatter.formatDuration(videoView.getCurrentPosition()));	    
	    }
	    };
	    
	private void playVideo()
	{
		videoView.start();		
		scheduleProgress();
	}
	private void scheduleProgress()
	{
		mHandler.postDelayed(progressUpdater, 100);	              
	}
	private Uri videoUri;
	/**
	 * Called from onCreate after the layout is inflated; the play and add-audio buttons get their
	 * own listeners, and the video is loaded last because readInputPath must fill inputPath first.
	 */
	public void initViews()
	{		
		videoView = (VideoView)findViewById(R.id.vvVideoView);
		playButton = (ImageView)findViewById(R.id.btnvideoPlay);
		seekBar = (SeekBar)findViewById(R.id.seekVideo);
		durationText = (TextView)findViewById(R.id.txtDuration);
		seekBar.setOnSeekBarChangeListener(this);
		playButton.setOnClickListener(new OnClickListener() 
		{					
			@Override
			public void onClick(View v) 
			{
				togglePlay();
			}
		});
		Button addAudioButton = (Button)findViewById(R.id.btnAddAudio);
		addAudioButton.setOnClickListener(new OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				pickAudio();
				
			}
		});
		readInputPath();    	
		videoUri = Uri.parse(inputPath);
		videoView.setVideoURI(videoUri);
	}
	  public void togglePlay()
	    {
	    	if(videoView.isPlaying())
	    	{
	    		videoView.pause();
	    		playButton.setBackgroundResource(android.R.drawable.ic_media_play);
	    	}
	    	else
	    	{
	    		playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
	    		playVideo();
	    	}
	    	
	    }
	/**
	 * The intent must carry extras with a "key" string; with no extras getExtras returns null and
	 * this line throws.
	 */
	public void readInputPath()
	{	       
		 Bundle extras = getIntent().getExtras();
        inputPath = extras.getString("key");        
	}
	public void pickAudio()
	{
		Intent intent = new Intent(Intent.ACTION_PICK,android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
	    // Request code 1 ties this pick to case 1 in onActivityResult.
	    startActivityForResult(intent, 1);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data); 

	    switch(requestCode) { 
	    case 1:
	        // A cancelled pick leaves audioPath untouched; an exception during the lookup is
	        // printed and likewise leaves it unchanged, without the Selected toast.
	        if(resultCode == RESULT_OK)
	        {  
	            Uri uri = null;
	            try
	            {
	                uri = data.getData();	               
	                String selectedAudioPath = VideoUtils.getPathFromUri(
	                		getApplicationContext(), uri);
	                File audioFile = new File(selectedAudioPath);
	                
	                audioPath = VideoUtils.getPathFromUri(
	                		getApplicationContext(), uri);
	                Toast.makeText(getApplicationContext(), "Selected", Toast.LENGTH_LONG)
					.show();
	            }
	            catch (Exception e)
	            {
	                e.printStackTrace();
	            }               


	        }
	        break;
	    }  
	}
	
	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_add_audio);
	    // The banner loads into adViewContainer_Banner with the id held in
	    // AdManager.addMp3BannerId.
	    AdManager.loadBanner(Add_Mp3.this,(RelativeLayout)findViewById(R.id.adViewContainer_Banner),AdManager.addMp3BannerId);	    
	    Button saveButton=(Button)findViewById(R.id.btnSave);
	    saveButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
			
				// Saving needs a picked audio path; otherwise only a toast is shown and no task
				// starts.
				if(audioPath!=null)
				{					
					new SaveMp3Task().execute();	
				}
				else
				{						
					Toast.makeText(getApplicationContext(), "Select Audio First", Toast.LENGTH_LONG)
					.show();
				}

			}
		});
	    // Runs after the save listener is attached and the layout is inflated, since it looks up
	    // views in that layout.
	    initViews();
	 }

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
	/**
	 * Keeps the output path built in onPreExecute so doInBackground and finishSave refer to the
	 * same file.
	 */
	class SaveMp3Task extends AsyncTask<Void, Void, Void> {        
        private String outputPath;        

        private SaveMp3Task() {}

        @Override
        protected void onPreExecute() {
            // Building the path on the UI thread before the background work lets showProgress
            // receive it and the later steps reuse it.
            String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy",new Date()).toString();
            outputPath=VideoUtils.rootPath+VideoUtils.appFolder+"/Mix_"+timeStamp+".mp4";
            progressDialog = VideoUtils.showProgress(Add_Mp3.this,progressDialog,outputPath);
        }
        @Override
        protected void onPostExecute(Void result) {
        	finishSave(result);
        }
        /**
         * Runs on the UI thread once doInBackground returns; its result is always null and is not
         * read.
         */
        protected void finishSave(Void result)
        {
        	if(progressDialog!=null)
        	{        	
        		VideoUtils.dismiss(progressDialog);
        	}
        	MediaScannerConnection
			.scanFile(
					Add_Mp3.this,
					new String[] {outputPath},					
					null,
					null);
        	
        	// Mycreation receives the new file under the "videofilename" extra, and finish then
        	// closes this editor.
        	Intent intent=new Intent(getApplicationContext(),Mycreation.class);
        	intent.putExtra("videofilename",outputPath); 
        	startActivity(intent);
        	finish();
        }

        @Override
        protected Void doInBackground(Void... params)
        {    
        	// The scan after this call is requested with the video/mp4 type, and finishSave
        	// requests a second scan of the same path without a type.
        	FfmpegCommands.addAudio(inputPath, audioPath,outputPath);
        	MediaScannerConnection.scanFile(Add_Mp3.this,
			new String[]{outputPath},
			new String[]{"video/mp4"},
			null);
			
        	System.out.println("input = " + inputPath);
        	System.out.println("output = "+ outputPath);
			return null;
        }

    }
	 
}
