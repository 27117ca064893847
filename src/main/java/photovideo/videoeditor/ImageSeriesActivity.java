/*
 * Plays a video passed in through the launching Intent and, on request, extracts still images from
 * it into the app's image folder. onCreate inflates the layout, then initViews hooks up the play
 * button, seek bar and action button and loads the video URI. While the video plays, a Handler
 * runnable refreshes the seek bar and time label every 100 ms. Pressing the action button copies
 * the seconds field and runs ImageSeriesTask, which shows a blocking progress dialog, runs the
 * extraction off the main thread and then dismisses the dialog.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class ImageSeriesActivity extends AppBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private VideoView videoView;
    private SeekBar seekBar;
    private TextView durationText;
    private ImageView playButton;
    private Button makeImagesButton;
    private String inputPath;
    private String secondsText;
    private EditText secondsEdit;

    private final Handler mHandler = new Handler();

    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdates();
    }

    private void scheduleProgressUpdates() {
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Reposts itself on each run, so once posted it keeps ticking every 100 ms even while the
     * video is paused; only removeCallbacks stops it. Max comes from getDuration on every tick, so
     * progress and max are both in milliseconds: at 15000 of 60000 the thumb sits a quarter of the
     * way along.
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
        makeImagesButton = (Button) findViewById(R.id.btnMute);
        secondsEdit = (EditText) findViewById(R.id.edtSecond);
        seekBar.setOnSeekBarChangeListener(this);
        makeImagesButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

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
        // The video path arrives under the extra "key"; if the Intent has no extras, getExtras
        // returns null and this line throws.
        inputPath = getIntent().getExtras().getString("key");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // Read here on the main thread because doInBackground runs on a worker thread; the
                // text is not checked, so an empty field reaches extractFrames as an empty string.
                secondsText = secondsEdit.getText().toString();
                new ImageSeriesTask().execute();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_series);
        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the ticker while the user drags, so its setProgress calls don't move the thumb
        // under the finger.
        mHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removes any pending tick first so that the reschedule below leaves a single chain;
        // progress is in milliseconds, so releasing at 30000 seeks to the 30 s mark.
        mHandler.removeCallbacks(progressUpdater);
        videoView.seekTo(seekBar.getProgress());
        scheduleProgressUpdates();
    }

    class ImageSeriesTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        private ImageSeriesTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Gives each run a per-second name; hh is a 12-hour field.
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date())
                    .toString();
            // The literal %d stays unformatted in this path and goes to extractFrames with the
            // rest, giving root + app folder + "/" + image folder + "/ImageSeries_%d" + timestamp
            // + ".jpg".
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/" + VideoUtils.imageFolder
                    + "/ImageSeries_%d" + timestamp + ".jpg";
            FfmpegCommands.extractFrames(inputPath, secondsText, outputPath);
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
            // Indeterminate and not cancelable, so it stays up until finishTask runs on the main
            // thread after the background work returns.
            progressDialog = new ProgressDialog(ImageSeriesActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        /**
         * Only dismisses the dialog; this screen stays open and shows no result message.
         */
        protected void finishTask(Void result) {
            VideoUtils.dismiss(progressDialog);
        }
    }
}
