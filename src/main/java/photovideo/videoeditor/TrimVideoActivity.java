/*
 * Lets the user pick a time range of one video, preview it, and cut that range into a new MP4. The
 * video path arrives as an intent extra. Once the player is prepared, the range bar is sized to
 * the video, and each range change updates the two time labels and the start and length in whole
 * seconds. A repeating one-second task on the bar moves the position label and pauses playback at
 * the range end. The export task reads those two second values, runs the cut off the main thread,
 * then opens the result in Mycreation and closes this screen.
 */
package photovideo.videoeditor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import photovideo.videoeditor.view.TrimVideoSeek;

import unnamed.AdManager;
import unnamed.AppBaseActivity;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class TrimVideoActivity extends AppBaseActivity implements View.OnClickListener {

    private VideoView videoView;
    private ImageView playButton;
    private TrimVideoSeek seekBar;
    private TextView durationText;
    private ImageView backArrow;
    private Button trimButton;
    private String videoPath;
    private TextView minDurationText;
    private TextView maxDurationText;
    /**
     * Whole seconds set by onRangeChanged; both stay 0 until the range bar first reports a change.
     * Both feed the cut command and the stop check in progressTask.
     */
    private long startSeconds, durationSeconds;
    private final Handler mHandler = new Handler();
    /**
     * Reposts itself every 1,000 ms on both branches, whether or not the video plays, so the
     * labels keep following the player.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null && videoView.isPlaying()) {
                minDurationText.setText(formatTime(videoView.getCurrentPosition(), true));
            }
            // Playback of the selection ends at the right handle.
            if (videoView.isPlaying() && videoView.getCurrentPosition() >= (startSeconds + durationSeconds) * 1000) {
                // With startSeconds 12 and durationSeconds 35 this fires at 47,000 ms, even if the
                // right handle sat at 47,900 ms, because both values were truncated to seconds.
                togglePlayback();
            }

            if (videoView.isPlaying()) {
                seekBar.postDelayed(progressTask, 1000);
            } else {
                videoView.seekTo(videoView.getCurrentPosition());
                seekBar.postDelayed(progressTask, 1000);
            }
        }
    };


    /**
     * Renders milliseconds as minutes and seconds, dropping any remainder. 125,000 ms gives 2
     * minutes and 5 seconds: "02:05" with leadingZero, "2:05" without. Minutes do not wrap at an
     * hour, so 3,725,000 ms gives "62:05".
     */
    public static String formatTime(int milliSeconds, boolean leadingZero) {
        int second = milliSeconds / 1000;
        int minute = second / 60;
        // Subtracts the whole minutes' seconds; the * 1000 and / 1000 cancel, so 125 s minus 2 *
        // 60 leaves 5.
        second = second - (minute * 60 * 1000) / 1000;
        return ((leadingZero && minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" + second : second));
    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (TrimVideoSeek) findViewById(R.id.seek_bar);
        durationText = (TextView) findViewById(R.id.txtDuration);
        minDurationText = (TextView) findViewById(R.id.tvminduration);
        maxDurationText = (TextView) findViewById(R.id.tvmaxduration);
        backArrow = (ImageView) findViewById(R.id.back_arrow);
        trimButton = (Button) findViewById(R.id.btnMute);
        trimButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        readVideoPath();
        Uri uri = Uri.parse(videoPath);
        videoView.setVideoURI(uri);
        setupVideoPlayer();
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Pausing releases the range handles and stops the bar's indicator. Playing locks the handles,
     * starts at the left handle rather than where the player stopped, and starts the indicator
     * there.
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            minDurationText.setText("" + formatTime(videoView.getCurrentPosition(), true));
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
            seekBar.postDelayed(progressTask, 1000);
            seekBar.setSliceBlocked(false);
            seekBar.stopIndicator();
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            videoView.getCurrentPosition();
            videoView.start();
            // The seek comes after start so each play begins at the left handle, whose value is in
            // milliseconds like the player position.
            videoView.seekTo(seekBar.getLeftProgress());
            seekBar.postDelayed(progressTask, 1000);
            seekBar.setSliceBlocked(true);
            seekBar.startIndicator(seekBar.getLeftProgress());
        }
    }


    /**
     * The starting intent must carry extras holding the video path under "key".
     */
    public void readVideoPath() {
        Bundle extras = getIntent().getExtras();
        videoPath = extras.getString("key");
    }

    /**
     * Registers the prepared listener before setVideoPath so it fires for that load; only then is
     * the duration known to size the range bar.
     */
    public void setupVideoPlayer() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                videoView.getMeasuredHeight();
                videoView.getMeasuredWidth();
                seekBar.postDelayed(progressTask, 1000);
                seekBar.setSeekBarChangeListener(new TrimVideoSeek.OnRangeChangeListener() {
                    @Override
                    public void onRangeChanged(int left, int right) {
                        // Both handles are in milliseconds. Left 12,500 and right 47,900 give
                        // labels "00:12" and "00:47", startSeconds 12, and durationSeconds 35,400
                        // / 1000 = 35.
                        int rangeDuration = right - left;
                        System.out.println("DD-" + right / 1000);
                        System.out.println("DD-" + left / 1000);
                        System.out.println("DD-" + rangeDuration / 1000);
                        minDurationText.setText(formatTime(left, true));
                        maxDurationText.setText(formatTime(right, true));
                        startSeconds = left / 1000;  // converting to seconds
                        durationSeconds = rangeDuration / 1000;
                    }
                });
                // The bar spans the full duration with the handles placed at both ends, and one
                // tenth of the duration is passed as the minimum gap, so a 60,000 ms video gets
                // 6,000.
                seekBar.setMaxValue(mp.getDuration());
                seekBar.setLeftProgress(0);
                seekBar.setRightProgress(mp.getDuration());
                seekBar.setProgressMinDiff(mp.getDuration() / 10);
            }
        });
        videoView.setVideoPath(videoPath);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;

            case R.id.btnMute:
                String minduration = minDurationText.getText().toString();
                String maxduration = maxDurationText.getText().toString();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                try {
                    simpleDateFormat.parse(minduration);
                    simpleDateFormat.parse(maxduration);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                 // The cut uses startSeconds and durationSeconds from the last range change, not
                 // the label text.
                 new ExportVideoTask().execute();


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        AdManager.loadBanner(this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner), AdManager.bannerId);

        initViews();

    }


    // Cuts the selected range into a new file and opens it in the creations screen.
    class ExportVideoTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        private ExportVideoTask() {
        }

        @Override
        protected void onPreExecute() {

            // hh is the 12-hour clock, so the name alone can't tell morning from evening, and two
            // exports in the same second get the same path.
            String timeStamp = DateFormat.format ("hh_mm_ss_dd_MM_yyyy", new java.util.Date()).toString();

            // Chosen here, before the background step, so the progress dialog can show it and both
            // the cut and openResult reuse it.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Trim_" + timeStamp + ".mp4";
            progressDialog = VideoUtils.showProgress(TrimVideoActivity.this, progressDialog, outputPath);
        }

        @Override
        protected Void doInBackground(Void... params) {
            MediaScannerConnection.scanFile(TrimVideoActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);
            // Arguments are whole seconds as decimal strings, such as "12" and "35" for a start at
            // 12 s lasting 35 s.
            FfmpegCommands.cut(videoPath, startSeconds + "", durationSeconds + "", outputPath);
            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            openResult(result);
        }

        /**
         * Runs on the main thread after the cut returns. It dismisses the dialog, asks the media
         * scanner to index the new file, hands its path to Mycreation under "videofilename", and
         * finishes so Back doesn't return to the trimmer.
         */
        protected void openResult(Void result) {
            if (progressDialog != null)
                VideoUtils.dismiss(progressDialog);
            MediaScannerConnection.scanFile(TrimVideoActivity.this, new String[]{outputPath}, null, null);

            Intent intent = new Intent(TrimVideoActivity.this.getApplicationContext(), Mycreation.class);
            intent.putExtra("videofilename",outputPath);
            startActivity(intent);
            finish();
        }
    }
}
