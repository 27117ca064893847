/*
 * Lets the user play a video whose path arrives in the launching intent, pick an audio track from
 * the device's media store, and write a new MP4 that combines the two. initViews wires the views
 * and loads the video, and a Handler-posted runnable keeps the seek bar and elapsed-time label in
 * step with playback every 100 ms. The pick result fills audioPath, and the mix button runs
 * AudioMixTask only when that field is set, so a successful pick must come before any mix. The
 * task builds a timestamped output path, hands input, audio and output paths to
 * FfmpegCommands.addAudio off the UI thread, then asks the media scanner to index the result.
 */
package photovideo.videoeditor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class AddAudioActivity extends AppBaseActivity implements OnClickListener, OnSeekBarChangeListener {
    private String audioPath, inputPath;
    private ImageView playButton;
    private TextView durationText;
    private VideoView videoView;
    private SeekBar seekBar;
    private Button addAudioButton, mixButton;
    private final Handler mHandler = new Handler();
    /**
     * Both values are milliseconds, so at 12,500 ms into a 60,000 ms clip the thumb sits at 12500
     * of 60000; reading the maximum on every tick picks up the duration once the VideoView reports
     * it.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());

            // Reposting itself keeps the loop alive until removeCallbacks stops it, either in
            // onDestroy or when a seek drag starts.
            mHandler.postDelayed(this, 100);
            durationText.setText(""+ DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }
    };

    private void playVideo()
    {
        videoView.start();
        // Each call queues another post of the same runnable; a later removeCallbacks clears every
        // pending post of it at once.
        scheduleProgress();
    }

    private void scheduleProgress()
    {
    	 mHandler.postDelayed(progressUpdater, 100);             
    }
    

    /**
     * Must run after setContentView, since every findViewById here reads that layout; this
     * activity becomes the listener for the seek bar and all three buttons, and the VideoView is
     * pointed at inputPath last.
     */
    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView)findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar)findViewById(R.id.seekVideo);
        durationText = (TextView)findViewById(R.id.txtDuration);
        mixButton = (Button)findViewById(R.id.btnMute);
        addAudioButton = (Button)findViewById(R.id.btnAddAudio);
        seekBar.setOnSeekBarChangeListener(this);
        mixButton.setOnClickListener(this);
        addAudioButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // inputPath has to be filled before Uri.parse below reads it.
        readInputPath();
        Uri videoUri = Uri.parse(inputPath);
        videoView.setVideoURI(videoUri);
    }

    /**
     * The icon shows the action the next tap will take: pause while the video plays, play while it
     * is paused.
     */
    public void togglePlay()
    {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setBackgroundResource(android.R.drawable.ic_media_play);
        } else {
            playButton.setBackgroundResource(android.R.drawable.ic_media_pause);
            playVideo();

        }

    }

    /**
     * The launching intent must carry extras with a "key" string; getExtras returns null when
     * there are none, and the dereference here would then throw.
     */
    public void readInputPath() {
        Bundle extras = getIntent().getExtras();
        inputPath = extras.getString("key");
    }

    /**
     * Request code 1 is the value onActivityResult checks to recognise this pick.
     */
    public void pickAudio() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any failure inside the try, such as a null data intent or a path lookup that throws, is
        // only printed, so audioPath keeps its previous value and no toast appears.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Uri uri = null;
                try {
                    uri = data.getData();
                    String selectedAudioPath = VideoUtils.getPathFromUri(
                            getApplicationContext(), uri);
                    File audioFile = new File(selectedAudioPath);

                    audioPath = VideoUtils.getPathFromUri(
                            getApplicationContext(), uri);
                    Toast.makeText(getApplicationContext(), "Selected",
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlay();
                break;
            case R.id.btnAddAudio:
                pickAudio();
                break;
            // The mix button (id btnMute) starts the mix, but only once an audio path has been picked.
            case R.id.btnMute:
                if (audioPath != null) {
                    new AudioMixTask().execute();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Select Audio First", Toast.LENGTH_LONG).show();
                }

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
        setContentView(R.layout.activity_add_audio);
        initViews();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    /**
     * The updater sets the progress on each tick, so it is stopped while the user drags the thumb.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressUpdater);
        // Progress is already a position in milliseconds because the maximum was set to the
        // duration, so it goes straight to seekTo before the updater is restarted.
        videoView.seekTo(this.seekBar.getProgress());
        scheduleProgress();

    }

    /**
     * Runs the mix on a background thread; the indeterminate dialog cannot be cancelled, so it
     * blocks the screen from onPreExecute until onPostExecute dismisses it, and the activity stays
     * open afterwards.
     */
    class AudioMixTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        private AudioMixTask() {}

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(AddAudioActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            VideoUtils.dismiss(progressDialog);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Hours, minutes, seconds, day, month and year, with the hour in 12-hour form, give
            // each Mix_ file a per-second name under VideoUtils.rootPath plus appFolder.
            String timeStamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy",
                    new Date()).toString();
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder
                    + "/Mix_" + timeStamp + ".mp4";
            FfmpegCommands.addAudio(inputPath, audioPath,
                    outputPath);
            // Scanning after the FFmpeg call asks the media store to index the output as
            // video/mp4.
            MediaScannerConnection
                    .scanFile(
                            AddAudioActivity.this,
                            new String[]{outputPath},
                            new String[]{"video/mp4"},
                            null);
            System.out.println("input = " + inputPath);
            System.out.println("output = " + outputPath);
            return null;
        }

    }

}
