/*
 * Plays a video named by the launching intent and lets the user place text and sticker overlays in
 * a FrameLayout over it, then burns them into a new file. Export first hides every overlay's
 * controls and renders the whole container to a bitmap. That bitmap is scaled to the video's frame
 * size and saved, and its path is kept in watermarkPath. A background task then hands the video,
 * that image and a time-stamped output path to FfmpegCommands.overlayImage and, when done, opens
 * FavouriteVideoActivity. A 100 ms Handler loop syncs the seek bar and time label with playback,
 * pauses during drags and is removed in onDestroy.
 */
package photovideo.videoeditor;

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
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.BitmapHolder;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.ImageOverlayItem;
import unnamed.OverlayItem;
import unnamed.StickerAdapter;
import unnamed.TextOverlayItem;
import unnamed.VideoUtils;

public class SplitVideoActivity extends AppBaseActivity implements
		OnClickListener, OnSeekBarChangeListener {

	private VideoView videoView;
	private ImageView playButton, stickerPreview;
	private SeekBar seekBar;
	private TextView durationText;
	private String videoPath;
	private Button convertButton, addTextButton, addStickerButton;
	private Dialog dialog;
	/**
	 * Only the most recently added sticker and text are kept here; earlier overlays stay in the
	 * container.
	 */
	private ImageOverlayItem stickerView;
	private TextOverlayItem textStickerView;
	/**
	 * Holds every overlay added so far. It is rendered as a whole into the watermark image, so the
	 * container's placement over the video decides where overlays land.
	 */
	private FrameLayout overlayContainer;
	/**
	 * Set by captureWatermarkFrame on the UI thread before the export task starts, then read by
	 * that task.
	 */
	private String watermarkPath;

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_split_video);
		initViews();
	}

	/**
	 * Bound to the UI thread where the activity is built, so posted updates may touch views.
	 */
	private final Handler mHandler = new Handler();

	private void startPlayback() {
		videoView.start();
		scheduleProgressUpdates();
	}

	private void scheduleProgressUpdates() {
		mHandler.postDelayed(progressUpdater, 100);
	}

	/**
	 * Each run posts the next one 100 ms later, so only removeCallbacks ends the chain. The max is
	 * refreshed every tick because the duration may be unknown until the video is prepared.
	 */
	private Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {
			seekBar.setProgress(videoView.getCurrentPosition());
			seekBar.setMax(videoView.getDuration());
			mHandler.postDelayed(this, 100);

			durationText.setText(""
					+ DurationFormatter.formatDuration(videoView.getCurrentPosition()));
		}
	};

	/**
	 * Filled by showStickerPicker and indexed by grid position in its click listener, so the
	 * list's order must match the order the adapter shows.
	 */
	ArrayList<BitmapHolder> stickers = new ArrayList<BitmapHolder>();

	public void addSticker(BitmapHolder stickerHolder) {
		stickerView = new ImageOverlayItem(this);
		stickerView.setImageBitmap(stickerHolder.getBitmap());
		stickerView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (stickerView.isControlsVisible()) {
					VideoUtils.showToast(getApplicationContext(), "visible");

				} else {
					VideoUtils.showToast(getApplicationContext(), "invisible");
				}
			}
		});
		overlayContainer.addView(stickerView);
	}

	public void addText(String text) {
		// Each call adds a new text view to the container. The text dialog only calls this with
		// non-empty text.
		textStickerView = new TextOverlayItem(this);
		textStickerView.setText(text);
		overlayContainer.addView(textStickerView);
	}

	public void initViews() {
		videoView = (VideoView) findViewById(R.id.vvVideoView);
		playButton = (ImageView) findViewById(R.id.btnvideoPlay);
		seekBar = (SeekBar) findViewById(R.id.seekVideo);
		durationText = (TextView) findViewById(R.id.txtDuration);
		stickerPreview = (ImageView) findViewById(R.id.imgStick);
		addTextButton = (Button) findViewById(R.id.btnMute);
		addStickerButton = (Button) findViewById(R.id.btnAddSticker);
		convertButton = (Button) findViewById(R.id.btnconvert);
		overlayContainer = (FrameLayout) findViewById(R.id.flView);
		seekBar.setOnSeekBarChangeListener(this);
		addTextButton.setOnClickListener(this);
		addStickerButton.setOnClickListener(this);
		convertButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		loadVideoPath();
		// loadVideoPath must already have filled videoPath for this parse.
		Uri uri = Uri.parse(videoPath);
		videoView.setVideoURI(uri);
	}

	public void togglePlayPause() {
		if (videoView.isPlaying()) {
			videoView.pause();
			playButton.setBackgroundResource(android.R.drawable.ic_media_play);

		} else {
			playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
			startPlayback();
		}
	}

	public void loadVideoPath() {
		Bundle extras = getIntent().getExtras();
		// Requires the intent to carry extras with a string under "key"; getExtras returns null
		// when there are none.
		videoPath = extras.getString("key");
	}

	public void captureWatermarkFrame() {
		// Rendered at the container's on-screen size. onClick has already hidden the overlay
		// controls, so they do not show in the image.
		Bitmap watermarkBitmap = VideoUtils.getBitmapFromView(overlayContainer);
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(getApplicationContext(), Uri.parse(videoPath));
		// a frame is read only to learn the video's size
		Bitmap frame = VideoUtils.firstFrame(mmr);
		// Scaling each side to the frame's pixel size lines the image up with the video one to
		// one. For example, a 540×960 capture over a 1080×1920 video is doubled on both sides, so
		// overlays keep their relative position.
		watermarkPath = VideoUtils.saveBitmap(Bitmap.createScaledBitmap(watermarkBitmap,
				frame.getWidth(), frame
						.getHeight(), true));
	}

	public void showStickerPicker() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_addsticker);
		GridView gridView = (GridView) dialog.findViewById(R.id.gridView1);
		// Cleared on every open so reopening does not stack more copies. The grid then holds 15
		// items: the five drawables three times over.
		stickers.clear();
		dialog.show();

		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_1)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_2)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_3)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_4)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_5)));

		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_1)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_2)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_3)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_4)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_5)));

		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_1)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_2)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_3)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_4)));
		stickers.add(new BitmapHolder(BitmapFactory.decodeResource(
				getResources(), R.drawable.s0_5)));
		gridView.setAdapter(new StickerAdapter(this, R.layout.grid_sticker,
				stickers));
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list given to the adapter, so it picks the tapped
				// sticker.
				addSticker(stickers.get(position));
				dialog.dismiss();
			}
		});
	}

	public void showTextDialog() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_addtext);
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// A fresh LayoutParams replaces the window's attributes, making the dialog as wide as the
		// screen and as tall as its content.
		dialog.getWindow().setAttributes(wmlp);
		final EditText textInput = (EditText) dialog
				.findViewById(R.id.edtAddtext);
		Button addButton = (Button) dialog.findViewById(R.id.btnAdd);
		dialog.show();
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// matches("") is true only for the empty string. An empty field keeps the dialog
				// open, while whitespace-only text is accepted.
				if (!textInput.getText().toString().matches("")) {
					addText(textInput.getText().toString());
					dialog.dismiss();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnvideoPlay:
			togglePlayPause();
			break;
		case R.id.btnMute:
			halfDuration = VideoUtils.getVideoDuration(videoPath)/2.0F;
			showTextDialog();
			break;
		case R.id.btnAddSticker:
			showStickerPicker();
			break;
		case R.id.btnconvert:
			// Hides every overlay's controls before any capture. The cast requires each child of
			// the container to be an OverlayItem.
			for (int i = 0; i < overlayContainer.getChildCount(); i++) {
				((OverlayItem) overlayContainer.getChildAt(i)).setControlItemsHidden(true);
			}
			// Both fields stay null until the first addSticker or addText, so export is refused
			// only when nothing has been added yet.
			if (stickerView == null && textStickerView == null) {
				VideoUtils.showToast(getApplicationContext(),
						"Select watermark");
			} else {
				// Runs synchronously before the task starts, so watermarkPath is set by the time
				// exportVideo reads it.
				captureWatermarkFrame();
				new StickerExportTask().execute();
			}

			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(progressUpdater);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(progressUpdater);
		// removeCallbacks clears every pending post, so exactly one update chain resumes after the
		// seek.
		videoView.seekTo(seekBar.getProgress());
		scheduleProgressUpdates();
	}

	float halfDuration;
	class StickerExportTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;
		private String outputPath;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(SplitVideoActivity.this);
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			progressDialog.setMessage("Loading...");
			progressDialog.show();
		}

		/**
		 * Runs on the UI thread through onPostExecute. CLEAR_TOP removes any activities above an
		 * existing FavouriteVideoActivity, so the user lands on that instance.
		 */
		protected void onExportFinished(Void result) {
			VideoUtils.dismiss(progressDialog);
			Intent i = new Intent(getApplicationContext(),
					FavouriteVideoActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		}

		@Override
		protected Void doInBackground(Void... params) {

			// The ffmpeg overlay work runs here, off the UI thread.
			return exportVideo(params);
		}

		protected void onPostExecute(Void result) {
			onExportFinished(result);
		}

		protected Void exportVideo(Void... params) {

			// The name carries the hour, minute, second, day, month and year of the export, so
			// exports made in different seconds get different files.
			String postFix = DateFormat.format("hh_mm_ss_dd_MM_yyyy",
					new Date()).toString();
			outputPath = VideoUtils.rootPath + VideoUtils.appFolder
					+ "/Sticker_" + postFix + ".mp4";
			// Writes to a time-stamped path; the media scan below is requested once this file
			// exists.
			FfmpegCommands.overlayImage(videoPath, watermarkPath, outputPath);
			MediaScannerConnection.scanFile(SplitVideoActivity.this,
					new String[] { outputPath },
					new String[] { "video/mp4" }, null);
			System.out.println("input = " + videoPath);
			System.out.println("output = " + outputPath);
			return null;
		}
	}

}
