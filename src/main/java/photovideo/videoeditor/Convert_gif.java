/*
 * Previews the video named by the "key" Intent extra and converts it to an animated GIF through
 * FfmpegCommands.videoToGif. The preview uses a play/pause toggle plus a Handler that refreshes
 * the seek bar and elapsed time every 100 ms. The convert button runs GifTask. On the main thread
 * it picks a timestamped .gif path under the app folder's Image directory and shows a dialog. The
 * conversion runs on a worker thread. Back on the main thread, the task dismisses the dialog,
 * scans the file, opens Mycreation with the path and finishes.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AdManager;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class Convert_gif extends Activity implements SeekBar.OnSeekBarChangeListener {
    /**
     * The "key" extra as given: parsed into videoUri for preview and passed raw to videoToGif.
     */
    private String inputPath;

    private VideoView videoView;
    private ImageView playButton;
    private SeekBar seekBar;
    private Uri videoUri;
    /**
     * Set from VideoUtils.showProgress in onPreExecute and dismissed after the conversion.
     */
    private ProgressDialog progressDialog;
    private TextView durationText;

    /**
     * Bound to the main looper at construction, so progress ticks run on the UI thread.
     */
    private final Handler mHandler = new Handler();


    private void startPlayback() {
        videoView.start();
        schedulePositionUpdates();
    }

    private void schedulePositionUpdates() {
        // Starts the tick loop 100 ms after playback begins.
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Reposts itself every 100 ms on the main thread until onDestroy removes it.
     */
    private Runnable progressUpdater = new Runnable() {

        public void run() {

            // Position and duration are in milliseconds; a 30 s clip sets the max to 30000.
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

        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                togglePlayback();
            }
        });

        // Has to precede the parse because it is what sets inputPath.
        readInputPath();
        videoUri = Uri.parse(inputPath);
        videoView.setVideoURI(videoUri);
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

    /**
     * Fails with a thrown exception when the Intent carries no extras, and yields null when "key"
     * is absent.
     */
    public void readInputPath() {
        Bundle extras = getIntent().getExtras();
        inputPath = extras.getString("key");
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif);

        // Showing banner ad
        AdManager.loadBanner(Convert_gif.this, (RelativeLayout) findViewById(R.id.adViewContainer_Banner), AdManager.bannerAdUnitGif);

        Button button = (Button) findViewById(R.id.gif);
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap starts a separate conversion task; no option is read first.
                new GifTask().execute();
            }
        });
        initViews();
    }

    protected void onDestroy() {
        // Clears the pending tick so the loop cannot touch views after destruction; the
        // interstitial released next is a static shared through AdManager.
        mHandler.removeCallbacks(progressUpdater);
        // Release the interstitial ad
        if (AdManager.interstitialAd != null)
            AdManager.interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * With empty seek callbacks, dragging does not seek and the next tick restores the thumb.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * onPreExecute fixes outputPath on the main thread, doInBackground converts on a worker, and
     * onPostExecute finishes on the main thread.
     */
    class GifTask extends AsyncTask<Void, Void, Void> {
        private String outputPath;

        @Override
        protected void onPreExecute() {
            // Time then date to the second; it is appended directly after "Gif" with no separator.
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();

            // Create a new .gif
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Image/Gif" + timestamp + ".gif";
            progressDialog = VideoUtils.showProgress(Convert_gif.this, progressDialog, outputPath);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return exportVideo(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            onExportFinished(result);
        }

        protected void onExportFinished(Void result) {
            if (progressDialog != null) {
                VideoUtils.dismiss(progressDialog);
            }

            // Registers the GIF with the media store, which happens only here, after conversion.
            MediaScannerConnection.scanFile(Convert_gif.this, new String[] { outputPath }, null, null);


            // Mycreation gets the .gif path under the same "videofilename" key the video screens
            // use.
            Intent intent = new Intent(getApplicationContext(), Mycreation.class);
            intent.putExtra("videofilename", outputPath);
            startActivity(intent);
            finish();
        }

        protected Void exportVideo(Void... params) {
            // onPostExecute waits for this method to return, so the dialog covers the whole
            // videoToGif call.
            FfmpegCommands.videoToGif(inputPath, outputPath);

            System.out.println("input = " + inputPath);
            System.out.println("output = " + outputPath);
            return null;
        }
    }
}
