/*
 * Previews the video whose path arrives in the "key" Intent extra and exports a re-timed copy
 * through FfmpegCommands.changeSpeed. A radio group stores a choice of 1 to 5 in speed. The export
 * button starts FastMotionTask. On the main thread it names a timestamped .mp4 and shows a
 * progress dialog. A worker thread then reads speed, turns it into an ffmpeg setpts expression and
 * runs the conversion. Back on the main thread, the task dismisses the dialog, has the media
 * scanner register the file, hands its path to Mycreation and finishes. Playback, the seek bar and
 * the elapsed-time text share one Handler, which the play toggle feeds and onDestroy clears.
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
 * Screen that previews a video and exports a sped-up copy through FfmpegCommands.changeSpeed, then
 * opens Mycreation with the new file.
 */
public class Convert_FastMotion extends Activity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Raw string from the "key" extra; parsed into videoUri for the preview and passed unchanged
     * to ffmpeg as the source.
     */
    private String inputPath;
    /**
     * Written on the worker thread in exportVideo just before it is handed to changeSpeed.
     */
    private String speedFilter;
    /**
     * Handed to VideoUtils.showProgress and replaced by whatever it returns; onExportFinished
     * dismisses it only when it is non-null.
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
     * Built while the activity is constructed on the main thread, so it binds to the main looper
     * and every posted tick runs where touching views is allowed.
     */
    private final Handler mHandler = new Handler();
    /**
     * Written by the radio listener on the main thread and read by the worker at export time;
     * stays 1 until the selection changes.
     */
    int speed = 1;

    private void startPlayback() {
        videoView.start();
        schedulePositionUpdates();
    }

    /**
     * The first tick comes 100 ms after playback starts; from then on progressUpdater reposts
     * itself.
     */
    private void schedulePositionUpdates() {
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Runs on the main-thread Handler every 100 ms until onDestroy removes it, so the loop keeps
     * going after a pause.
     */
    private Runnable progressUpdater = new Runnable() {

        public void run() {

            // Both values are in milliseconds, so a 90 s clip gives a max of 90000 and the thumb
            // sits at the current millisecond.
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100);
            durationText.setText(""
                    + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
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
            // The listener assigns only the values 1 to 5. An id matching none of the five
            // buttons, such as -1 when the check is cleared, leaves speed unchanged.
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

        // Must run before the parse below because it fills inputPath; otherwise Uri.parse would
        // receive null.
        readInputPath();
        videoUri = Uri.parse(inputPath);
        videoView.setVideoURI(videoUri);
    }

    /**
     * The icon shows the next action: a pause icon while playing and a play icon while paused.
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
     * Requires a "key" String extra. With no extras at all, getExtras returns null and this line
     * throws; a missing key leaves inputPath null.
     */
    public void readInputPath() {
        Bundle extras = getIntent().getExtras();
        inputPath = extras.getString("key");
    }

    @Override
    protected void onDestroy() {
        // Without this removal the Handler keeps reposting and calling into views of the destroyed
        // activity every 100 ms.
        mHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_motion);

        AdManager.loadBanner(Convert_FastMotion.this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner), AdManager.bannerAdUnitFast);

        Button button = (Button) findViewById(R.id.btnFast);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // mRadioGroup is assigned in initViews below; clicks arrive only after onCreate
                // returns, so it is set by then. Each click starts a new task.
                selectedSpeedId = mRadioGroup.getCheckedRadioButtonId();
                new FastMotionTask().execute();
            }
        });
        initViews();


    }

    /**
     * The seek bar callbacks are empty, so dragging does not seek; the next tick moves the thumb
     * back to the playback position.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    private int selectedSpeedId;

    /**
     * Runs in AsyncTask order: onPreExecute on the main thread, doInBackground on a worker, then
     * onPostExecute on the main thread. outputPath is set in the first step and read in the other
     * two.
     */
    class FastMotionTask extends AsyncTask<Void, Void, Void> {
        private String outputPath;

        @Override
        protected void onPreExecute() {
            // The name holds time then date down to the second, giving Fast_ followed by
            // hh_mm_ss_dd_MM_yyyy with those fields filled in.
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();

            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Fast_" + timestamp + ".mp4";
            progressDialog = VideoUtils.showProgress(Convert_FastMotion.this, progressDialog, outputPath);
        }

        @Override
        protected void onPostExecute(Void result) {
            onExportFinished(result);
        }

        protected void onExportFinished(Void result) {
            if (progressDialog != null) {
                VideoUtils.dismiss(progressDialog);
            }

            // Registers the finished file with the media store so gallery apps can list it; no
            // MIME type or completion callback is given.
            MediaScannerConnection.scanFile(Convert_FastMotion.this, new String[] { outputPath }, null, null);


            // Mycreation receives the new path under "videofilename"; finish removes this screen,
            // so going back skips it.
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
            MediaScannerConnection.scanFile(Convert_FastMotion.this, new String[] { outputPath }, new String[] { "video/mp4" }, null);

            // The setpts expression multiplies each frame timestamp by the factor. With speed 1
            // the factor is 0.50, so a frame at 4 s moves to 2 s and a 10 s clip lasts about 5 s;
            // speed 5 uses 0.16, turning 10 s into about 1.6 s.
            if (speed == 1) {
                speedFilter = "setpts=0.50*PTS";
            } else if (speed == 2) {
                speedFilter = "setpts=0.33*PTS";
            } else if (speed == 3) {
                speedFilter = "setpts=0.25*PTS";
            } else if (speed == 4) {
                speedFilter = "setpts=0.20*PTS";
            } else if (speed == 5) {
                speedFilter = "setpts=0.16*PTS";
            }

            // onPostExecute runs only after this returns, so the dialog stays up for whatever work
            // changeSpeed does on this thread.
            FfmpegCommands.changeSpeed(inputPath, speedFilter, outputPath);

            System.out.println("input = " + inputPath);
            System.out.println("output = " + outputPath);
            return null;
        }
    }
}
