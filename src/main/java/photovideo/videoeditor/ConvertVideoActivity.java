/*
 * Lets the user preview a video and convert it to one of six container formats, chosen across two
 * radio groups. The groups act as a single six-way choice: each listener clears the other group
 * and sets formatIndex. A background task turns formatIndex into an output extension and the
 * matching FfmpegCommands conversion call. It writes Vid_<timestamp>.<ext> under the app folder,
 * scans the file into the media store and opens FavouriteVideoActivity. Playback uses the same 100
 * ms Handler loop as the compress screen, paused while the user drags the seek bar and resumed
 * with a seek on release.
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
import android.widget.Toast;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class ConvertVideoActivity extends AppBaseActivity implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private VideoView videoView;
    private ImageView playButton;
    private Button convertButton;
    private SeekBar seekBar;
    private TextView durationText;
    private RadioGroup firstFormatGroup, secondFormatGroup;
    private RadioButton aviOption;
    private RadioButton option3gp;
    private RadioButton flvOption;
    private RadioButton movOption;
    private RadioButton wmvOption;
    private RadioButton mkvOption;
    private int selectedRadioId;
    private String videoPath;
    // Drives the periodic seek bar and duration updates
    private final Handler mHandler = new Handler();

    /**
     * Starts playback and the 100 ms progress loop; togglePlayback calls it after switching the
     * icon to pause.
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
     * Format code 1 to 6, meaning avi, 3gp, flv, mov, wmv or mkv. rbAvi, rb3gp and rbflv sit in
     * the first group, and rbmov, rbwmv and rbmkv in the second. It defaults to 1, so an AVI is
     * produced if nothing is checked.
     */
    int formatIndex = 1;

    /**
     * Runs the conversion off the UI thread: onPreExecute shows a non-cancelable spinner,
     * doInBackground picks the extension and converter, and onPostExecute closes the spinner and
     * navigates away.
     */
    class ConvertVideoTask extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;
        private String outputPath;

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(ConvertVideoActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Computed per run with a 12-hour hour field; every format shares the
            // Vid_hh_mm_ss_dd_MM_yyyy stem and differs only by extension.
            String time_stamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy",
                    new Date()).toString();

            // Each branch pairs an extension with its converter. For example, checking rbmov sets
            // formatIndex to 4, which yields Vid_<stamp>.mov through convertToMov.
            if (formatIndex == 1) {
                outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Vid_"
                        + time_stamp + ".avi";

                FfmpegCommands.convertToAvi(videoPath, outputPath);

            } else if (formatIndex == 2) {
                outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Vid_"
                        + time_stamp + ".3gp";
                FfmpegCommands.convertTo3gp(videoPath, outputPath);

            } else if (formatIndex == 3) {
                outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Vid_"
                        + time_stamp + ".flv";
                FfmpegCommands.convertToFlv(videoPath, outputPath);

            } else if (formatIndex == 4) {
                outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Vid_"
                        + time_stamp + ".mov";
                FfmpegCommands.convertToMov(videoPath, outputPath);

            } else if (formatIndex == 5) {
                outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Vid_"
                        + time_stamp + ".wmv";
                FfmpegCommands.convertToWmv(videoPath, outputPath);

            } else if (formatIndex == 6) {
                outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Vid_"
                        + time_stamp + ".mkv";
                FfmpegCommands.convertToMkv(videoPath, outputPath);

            } else {
                Toast.makeText(getApplicationContext(), "Select option",
                        Toast.LENGTH_LONG).show();
            }
            // Registers whichever path the chosen branch set with the media store before the task
            // returns.
            MediaScannerConnection.scanFile(
                    ConvertVideoActivity.this,
                    new String[]{outputPath}, new String[]{"video/mp4"}, null);

            System.out.println("input = " + videoPath);
            System.out.println("output = " + outputPath);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            finishAndOpen(result);
        }

        /**
         * Runs on the UI thread. CLEAR_TOP clears any activities above an existing
         * FavouriteVideoActivity, and finish() removes this screen.
         */
        protected void finishAndOpen(Void result) {
            VideoUtils.dismiss(progressDialog);

            Intent intent = new Intent(getApplicationContext(), FavouriteVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();

        }

    }

    /**
     * Update the progress
     */
    private Runnable progressUpdater = new Runnable() {
        // Reposts itself every 100 ms until removeCallbacks runs in a seek bar touch or in
        // onDestroy. Positions are in milliseconds, so the bar spans the video length in ms.
        public void run() {

            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100);
            durationText.setText(""
                    + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }

    };

    /**
     * Views are looked up first, then the two group listeners held in fields are attached, and
     * finally the path is read from the intent into the VideoView.
     */
    public void initViews() {

        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        convertButton = (Button) findViewById(R.id.btnMute);

        firstFormatGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        secondFormatGroup = (RadioGroup) findViewById(R.id.myRadioGroup2);

        aviOption = (RadioButton) findViewById(R.id.rbAvi);
        option3gp = (RadioButton) findViewById(R.id.rb3gp);
        flvOption = (RadioButton) findViewById(R.id.rbflv);
        movOption = (RadioButton) findViewById(R.id.rbmov);
        wmvOption = (RadioButton) findViewById(R.id.rbwmv);
        mkvOption = (RadioButton) findViewById(R.id.rbmkv);

        // Both listener fields are set by field initializers when the activity is constructed,
        // before onCreate, so they are non-null here.
        firstFormatGroup.setOnCheckedChangeListener(firstGroupListener);
        secondFormatGroup.setOnCheckedChangeListener(secondGroupListener);
        seekBar.setOnSeekBarChangeListener(this);

        convertButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        loadVideoPath();
        Uri videoUri = Uri.parse(videoPath);
        videoView.setVideoURI(videoUri);

    }

    /**
     * Handles checks in the first group. A real selection clears the second group, so at most one
     * of the six buttons stays checked, and then maps the id to 1 to 3.
     */
    RadioGroup.OnCheckedChangeListener firstGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // checkedId is the RadioButton selected
            if (checkedId != -1) {

                // Remove the listener, clear the check, and restore the
                // listener
                secondFormatGroup.setOnCheckedChangeListener(null);
                // clearCheck reports -1 through the other group's listener. Detaching that
                // listener first keeps it from running during the clear, and the -1 guard covers
                // the same case when this group itself is cleared.
                secondFormatGroup.clearCheck();
                secondFormatGroup
                        .setOnCheckedChangeListener(secondGroupListener);

                if (checkedId == R.id.rbAvi) {

                    formatIndex = 1;

                } else if (checkedId == R.id.rb3gp) {
                    formatIndex = 2;

                } else if (checkedId == R.id.rbflv) {
                    formatIndex = 3;

                }
            }
        }
    };

    /**
     * Mirror of firstGroupListener for mov, wmv and mkv. For example, with rbAvi checked, tapping
     * rbmkv unchecks rbAvi and sets formatIndex to 6.
     */
    RadioGroup.OnCheckedChangeListener secondGroupListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {

            // checkedId is the RadioButton selected
            if (checkedId != -1) {

                // Remove the listener, clear the check, and restore the
                // listener
                firstFormatGroup.setOnCheckedChangeListener(null);
                // Same detach, clear and reattach sequence, so clearing the first group does not
                // run firstGroupListener.
                firstFormatGroup.clearCheck();
                firstFormatGroup.setOnCheckedChangeListener(firstGroupListener);

                if (checkedId == R.id.rbmov) {

                    formatIndex = 4;

                } else if (checkedId == R.id.rbwmv) {
                    formatIndex = 5;

                } else if (checkedId == R.id.rbmkv) {
                    formatIndex = 6;
                }
            }
        }
    };

    // method to toggle between play & pause of the video

    public void togglePlayback() {
        // The icon shows the action the next tap will take: play while paused, pause while
        // playing.
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);

        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            playVideo();
        }
    }

    public void loadVideoPath() {
        // Requires extras holding a "key" string on the launching intent; with no extras,
        // getExtras() returns null and this throws.
        videoPath = getIntent().getExtras().getString("key");

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                selectedRadioId = firstFormatGroup.getCheckedRadioButtonId();
                // The task reads formatIndex, which the group listeners keep current. The dialog
                // from onPreExecute covers the screen until the task ends.
                new ConvertVideoTask().execute();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the self-reposting updater so it does not touch views after the activity is
        // destroyed.
        mHandler.removeCallbacks(progressUpdater);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convert_video);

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
     * Progress is in milliseconds because the updater set the max to the duration. Releasing at a
     * quarter of a 40000 ms video gives progress 10000, which seekTo uses before the loop
     * restarts.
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
