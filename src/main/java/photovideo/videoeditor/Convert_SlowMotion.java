/*
 * Previews the video named by the "key" Intent extra and exports a stretched, slower copy through
 * FfmpegCommands.changeSpeed. The radio group writes a level from 1 to 5 into speed. The slow
 * button runs SlowMotionTask. It first builds a timestamped Slow_ .mp4 path and shows a progress
 * dialog. On a worker thread it turns the level into a setpts factor and converts the video.
 * Afterwards, on the main thread, it dismisses the dialog, scans the file, opens Mycreation with
 * the path and finishes. A main-thread Handler drives the preview seek bar and time label every
 * 100 ms until onDestroy clears it.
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

/**
 * Screen that previews a video and exports a slowed-down copy through FfmpegCommands.changeSpeed,
 * then opens Mycreation.
 */
public class Convert_SlowMotion extends Activity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Kept as the plain extra string: parsed to a Uri for VideoView, but given raw to ffmpeg.
     */
    private String inputPath;
    /**
     * Filled on the worker thread in exportVideo right before the ffmpeg call that consumes it.
     */
    private String speedFilter;
    /**
     * Replaced by the return value of VideoUtils.showProgress; dismissed only when non-null.
     */
    private ProgressDialog progressDialog;
    private VideoView videoView;
    private ImageView playButton;
    private SeekBar seekBar;
    private Uri videoUri;
    private TextView durationText;


    private RadioGroup mRadioGroup;
    private RadioButton f1x;
    private RadioButton f2x;
    private RadioButton f3x;
    private RadioButton f4x;
    private RadioButton f5x;


    /**
     * Level chosen on the main thread and read from the worker during export; it remains 1 until
     * another button is checked.
     */
    int speed = 1;

    /**
     * Constructed on the main thread along with the activity, so posted runnables execute on the
     * main looper and may update views.
     */
    private final Handler mHandler = new Handler();

    private void startPlayback() {
        videoView.start();
        schedulePositionUpdates();
    }

    private void schedulePositionUpdates() {
        // Schedules the first tick 100 ms ahead; each tick posts the next one itself.
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Each run copies the playback position and duration, both in milliseconds, into the seek bar
     * and refreshes the elapsed-time label, then queues itself 100 ms later.
     */
    private Runnable progressUpdater = new Runnable() {

        public void run() {

            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100);
            durationText.setText("" + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }
    };

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        seekBar.setOnSeekBarChangeListener(this);


        mRadioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);

        // Handle radio button checked change
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Only the five known ids change speed; any other id, including -1 from a cleared
            // check, keeps the previous level.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Map the selected radio button to a speed factor
                if (checkedId ==  R.id.rb1x) {
                    speed=1;
                }

                else if (checkedId ==  R.id.rb2x) {
                    speed=2;
                }

                else if (checkedId ==  R.id.rb3x) {
                    speed=3;
                }

                else if (checkedId ==  R.id.rb4x) {
                    speed=4;
                }

                else if (checkedId ==  R.id.rb5x) {
                    speed=5;
                }
            }
        });

        // Initializing the five radio buttons
        f1x = (RadioButton) findViewById(R.id.rb1x);
        f2x = (RadioButton) findViewById(R.id.rb2x);
        f3x = (RadioButton) findViewById(R.id.rb3x);
        f4x = (RadioButton) findViewById(R.id.rb4x);
        f5x = (RadioButton) findViewById(R.id.rb5x);


        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                togglePlayback();
            }
        });

        // Fills inputPath, which the parse on the next line depends on; reversing the order hands
        // null to Uri.parse.
        readInputPath();
        videoUri = Uri.parse(inputPath);
        videoView.setVideoURI(videoUri);
    }

    /**
     * The button background flips to show the action the next tap performs.
     */
    public void togglePlayback() {

        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            startPlayback();
        }
    }

    /**
     * Needs a "key" String extra. An Intent with no extras makes getExtras return null and this
     * line throw; a missing key leaves inputPath null.
     */
    public void readInputPath() {
        Bundle extras = getIntent().getExtras();
        inputPath = extras.getString("key");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_motion);

        // Showing banner ad
        AdManager.loadBanner(Convert_SlowMotion.this, (RelativeLayout) findViewById(R.id.adView), AdManager.bannerAdUnitSlow);

        Button button = (Button) findViewById(R.id.btnSlow);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // initViews, called right after, assigns mRadioGroup before any click can be
                // delivered. Every click launches a fresh task.
                selectedSpeedId = mRadioGroup.getCheckedRadioButtonId();
                new SlowMotionTask().execute();
            }
        });
        initViews();
    }

    protected void onDestroy() {
        // Stopping the tick loop first keeps it from reaching views after the activity is gone.
        // The interstitial is a static in AdManager, so its destruction here is seen by any other
        // code using that field.
        mHandler.removeCallbacks(progressUpdater);
        // Release the interstitial ad
        if (AdManager.interstitialAd != null)
            AdManager.interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Empty seek handlers mean a drag does not move playback; the following tick resets the thumb.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private int selectedSpeedId;

    /**
     * AsyncTask lifecycle: path and dialog in onPreExecute, conversion in doInBackground, cleanup
     * and navigation in onPostExecute. outputPath links the three.
     */
    class SlowMotionTask extends AsyncTask<Void, Void, Void> {
        private String outputPath;

        @Override
        protected void onPreExecute() {
            // Time then date, to the second, so names read Slow_ plus hh_mm_ss_dd_MM_yyyy with the
            // current values.
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();

            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Slow_" + timestamp + ".mp4";
            progressDialog = VideoUtils.showProgress(Convert_SlowMotion.this, progressDialog, outputPath);
        }

        @Override
        protected void onPostExecute(Void result) {
            onExportFinished(result);
        }

        protected void onExportFinished(Void result) {
            if (progressDialog != null) {
                VideoUtils.dismiss(progressDialog);
            }

            // Adds the written file to the media store so other apps can find it.
            MediaScannerConnection.scanFile(Convert_SlowMotion.this, new String[] { outputPath }, null, null);

            // The output path travels to Mycreation as "videofilename"; finishing drops this
            // screen from the back stack.
            Intent intent = new Intent(getApplicationContext(), Mycreation.class);
            intent.putExtra("videofilename", outputPath);
            startActivity(intent);
            finish();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return exportVideo(params);
        }

        protected Void exportVideo(Void... params) {
            MediaScannerConnection.scanFile(Convert_SlowMotion.this, new String[] { outputPath }, new String[] { "video/mp4" }, null);

            // Factors above 1 stretch timestamps. Level 3 uses 2.5, so a frame at 4 s lands at 10
            // s and a 10 s clip runs about 25 s; level 1 gives 15 s and level 5 gives 35 s.
            if (speed == 1) {
                speedFilter = "setpts=1.5*PTS";
            } else if (speed == 2) {
                speedFilter = "setpts=2*PTS";
            } else if (speed == 3) {
                speedFilter = "setpts=2.5*PTS";
            } else if (speed == 4) {
                speedFilter = "setpts=3*PTS";
            } else if (speed == 5) {
                speedFilter = "setpts=3.5*PTS";
            }

            // doInBackground returns only after this call does, so the dialog remains until
            // changeSpeed finishes its work on this thread.
            FfmpegCommands.changeSpeed(inputPath, speedFilter, outputPath);

            System.out.println("input = " + inputPath);
            System.out.println("output = " + outputPath);
            return null;
        }
    }
}
