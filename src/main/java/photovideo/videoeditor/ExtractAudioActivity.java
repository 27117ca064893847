/*
 * Plays a video named in the launching intent and, on request, extracts its audio track to a new
 * AAC file. initViews reads the path from the "key" extra, points the VideoView at it, and
 * registers this activity as listener for the buttons and seek bar. While the video plays,
 * progressRunnable keeps the seek bar and time label in step with it; dragging the seek bar stops
 * those updates and seeks. ExtractAudioTask builds a time-stamped output path and runs
 * FfmpegCommands.extractAudio off the UI thread behind a modal progress dialog. It then asks the
 * media scanner to index the result.
 */
package photovideo.videoeditor;

import android.app.ProgressDialog;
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

public class ExtractAudioActivity extends AppBaseActivity implements android.view.View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private SeekBar seekBar;
    private TextView durationText;
    private VideoView videoView;
    private Button extractButton;

    private String videoPath;

    private final Handler mHandler = new Handler();

    private void playVideo() {
        videoView.start();
        scheduleProgressUpdate();
    }


    // Refreshes the seek bar and elapsed time every 100 ms while scheduled.
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Progress and max both come from the VideoView in milliseconds, so a thumb position
            // can go straight to seekTo. The runnable reposts itself, so the loop runs until
            // removeCallbacks is called.
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100);
            durationText.setText("" + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }
    };

    private void scheduleProgressUpdate() {
        mHandler.postDelayed(progressRunnable, 100);
    }

    public void initViews() {
        videoView = findViewById(R.id.vvVideoView);
        playButton = findViewById(R.id.btnvideoPlay);
        seekBar = findViewById(R.id.seekVideo);
        durationText = findViewById(R.id.txtDuration);
        extractButton = findViewById(R.id.btnExtractAudio);

        extractButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        playButton.setOnClickListener(this);
        readVideoPath();
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
    }


    /**
     * Chooses pause or play from the VideoView's current state and sets the button icon to the
     * action the next tap will take.
     */
    public void togglePlayPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            playVideo();
        }
    }

    public void readVideoPath() {
        // Requires the launching intent to carry extras holding a "key" string. Without extras,
        // getExtras() returns null and this throws during onCreate.
        videoPath = getIntent().getExtras().getString("key");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnvideoPlay:
                togglePlayPause();
                break;
            case R.id.btnExtractAudio:
                new ExtractAudioTask().execute();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the pending posts stops the refresh loop from touching the views after the
        // activity is destroyed.
        mHandler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_audio);
        initViews();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the refresh loop so it does not move the thumb while the user drags it.
        mHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removed again before rescheduling, so only one refresh chain is pending after the seek.
        mHandler.removeCallbacks(progressRunnable);
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }


    /**
     * onPreExecute and onPostExecute run on the UI thread to show and dismiss the dialog, while
     * doInBackground runs on a worker thread. The dialog cannot be cancelled, so the screen is
     * blocked until the task ends.
     */
    class ExtractAudioTask extends AsyncTask<Void, Void, Void> {
        private String outputPath;

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ExtractAudioActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // hh is the 12-hour field, so a time of 14:05:09 formats as 02_05_09, followed by day,
            // month and year.
            String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();
            // The output goes into the audio subfolder of the app folder, named
            // Audio_<timestamp>.aac.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/" + VideoUtils.audioFolder + "/" + "Audio_" + timeStamp + ".aac";
            FfmpegCommands.extractAudio(videoPath, outputPath);
            // The scan is requested once FFmpeg has written the file.
            MediaScannerConnection.scanFile(ExtractAudioActivity.this, new String[]{outputPath}, new String[]{"audio/*"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Only the dialog is dismissed; the activity stays open on the same video.
            VideoUtils.dismiss(progressDialog);
        }
    }
}
