/*
 * Lets the user preview a video given by path and re-encode it at one of three fixed resolutions.
 * onCreate inflates the layout, and initViews wires the listeners, reads the path from the
 * launching intent and loads it into the VideoView. A Handler reposts a runnable every 100 ms to
 * mirror the playback position onto the seek bar and duration label, and the seek bar tracking
 * callbacks pause and resume that loop. The radio group keeps resolutionIndex current, and a
 * background task reads it when the compress button is tapped. The task writes a timestamped MP4,
 * registers it with the media scanner and moves on to FavouriteVideoActivity.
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

public class CompressVideoActivity extends AppBaseActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private VideoView videoView;
    private ImageView playButton;
    private Button compressButton;
    private SeekBar seekBar;
    private TextView durationText;
    private RadioGroup resolutionGroup;
    private String videoPath;
    private RadioButton option320;
    private RadioButton option640;
    private RadioButton option720;
    private int selectedRadioId;
    // Drives the periodic seek bar and duration updates
    private final Handler mHandler = new Handler();

    /**
     * Starts playback and begins the 100 ms progress loop; togglePlayback is its only caller, and
     * it switches the icon to pause first.
     */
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
     * Resolution choice as 1, 2 or 3 (320x240, 640x480, 720x480), written by the radio group
     * listener on the UI thread and read by the task's background step. It starts at 1, so the
     * smallest size is used if the user never touches the group.
     */
    int resolutionIndex = 1;
    String resolution;

    /**
     * Runs the compression off the UI thread: onPreExecute shows a spinner, doInBackground builds
     * the output path and runs the command, and onPostExecute closes the spinner and leaves the
     * screen.
     */
    class CompressActivityTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(CompressVideoActivity.this);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot back out while the encode runs; the spinner stays
            // until finishAndOpen dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // The pattern gives hour_minute_second_day_month_year with a 12-hour hour field, so
            // files are named Compress_hh_mm_ss_dd_MM_yyyy.mp4 under the app folder.
            String time_stamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy",
                    new Date()).toString();
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Compress_"
                    + time_stamp + ".mp4";

            // Maps the index to a width x height string. For example, checking rb640 sets the
            // index to 2, so the command receives 640x480.
            if (resolutionIndex == 1) {
                resolution = "320x240";
            } else if (resolutionIndex == 2) {
                resolution = "640x480";
            } else if (resolutionIndex == 3) {
                resolution = "720x480";

            }

            // Runs on the worker thread; the media scan below follows only once this call returns.
            FfmpegCommands.compressVideo(videoPath, resolution,
                    outputPath);

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            // Registers the new file with the media store so gallery apps can list it; no
            // completion callback is passed.
            MediaScannerConnection.scanFile(
                    CompressVideoActivity.this,
                    new String[]{outputPath}, new String[]{"video/mp4"}, null);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            finishAndOpen(result);
        }

        /**
         * Reached through onPostExecute on the UI thread, so dismissing the dialog and starting an
         * activity here is allowed.
         */
        protected void finishAndOpen(Void result) {
            VideoUtils.dismiss(progressDialog);

            Intent intent = new Intent(getApplicationContext(), FavouriteVideoActivity.class);
            // If FavouriteVideoActivity is already in the back stack, CLEAR_TOP clears the
            // activities above it, and finish() then drops this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Update the progress
     */
    private Runnable progressUpdater = new Runnable() {
        // Reposts itself every 100 ms, so once started it keeps running, even while the video is
        // paused, until removeCallbacks stops it. VideoView reports positions in milliseconds, so
        // the bar's range equals the video length in ms.
        public void run() {

            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100);
            durationText.setText("" + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }

    };

    /**
     * Views are looked up first and listeners attached next; only then is the path read and handed
     * to the VideoView.
     */
    public void initViews() {

        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        compressButton = (Button) findViewById(R.id.btnMute);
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
        seekBar.setOnSeekBarChangeListener(this);
        compressButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        loadVideoPath();
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);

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

    /**
     * Requires the launching intent to carry extras holding a "key" string; getExtras() returns
     * null without extras, and this line then throws.
     */
    public void loadVideoPath() {
        videoPath = getIntent().getExtras().getString("key");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                selectedRadioId = resolutionGroup.getCheckedRadioButtonId();

                // Each tap starts a new task. The non-cancelable dialog from onPreExecute covers
                // the screen until the task finishes.
                new CompressActivityTask().execute();

                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting updater so it does not touch views after the activity is gone.
        mHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compress_video);

        initViews();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stop the updater while the user might be dragging the seekbar
        // Otherwise jumpy
        mHandler.removeCallbacks(progressUpdater);

    }

    /**
     * Progress is in milliseconds because the updater set the max to the duration. Dragging
     * halfway on a 60000 ms video gives progress 30000, which seekTo uses directly.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Stop the updater while the user might be dragging the seekbar
        // Otherwise jumpy
        mHandler.removeCallbacks(progressUpdater);
        // When the user is done, update the seeker to the new location
        videoView.seekTo(seekBar.getProgress());
        // Continue updating the seek bar
        scheduleProgress();
    }

}
