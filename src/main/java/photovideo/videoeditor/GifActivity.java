/*
 * Plays a video from the launching intent and, on request, converts it to an animated GIF. The
 * preview, seek bar and 100 ms refresh loop behave as in the other editing screens: dragging stops
 * the loop, seeks, and restarts it. GifTask shows a modal progress dialog, calls
 * FfmpegCommands.videoToGif with a time-stamped path in the app folder, and dismisses the dialog
 * when the call returns. Unlike the audio and fast-motion tasks, it does not ask the media scanner
 * to index the new file, and the screen stays open afterwards.
 */
package photovideo.videoeditor;

import android.app.ProgressDialog;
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

public class GifActivity extends AppBaseActivity implements android.view.View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private Button convertButton;

    private SeekBar seekBar;
    private TextView durationText;
    private VideoView videoView;
    private String videoPath;

    /**
     * Created on the UI thread, so the refresh posts run on that thread and may update the views.
     */
    private final Handler mHandler = new Handler();

    private void playVideo() {
        videoView.start();
        scheduleProgressUpdate();
    }


    // Refreshes the seek bar and elapsed time every 100 ms while scheduled.
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

            // Progress and max are both in milliseconds from the VideoView, and the runnable
            // reposts itself until removeCallbacks clears it.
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
        convertButton = findViewById(R.id.btnMute);
        seekBar.setOnSeekBarChangeListener(this);
        convertButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        readVideoPath();
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);

    }


    /**
     * Each switch to play goes through playVideo, which posts another refresh.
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
        // Throws during onCreate if the launching intent carries no extras.
        videoPath = getIntent().getExtras().getString("key");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnvideoPlay:
                togglePlayPause();
                break;
            case R.id.btnMute:
                new GifTask().execute();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);
        initViews();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressRunnable);
        // seekTo takes the thumb position in milliseconds, because max was set from getDuration.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }


    /**
     * The dialog cannot be cancelled, so the screen is blocked while doInBackground runs the
     * conversion on a worker thread.
     */
    class GifTask extends AsyncTask<Void, Void, Void> {
        private String outputPath;

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(GifActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();
            // "Gif" is joined to the timestamp with no separator, so a 12-hour time of 02:05:09
            // gives a name starting Gif02_05_09_, followed by day, month and year.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/" + "Gif" + timeStamp + ".gif";
            FfmpegCommands.videoToGif(videoPath, outputPath);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after the conversion call returns, and only closes the dialog.
            VideoUtils.dismiss(progressDialog);
        }
    }
}
