/*
 * Plays a video whose path comes from the launching intent and exports a slowed-down copy through
 * FfmpegCommands. A self-rescheduling 100 ms Handler loop (progressUpdater) copies the playback
 * position into the seek bar and time label. That loop stops while the user drags the bar and is
 * removed in onDestroy. The radio group writes speedFactor, and the export task reads it on a
 * background thread to pick a setpts expression. When the export returns, the activity opens
 * FavouriteVideoActivity and finishes.
 */
package photovideo.videoeditor;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class SlowMotionActivity extends AppBaseActivity implements
		OnClickListener, OnSeekBarChangeListener {

	private VideoView videoView;
	private ImageView playButton;
	private SeekBar seekBar;
	private TextView durationText;
	private String videoPath;
	private Button slowMotionButton;
	private RadioGroup speedGroup;
	private int selectedRadioId;
	private RadioButton rb1x, rb2x, rb3x, rb4x, rb5x;

	@Override
	protected void onDestroy() {
		// Pending posts of progressUpdater would otherwise keep firing after the activity is gone
		// and keep touching its views.
		mHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slow_motion);
		initViews();
	}

	/**
	 * Built while the activity's fields are initialised on the UI thread, so every runnable posted
	 * here runs on the UI thread and may touch views.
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
	 * Each run posts itself again, so one post starts an endless 100 ms chain that only
	 * removeCallbacks ends. The max is refreshed on every tick because the duration may not be
	 * known until the video is prepared.
	 */
	private Runnable progressUpdater = new Runnable() {

		@Override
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
		slowMotionButton = (Button) findViewById(R.id.btnMute);
		speedGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
		speedGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Maps the checked button to a factor of 1 to 5. Any other id leaves
						// speedFactor unchanged, and it stays at its initial 1 if nothing is ever
						// checked.
						if (checkedId == R.id.rb1x) {
							speedFactor = 1;
						} else if (checkedId == R.id.rb2x) {
							speedFactor = 2;
						} else if (checkedId == R.id.rb3x) {
							speedFactor = 3;
						} else if (checkedId == R.id.rb4x) {
							speedFactor = 4;
						} else if (checkedId == R.id.rb5x) {
							speedFactor = 5;
						}
					}
				});
		rb1x = (RadioButton) findViewById(R.id.rb1x);
		rb2x = (RadioButton) findViewById(R.id.rb2x);
		rb3x = (RadioButton) findViewById(R.id.rb3x);
		rb4x = (RadioButton) findViewById(R.id.rb4x);
		rb5x = (RadioButton) findViewById(R.id.rb5x);
		seekBar.setOnSeekBarChangeListener(this);
		slowMotionButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		loadVideoPath();
		// loadVideoPath has to run first, because videoPath is null until then.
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
		// Requires the starting intent to carry extras with a string under "key". getExtras
		// returns null when there are no extras, and this line would then throw.
		Bundle extras = getIntent().getExtras();
		videoPath = extras.getString("key");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnvideoPlay:
			togglePlayPause();
			break;
		case R.id.btnMute:
			selectedRadioId = speedGroup.getCheckedRadioButtonId();
			// Each tap starts a separate task. The non-cancelable progress dialog covers the
			// activity until onExportFinished dismisses it.
			new SlowMotionExportTask().execute();
			break;
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the updater so it does not move the thumb under the user's finger.
		mHandler.removeCallbacks(progressUpdater);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// removeCallbacks drops every pending post of the runnable, so after a drag exactly one
		// update chain resumes, even if playback had queued several.
		mHandler.removeCallbacks(progressUpdater);
		videoView.seekTo(seekBar.getProgress());
		scheduleProgressUpdates();
	}

	String filterExpression;
	/**
	 * Written on the UI thread by the radio listener and read in exportVideo on the task's
	 * background thread.
	 */
	int speedFactor = 1;

	class SlowMotionExportTask extends AsyncTask<Void, Void, Void> {

		ProgressDialog progressDialog;
		private String outputPath;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(SlowMotionActivity.this);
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

			// The ffmpeg work runs here, off the UI thread, so playback and the dialog stay
			// responsive.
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
			outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Slow_"
					+ postFix + ".mp4";
			// a higher factor stretches the timestamps further
			if (speedFactor == 1) {
				// Factor n gives a multiplier of 1 + 0.5·n. Factor 3 yields setpts=2.5*PTS, which
				// scales every presentation timestamp by 2.5, so a 10 s clip lasts about 25 s.
				filterExpression = "setpts=1.5*PTS";
			} else if (speedFactor == 2) {
				filterExpression = "setpts=2*PTS";
			} else if (speedFactor == 3) {
				filterExpression = "setpts=2.5*PTS";
			} else if (speedFactor == 4) {
				filterExpression = "setpts=3*PTS";
			} else if (speedFactor == 5) {
				filterExpression = "setpts=3.5*PTS";
			}
			FfmpegCommands.changeSpeed(videoPath, filterExpression, outputPath);
			// The scan is requested once ffmpeg has written the file.
			MediaScannerConnection.scanFile(SlowMotionActivity.this,
					new String[] { outputPath },
					new String[] { "video/mp4" }, null);
			System.out.println("input = " + videoPath);
			System.out.println("output = " + outputPath);
			return null;
		}
	}
}
