/*
 * Offers the same preview-and-compress screen on a plain Activity, with a banner ad loaded into
 * the layout and the compress button wired inline in onCreate. The radio group sets
 * resolutionIndex. A background task turns that index into a size string and passes the input
 * path, size and output path to FfmpegCommands, then opens the result in Mycreation with the
 * output path as an extra. A Handler loop polls the VideoView every 100 ms for the seek bar and
 * duration label. The seek bar tracking callbacks are empty, so dragging does not seek.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AdManager;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class Compress_Video extends Activity implements SeekBar.OnSeekBarChangeListener {

	private VideoView videoView;
	private Uri videoUri;
	private ImageView playButton;
	private SeekBar seekBar;
	private TextView durationText;
	/**
	 * Shared with the task: created through VideoUtils.showProgress in onPreExecute and dismissed
	 * in finishAndOpen.
	 */
	private ProgressDialog progressDialog;
	private String videoPath;

	// Drives the periodic seek bar and duration updates
	private final Handler mHandler = new Handler();

	private RadioGroup resolutionGroup;
	private RadioButton option320;
	private RadioButton option640;
	private RadioButton option720;
	private int selectedRadioId;

	private void playVideo() {
		videoView.start();
		// Update the progress at the defined step interval

		scheduleProgress();

	}

	/**
	 * Schedule the progress
	 */

	private void scheduleProgress() {

		// Check every 100 ms ... 0.1s
		mHandler.postDelayed(progressUpdater, 100);

	}

	/**
	 * 1, 2 or 3 for 320x240, 640x480 or 720x480; it starts at 1 until the radio group reports a
	 * change.
	 */
	int resolutionIndex = 1;
	String resolution;

	class CompressVideoTask extends AsyncTask<Void, Void, Void> {
		private String outputPath;

		@Override
		protected void onPreExecute() {

			// The output path is built here on the UI thread, before the background step, because
			// showProgress receives it.
			String time_stamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy",
					new Date()).toString();
			outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Compress_"
					+ time_stamp + ".mp4";

			// The current field value is passed in, and the returned dialog replaces it.
			progressDialog = VideoUtils.showProgress(Compress_Video.this, progressDialog, outputPath);

		}

		@Override
		protected Void doInBackground(Void... params) {

			// For example, checking rb720 sets the index to 3, so the command receives 720x480.
			if (resolutionIndex == 1) {
				resolution = "320x240";
			} else if (resolutionIndex == 2) {
				resolution = "640x480";
			} else if (resolutionIndex == 3) {
				resolution = "720x480";

			}
			FfmpegCommands.compressVideo(videoPath, resolution, outputPath);

			System.out.println("input = " + videoPath);
			System.out.println("output = " + outputPath);
			// First scan registers the file with an explicit video/mp4 type from the worker
			// thread.
			MediaScannerConnection.scanFile(Compress_Video.this,
					new String[] { outputPath }, new String[] { "video/mp4" },
					null);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			finishAndOpen(result);
		}

		protected void finishAndOpen(Void result) {

			// Skips dismissing when no dialog was stored.
			if (progressDialog != null) {
				VideoUtils.dismiss(progressDialog);
			}

			// Second scan of the same path, this time with no MIME type, issued from the UI thread
			// before leaving.
			MediaScannerConnection.scanFile(Compress_Video.this,
					new String[] { outputPath }, null, null);

			Intent intent = new Intent(getApplicationContext(),
					Mycreation.class);
			// Mycreation receives the new file path under "videofilename". No flags are added, so
			// it is stacked normally before finish() removes this screen.
			intent.putExtra("videofilename", outputPath);
			startActivity(intent);
			finish();

		}

	}

	/**
	 * Update the progress

	 */
	private Runnable progressUpdater = new Runnable() {
		// Same 100 ms self-reposting poll started by playVideo; only onDestroy removes it here.
		public void run() {
			seekBar.setProgress(videoView.getCurrentPosition());
			seekBar.setMax(videoView.getDuration());
			mHandler.postDelayed(this, 100);

			durationText.setText(""+DurationFormatter.formatDuration(videoView.getCurrentPosition()));

		}

	};

	public void initViews() {
		videoView = (VideoView) findViewById(R.id.vvVideoView);
		playButton = (ImageView) findViewById(R.id.btnvideoPlay);
		seekBar = (SeekBar) findViewById(R.id.seekVideo);
		durationText = (TextView) findViewById(R.id.txtDuration);

		seekBar.setOnSeekBarChangeListener(Compress_Video.this);

		resolutionGroup = (RadioGroup) findViewById(R.id.myRadioGroup);

		resolutionGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// checkedId is the RadioButton selected

						if (checkedId == R.id.rb320) {
							resolutionIndex = 1;

						} else if (checkedId == R.id.rb640) {

							resolutionIndex = 2;

						} else if (checkedId == R.id.rb720) {
							resolutionIndex = 3;
						}
					}
				});

		option320 = (RadioButton) findViewById(R.id.rb320);
		option640 = (RadioButton) findViewById(R.id.rb640);
		option720 = (RadioButton) findViewById(R.id.rb720);

		// Set up a listener for the play button
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				togglePlayback();

			}
		});

		// The path must be loaded before it is parsed; the launching intent needs a "key" extra.
		loadVideoPath();

		videoUri = Uri.parse(videoPath);
		videoView.setVideoURI(videoUri);

	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compress_video);

		AdManager.loadBanner(Compress_Video.this,
				(RelativeLayout) findViewById(R.id.adViewContainer_Banner),
				AdManager.bannerId);

		((Button) findViewById(R.id.btnCompress))
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// resolutionGroup is only assigned later in initViews. This works because
						// the listener runs on a click, after onCreate has finished.
						selectedRadioId = resolutionGroup
								.getCheckedRadioButtonId();

						new CompressVideoTask().execute();

					}
				});

		// Runs after the banner and button setup; the compress handler depends on the fields this
		// assigns.
		initViews();

	}

	// method to toggle between play & pause of the video

	public void togglePlayback() {
		if (videoView.isPlaying()) {
			videoView.pause();
			playButton.setBackgroundResource(android.R.drawable.ic_media_play);

		} else {
			playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
			playVideo();
		}
	}

	public void loadVideoPath() {
		videoPath = getIntent().getExtras().getString("key");

	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * Left empty: releasing the thumb does not call seekTo, and the running updater moves the
	 * thumb back to the playback position on its next tick.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
