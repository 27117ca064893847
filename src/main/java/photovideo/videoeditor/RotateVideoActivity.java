/*
 * Plays a video received through the launching Intent and writes a rotated copy of it. initViews
 * connects the controls, a radio group that sets rotationMode (1, 2 or 3), and the video URI from
 * the extra "key". A 100 ms Handler runnable keeps the seek bar and time label in step with
 * playback. The rotate button starts RotateVideoTask, which maps rotationMode to a transpose
 * filter string, calls applyVideoFilter off the main thread, registers the output with the media
 * scanner, and dismisses its progress dialog.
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

public class RotateVideoActivity extends AppBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private VideoView videoView;
    private SeekBar seekBar;
    private TextView durationText;
    private ImageView playButton;
    private Button rotateButton;
    private String inputPath;
    /**
     * Filter string built in the background task from rotationMode just before applyVideoFilter
     * uses it.
     */
    String filterArg;

    /**
     * Starts at 1 so that a rotate pressed before any radio change still gets the 90-degree
     * filter; the group listener fires only when the checked button changes.
     */
    int rotationMode = 1;

    private final Handler mHandler = new Handler();

    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdates();
    }

    private void scheduleProgressUpdates() {
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Reposts itself every 100 ms and rereads the duration each time, so the seek bar max stays
     * right once the video has loaded; it stops only through removeCallbacks.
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
        rotateButton = (Button) findViewById(R.id.btnMute);
        rotationGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        // Maps each radio id to the mode that doInBackground turns into a filter; an id outside
        // these three leaves the previous mode in place.
        rotationGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                if (checkedId == R.id.rb90) {
                    rotationMode = 1;
                } else if (checkedId == R.id.rb180) {
                    rotationMode = 2;
                } else if (checkedId == R.id.rb270) {
                    rotationMode = 3;
                }
            }
        });
        radioButton90 = (RadioButton) findViewById(R.id.rb90);
        radioButton180 = (RadioButton) findViewById(R.id.rb180);
        radioButton270 = (RadioButton) findViewById(R.id.rb270);
        seekBar.setOnSeekBarChangeListener(this);
        rotateButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // The path must be set before the URI is parsed; an Intent without extras makes
        // readInputPath throw.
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
                // Records the checked id at click time; the task itself works from rotationMode,
                // which the group listener keeps current.
                checkedRadioId = rotationGroup.getCheckedRadioButtonId();
                new RotateVideoTask().execute();
                break;

            default:
                break;
        }

    }

    private int checkedRadioId;
    private RadioGroup rotationGroup;

    @Override
    protected void onDestroy() {
        // Clears the pending tick so the repeating runnable stops with the activity.
        mHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rotate_video);
        initViews();
    }

    private RadioButton radioButton90;
    private RadioButton radioButton180;
    private RadioButton radioButton270;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Removes any pending tick before rescheduling so that only one chain runs; the progress
        // is in milliseconds, so releasing at 10000 seeks to 10 s.
        mHandler.removeCallbacks(progressUpdater);
        videoView.seekTo(seekBar.getProgress());
        scheduleProgressUpdates();
    }

    class RotateVideoTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        private RotateVideoTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date())
                    .toString();
            // The timestamp has one-second resolution and a 12-hour hour field, so runs in the
            // same second share a name.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Rotate_" + timestamp
                    + ".mp4";
            // transpose filter for the chosen rotation
            if (rotationMode == 1) {
                // In the transpose filter syntax 1 turns the picture 90 degrees clockwise; 2 turns
                // it 90 degrees counter-clockwise.
                filterArg = "transpose=1";
            } else if (rotationMode == 2) {
                // Applying the 90-degree counter-clockwise transpose twice gives a 180-degree
                // turn.
                filterArg = "transpose=2,transpose=2";
            } else if (rotationMode == 3) {
                // One 90-degree counter-clockwise turn gives the same picture as 270 degrees
                // clockwise.
                filterArg = "transpose=2";
            }
            // rotationMode is always 1, 2 or 3, so filterArg is always set by one of the branches
            // above before this call.
            FfmpegCommands.applyVideoFilter(inputPath, filterArg, outputPath);
            // Points the media scanner at the new file as video/mp4 with no completion callback.
            MediaScannerConnection.scanFile(RotateVideoActivity.this, new String[] {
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
            // Built on the main thread in onPreExecute; being non-cancelable, it blocks further
            // input until finishTask dismisses it.
            progressDialog = new ProgressDialog(RotateVideoActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        protected void finishTask(Void result) {
            // Only the dialog is closed; the activity stays open on the original video and gives
            // no completion message.
            VideoUtils.dismiss(progressDialog);
        }
    }
}
