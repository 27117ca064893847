/*
 * Plays a video named by the launching intent and, on the capture button, grabs the frame at the
 * current playback position. It shows that frame for one second in a full-screen dialog and saves
 * it through VideoUtils. A 100 ms Handler loop keeps the seek bar and time label in step with
 * playback, pauses while the user drags and is removed in onDestroy. onClick sets snapshotTime
 * just before calling captureSnapshot, which reads it.
 */
package photovideo.videoeditor;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.VideoUtils;

public class SnapShotActivity extends AppBaseActivity implements
		OnClickListener, OnSeekBarChangeListener {

	private VideoView videoView;
	private ImageView playButton;
	private SeekBar seekBar;
	private TextView durationText;
	private String videoPath;
	private EditText inputField;
	private Button captureButton;
	private int snapshotTime;
	private String inputValue;

	@Override
	protected void onDestroy() {
		// Without this, pending progress posts would run against a destroyed activity.
		mHandler.removeCallbacks(progressUpdater);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_snapshot);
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

			durationText.setText(""+DurationFormatter.formatDuration(videoView.getCurrentPosition()));
		}
	};

	public void initViews() {
		videoView = (VideoView) findViewById(R.id.vvVideoView);
		playButton = (ImageView) findViewById(R.id.btnvideoPlay);
		seekBar = (SeekBar) findViewById(R.id.seekVideo);
		durationText = (TextView) findViewById(R.id.txtDuration);
		captureButton = (Button) findViewById(R.id.btnMute);
		inputField = (EditText) findViewById(R.id.edtSecond);
		seekBar.setOnSeekBarChangeListener(this);
		captureButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		loadVideoPath();
		Uri uri = Uri.parse(videoPath);
		// loadVideoPath must already have filled videoPath for this parse.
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

	public void captureSnapshot() {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		// The retriever opens the same URI separately from the VideoView, so it does not depend on
		// the player's state.
		mmr.setDataSource(getApplicationContext(), Uri.parse(videoPath));
		// position is in milliseconds, the retriever expects microseconds
		Bitmap frame = mmr.getFrameAtTime(snapshotTime * 1000L);
		// The single-argument getFrameAtTime returns a sync frame near the requested time, so the
		// image can differ from the exact on-screen frame. A position of 12,345 ms is requested as
		// 12,345,000 µs. null means no frame could be decoded.
		if (frame == null) {
			Toast.makeText(this, "Something may be Wrong...",
					Toast.LENGTH_LONG).show();
		} else {
			Display display = getWindowManager().getDefaultDisplay();
			int height = display.getHeight() - 200;
			int width = display.getWidth() - 100;
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_snapshot);
			// Not cancelable, so the delayed dismiss below is the only thing that closes it.
			dialog.setCancelable(false);
			Window window = dialog.getWindow();
			// MATCH_PARENT for both sides, so the width and height computed above do not affect
			// the dialog.
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			// Clearing the dim flag leaves the video behind the preview unshaded.
			window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			ImageView previewImage = (ImageView) dialog
					.findViewById(R.id.imgSnapshot);
			previewImage.setImageBitmap(frame);
			dialog.show();
			// Saves the same bitmap that the preview dialog is showing.
			VideoUtils.saveSnapshot(frame);
			Toast.makeText(this, "Captured Snapshot", Toast.LENGTH_LONG)
					.show();
			// Closes the preview one second after capture. This new Handler is also bound to the
			// UI thread, because onClick runs there.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					dialog.dismiss();
				}
			}, 1000);		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnvideoPlay:
			togglePlayPause();
			break;
		case R.id.btnMute:
			inputValue = inputField.getText().toString();
			// Playback position in milliseconds at the moment of the tap; when paused, this is the
			// paused position.
			snapshotTime = videoView.getCurrentPosition();
			captureSnapshot();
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
		// removeCallbacks clears every pending post, so exactly one update chain resumes after the
		// seek.
		mHandler.removeCallbacks(progressUpdater);
		videoView.seekTo(seekBar.getProgress());
		scheduleProgressUpdates();
	}

}
