/*
 * Plays a video from the launching intent and writes a sped-up copy at a speed chosen in a
 * five-button radio group. The radio listener stores a speedFactor from 1 to 5. FastMotionTask
 * later maps that factor to an FFmpeg setpts filter and passes it to FfmpegCommands.changeSpeed
 * along with a time-stamped output path. The refresh loop and seek-bar handlers keep the preview
 * in step while it plays and while the user drags. After the file is written and scanned, the task
 * opens FavouriteVideoActivity and closes this screen.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class FastMotionActivity extends AppBaseActivity implements android.view.View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView playButton;
    private Button fastMotionButton;
    private SeekBar seekBar;
    private TextView durationText;
    private VideoView videoView;
    private String videoPath;
    private RadioGroup speedGroup;
    private RadioButton radio1x, radio2x, radio3x, radio4x, radio5x;
    private final Handler mHandler = new Handler();
    /**
     * Read from the radio group when the button is pressed, but not used to build the filter;
     * speedFactor decides that.
     */
    private int checkedRadioId;
    /**
     * Starts at 1, so pressing the button without touching the radio group still yields a filter.
     */
    int speedFactor = 1;
    String ptsFilter;

    private void playVideo() {
        videoView.start();
        scheduleProgressUpdate();
    }


    // Refreshes the seek bar and elapsed time every 100 ms while scheduled.
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {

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
        fastMotionButton = findViewById(R.id.btnMute);
        speedGroup = findViewById(R.id.myRadioGroup);
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the five known ids change speedFactor, and each sets a value from 1 to 5,
                // so the factor stays in that range.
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
        radio1x = findViewById(R.id.rb1x);
        radio2x = findViewById(R.id.rb2x);
        radio3x = findViewById(R.id.rb3x);
        radio4x = findViewById(R.id.rb4x);
        radio5x = findViewById(R.id.rb5x);
        seekBar.setOnSeekBarChangeListener(this);
        fastMotionButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        readVideoPath();
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);

    }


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
        videoPath = getIntent().getExtras().getString("key");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnvideoPlay:
                togglePlayPause();
                break;
            case R.id.btnMute:
                // The task reads speedFactor and videoPath from the activity when it runs on its
                // worker thread.
                checkedRadioId = speedGroup.getCheckedRadioButtonId();
                new FastMotionTask().execute();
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
        setContentView(R.layout.activity_fast_motion);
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
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgressUpdate();
    }


    class FastMotionTask extends AsyncTask<Void, Void, Void> {
        private String outputPath;

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(FastMotionActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new java.util.Date()).toString();
            // Written directly into the app folder, not the audio subfolder, as
            // Fast_<timestamp>.mp4.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/" + "Fast_" + timeStamp + ".mp4";


            // A smaller PTS multiplier gives faster playback.
            if (speedFactor == 1) {
                // Factor n maps to a multiplier of about 1/(n+1). At factor 3, for example, a 10 s
                // clip has its timestamps multiplied by 0.25, so it lasts about 2.5 s and plays
                // four times faster. Factor 1 already halves the duration, and factor 5 uses 0.16.
                ptsFilter = "setpts=0.50*PTS";
            } else if (speedFactor == 2) {
                ptsFilter = "setpts=0.33*PTS";
            } else if (speedFactor == 3) {
                ptsFilter = "setpts=0.25*PTS";
            } else if (speedFactor == 4) {
                ptsFilter = "setpts=0.20*PTS";
            } else if (speedFactor == 5) {
                ptsFilter = "setpts=0.16*PTS";
            }
            // ptsFilter is a field of the activity, so its value carries over between runs.
            // Because speedFactor is always 1 to 5, one branch above always sets it.
            FfmpegCommands.changeSpeed(videoPath, ptsFilter, outputPath);
            // Scanned once FFmpeg has written the file.
            MediaScannerConnection.scanFile(FastMotionActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            VideoUtils.dismiss(progressDialog);

            Intent intent = new Intent(FastMotionActivity.this.getApplicationContext(), FavouriteVideoActivity.class);
            // CLEAR_TOP drops activities above an existing FavouriteVideoActivity in the task, and
            // finish() removes this screen in either case.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            FastMotionActivity.this.startActivity(intent);
            FastMotionActivity.this.finish();
        }
    }
}
