/*
 * Plays a video received through the launching Intent and writes a copy of it without its audio
 * track. initViews connects the play button, seek bar and mute button, then sets the video URI
 * read from the extra "key". A self-reposting Handler runnable keeps the seek bar and time label
 * in step with playback, and seek gestures pause and restart that runnable. The mute button starts
 * MuteVideoTask, which removes the audio off the main thread, registers the new file with the
 * media scanner, and then replaces this screen with FavouriteVideoActivity.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class MuteVideoActivity extends AppBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private VideoView videoView;
    private SeekBar seekBar;
    private TextView durationText;
    private ImageView playButton;
    private Button muteButton;
    private String inputPath;

    /**
     * Built while the activity is constructed on the main thread, so its posted runnables can
     * update the views directly.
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
     * Each run posts the next one 100 ms later, so the seek bar max tracks getDuration in
     * milliseconds and progress and max stay in the same unit.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100 /* ms */);
            durationText.setText("" + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }
    };

    public void initViews() {

        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        muteButton = (Button) findViewById(R.id.btnMute);
        seekBar.setOnSeekBarChangeListener(this);
        muteButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // The path has to be read before the URI is built; a missing extras bundle makes
        // readInputPath throw here.
        readInputPath();
        Uri vidUri = Uri.parse(inputPath);
        videoView.setVideoURI(vidUri);
    }

    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            startPlayback();
        }
    }

    public void readInputPath() {
        inputPath = getIntent().getExtras().getString("key");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // Each press starts a new task; the non-cancelable dialog shown in onPreExecute
                // covers the screen until the task ends.
                new MuteVideoTask().execute();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the repeating tick so that it does not run against views after the activity is
        // gone.
        mHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mute_video);
        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removes the pending tick before seeking so that scheduleProgressUpdates leaves exactly
        // one chain; a thumb released at 45000 seeks to 45 s.
        mHandler.removeCallbacks(progressUpdater);
        videoView.seekTo(seekBar.getProgress());
        scheduleProgressUpdates();
    }

    class MuteVideoTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        private MuteVideoTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date())
                    .toString();
            // Output goes straight into the app folder with a "Mute_" prefix and a 12-hour,
            // per-second timestamp, so two runs in the same second produce the same name.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Mute_" + timestamp + ".mp4";
            // Must finish writing before the scan below, which points the media scanner at this
            // same path.
            FfmpegCommands.removeAudio(inputPath, outputPath);
            // Registers the written output with the media scanner as video/mp4 so it can appear
            // in media listings.
            MediaScannerConnection.scanFile(MuteVideoActivity.this, new String[] {
                    outputPath
            }, new String[] {
                "video/mp4"
            }, null);
            System.out.println("input = " + inputPath);
            System.out.println("output = " + outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            finishTask(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MuteVideoActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        protected void finishTask(Void result) {
            // Runs on the main thread after doInBackground returns; it shows "Done" whether or not
            // removeAudio succeeded.
            VideoUtils.dismiss(progressDialog);
            VideoUtils.showToast(getApplicationContext(),"Done");
            
            Intent i = new Intent(getApplicationContext(),
					FavouriteVideoActivity.class);
			// If a FavouriteVideoActivity is already in the task, the activities above it are
			// cleared and that instance is brought forward.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			// Ends this screen so that going back from the favourites list does not return to it.
			finish();
        }
    }
}
