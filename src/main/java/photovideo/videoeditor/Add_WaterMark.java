/*
 * Lets the user place image stickers and text over a playing video, then burns them into a new MP4
 * with FFmpeg and opens Mycreation on the result. Stickers and text are added as child views of
 * overlayLayout; the watermark button hides each child's controls, captures the whole layout as
 * one bitmap, scales it to the video frame size and saves it, which sets overlayPath.
 * WatermarkTask then passes inputPath, overlayPath and its timestamped output path to
 * FfmpegCommands.overlayImage in the background. onCreate must assign overlayLayout before
 * initViews runs, because initViews makes it visible and the add methods write into it.
 */
package photovideo.videoeditor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AdManager;
import unnamed.BitmapHolder;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.ImageOverlayItem;
import unnamed.OverlayItem;
import unnamed.StickerAdapter;
import unnamed.TextOverlayItem;
import unnamed.VideoUtils;

public class Add_WaterMark extends Activity implements OnSeekBarChangeListener
{
	private TextView durationText;
	private VideoView videoView;
	private SeekBar seekBar;
	private ProgressDialog progressDialog;

	private final Handler mHandler = new Handler();
	/**
	 * getCurrentPosition and getDuration are both milliseconds, so thumb and maximum share one
	 * scale: at 30,000 ms of a 90,000 ms clip the bar sits a third of the way along.
	 */
	private Runnable progressUpdater = new Runnable() {
		public void run() {
			seekBar.setProgress(videoView.getCurrentPosition());
			seekBar.setMax(videoView.getDuration());


			// Reposts every 100 ms until onDestroy removes it.
			mHandler.postDelayed(this, 100);
			durationText.setText(""+DurationFormatter.formatDuration(videoView.getCurrentPosition()));
		}
	};

	private void playVideo()
	{
		videoView.start();
		scheduleProgress();
	}
	/**
	 * Each call queues another post of the same runnable; the single removeCallbacks in onDestroy
	 * clears all of them.
	 */
	private void scheduleProgress()
	{
		mHandler.postDelayed(progressUpdater, 100);
	}
	private Uri videoUri;
	private ImageOverlayItem stickerView;
	private TextOverlayItem textStickerView;
	private ImageView playButton;
	private FrameLayout overlayLayout;
	/**
	 * Refilled from scratch each time the sticker picker opens, so it holds the same fifteen
	 * bitmaps in the order the grid shows them.
	 */
	ArrayList<BitmapHolder> stickers=new ArrayList<>();
	/**
	 * Shared by the sticker and text dialogs; whichever opened last is the one their handlers
	 * dismiss.
	 */
	private Dialog dialog;
	private String inputPath,overlayPath;
	/**
	 * Half the video width, set when the text button is tapped; a 1280-pixel-wide video gives
	 * 640.0.
	 */
	private float textCenterX = 0;
	public void addSticker(BitmapHolder holder)
	{		
		// Only the most recently added sticker is kept in the field; earlier ones stay in the
		// layout.
		stickerView = new ImageOverlayItem(this);		
        // The click handler reads the stickerView field when clicked, not the view that was
        // tapped, and toasts visible or invisible from its control state.
        stickerView.setImageBitmap(holder.getBitmap());
        stickerView.setOnClickListener(new OnClickListener() {								
			@Override
			public void onClick(View v) {
				if(stickerView.isControlsVisible()){
					VideoUtils.showToast(getApplicationContext(), "visible");
				}
				else
				{
					VideoUtils.showToast(getApplicationContext(), "invisible");
				}
				
			}
		});
        overlayLayout.addView(stickerView);		
	}
	public void addTextSticker(String text)
	{
		// Like stickerView, this field keeps only the newest text item; a non-null value here is
		// enough for the watermark button to proceed.
		textStickerView= new TextOverlayItem(this);
		textStickerView.setText(text);
		overlayLayout.addView(textStickerView);
	}
	/**
	 * Relies on overlayLayout having been found in onCreate before this call; readInputPath runs
	 * here before the text button can be tapped, so its width lookup always has inputPath.
	 */
	public void initViews()
	{
		Button textButton=(Button)findViewById(R.id.btnText);
		Button addStickerButton=(Button) findViewById(R.id.btnAddSticker);
		videoView = (VideoView)findViewById(R.id.vvVideoView);
		playButton = (ImageView)findViewById(R.id.btnvideoPlay);
		seekBar = (SeekBar)findViewById(R.id.seekVideo);
		durationText = (TextView)findViewById(R.id.txtDuration);
		seekBar.setOnSeekBarChangeListener(this);
		overlayLayout.setVisibility(View.VISIBLE);
		playButton.setOnClickListener(new OnClickListener() 
		{					
			@Override
			public void onClick(View v) 
			{
				togglePlay();
			}
		});
		readInputPath();
		textButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				textCenterX = VideoUtils.getVideoWidth(inputPath) / 2.0F;
				showTextDialog();

			}
		});
		addStickerButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showStickerPicker();

			}
		});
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
	public void readInputPath()
	{
		Bundle extras = getIntent().getExtras();
		inputPath = extras.getString("key");
	}
	/**
	 * Must run on the UI thread before WatermarkTask starts, since doInBackground reads the
	 * overlayPath this method sets.
	 */
	public void renderOverlay()
	{
		Bitmap overlay=VideoUtils.getBitmapFromView(overlayLayout);
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		retriever.setDataSource(getApplicationContext(), Uri.parse(inputPath));
		// A frame at 1000 µs (1 ms) is decoded only to learn the video's pixel size.
		Bitmap frame = VideoUtils.firstFrame(retriever);
		// Stretching to the frame's width and height, with filtering on, keeps overlays in the
		// same relative spots: a 1080x608 capture over a 1920x1080 video becomes a 1920x1080
		// bitmap.
		overlay=Bitmap.createScaledBitmap(overlay, frame.getWidth(),frame.getHeight(), true);
		overlayPath=VideoUtils.saveBitmap(overlay);	   
	}
	  public void showStickerPicker()
	    {
	    	// A fresh Dialog is built on every open, and the list is cleared before the fifteen
	    	// drawables are decoded again, so repeated opens do not stack duplicate entries.
	    	dialog=new Dialog(this);
	    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_addsticker);
			GridView gridView=(GridView)dialog.findViewById(R.id.gridView1);		
			stickers.clear();
			dialog.show();
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_1)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_2)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_3)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_4)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_5)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_6)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_7)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_8)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_9)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_10)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_11)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_12)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_13)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_14)));
			stickers.add(new BitmapHolder(BitmapFactory.decodeResource(getResources(), R.drawable.s0_15)));
			// The adapter and the click handler share the stickers list, so the grid position
			// indexes the bitmap the user tapped.
			gridView.setAdapter(new StickerAdapter(this,R.layout.grid_sticker,stickers));
			gridView.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,  int position, long id)
				{			
					addSticker(stickers.get(position));
					dialog.dismiss();
				}
			});
	    }
	  public void showTextDialog()
	    {
	    	dialog=new Dialog(this);
	    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_addtext);			

			// A new LayoutParams replaces the window attributes so the dialog spans the full width
			// and wraps its height.
			WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
			wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;			
			dialog.getWindow().setAttributes(wmlp);
			
			final EditText input=(EditText)dialog.findViewById(R.id.edtAddtext);
			Button add=(Button)dialog.findViewById(R.id.btnAdd);		
			dialog.show();
			add.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// matches("") is true only for the empty string, so an empty entry keeps the
					// dialog open while whitespace-only text is accepted.
					if(!input.getText().toString().matches("")){
						addTextSticker(input.getText().toString());
						dialog.dismiss();
					}
					
				}
			});
	    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_split_video);
		// The banner uses watermarkBannerId; onDestroy later destroys the ad view AdManager holds.
		AdManager.loadBanner(Add_WaterMark.this,(RelativeLayout)findViewById(R.id.adViewContainer_Banner),AdManager.watermarkBannerId);
		Button watermarkButton=(Button)findViewById(R.id.btnWaterMark);						
		overlayLayout=(FrameLayout)findViewById(R.id.flView);		
		watermarkButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Every child of overlayLayout is cast to OverlayItem, so only such views may be
				// added to it; hiding their control items happens before renderOverlay captures
				// the layout.
				for(int i=0;i<overlayLayout.getChildCount();i++)
				{
					((OverlayItem)overlayLayout.getChildAt(i)).setControlItemsHidden(true);
				}
				// The two checks are complementary: with at least one overlay the render and task
				// start, with none only the toast appears.
				if(stickerView!=null || textStickerView!=null){
					renderOverlay();						
					new WatermarkTask().execute();
				}
				if(stickerView==null && textStickerView==null){
					VideoUtils.showToast(getApplicationContext(), "Select watermark");
				}	
			}
		});
		
		initViews();		
	}
	@Override
	protected void onDestroy() {
		// Stops the progress loop and releases the banner held in AdManager's static adView before
		// the base teardown.
		mHandler.removeCallbacks(progressUpdater);
		if (AdManager.adView != null) {
			AdManager.adView.destroy();
		}
		super.onDestroy();		
	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	/**
	 * outputPath is fixed in onPreExecute on the UI thread, so showProgress, doInBackground and
	 * finishWatermark all use the same Sticker_ file name.
	 */
	class WatermarkTask extends AsyncTask<Void, Void, Void> {       
        private String outputPath;

        private WatermarkTask() {}

        @Override
        protected void onPreExecute() {
            String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy",new Date()).toString();
            outputPath=VideoUtils.rootPath+VideoUtils.appFolder+"/Sticker_"+
    				timeStamp+".mp4";
            progressDialog=VideoUtils.showProgress(Add_WaterMark.this,progressDialog,outputPath);
        }
        @Override
        protected void onPostExecute(Void result) {     
        	finishWatermark(result);
        }
        protected void finishWatermark(Void result)
        {
        	// progressDialog is the activity field that showProgress returned; the null check
        	// skips dismissal when it holds nothing.
        	if(progressDialog!=null)
        	{
        		VideoUtils.dismiss(progressDialog);
        	}
        	
        	MediaScannerConnection
			.scanFile(
					Add_WaterMark.this,
					new String[] {outputPath},					
					null,
					null);
        	
        	// Hands the new file to Mycreation under "videofilename" and closes this editor.
        	Intent intent=new Intent(getApplicationContext(),Mycreation.class);
        	intent.putExtra("videofilename",outputPath); 
        	startActivity(intent);
        	finish();
        }

        @Override
        protected Void doInBackground(Void... params)
        {    
        	// This scan is requested before overlayImage writes the file, and finishWatermark
        	// repeats it without a MIME type once the background work returns.
        	MediaScannerConnection.scanFile(Add_WaterMark.this,
			new String[]{outputPath},
			new String[]{"video/mp4"},
			null);
        	// overlayPath comes from renderOverlay, which ran on the UI thread before execute was
        	// called.
        	FfmpegCommands.overlayImage(inputPath, overlayPath,outputPath);
			System.out.println("input = " + inputPath);
			System.out.println("output = "+ outputPath);
			return null;      
        }

    }
}
