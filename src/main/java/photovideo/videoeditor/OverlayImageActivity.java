/*
 * Plays a video received through the launching Intent and produces a copy with an image laid over
 * it. initViews connects the controls and loads the video; a 100 ms Handler runnable keeps the
 * seek bar and time label in step with playback. The action button starts OverlayImageTask, which
 * names the output, calls loadOverlayImage to scale a fixed image file to the video's frame size
 * and save it, and passes that saved path and the video to overlayImage. It then scans the result
 * as video/mp4 and opens FavouriteVideoActivity, closing this screen.
 */
package photovideo.videoeditor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Date;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class OverlayImageActivity extends AppBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    private VideoView videoView;
    private SeekBar seekBar;
    private TextView durationText;
    private ImageView playButton;
    private Button overlayButton;
    private String inputPath;
    /**
     * Set only by loadOverlayImage and read by the background task right after that call, so it
     * holds the scaled image's saved path for one run.
     */
    String overlayPath;

    private final Handler mHandler = new Handler();

    private void startPlayback() {
        videoView.start();
        scheduleProgressUpdates();
    }

    private void scheduleProgressUpdates() {
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Sets progress, then max from getDuration, then reposts itself, so the thumb position and max
     * share millisecond units; at 20000 of 80000 it sits a quarter of the way along.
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
        overlayButton = (Button) findViewById(R.id.btnMute);
        seekBar.setOnSeekBarChangeListener(this);
        overlayButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        readInputPath();
        // inputPath must already be set by readInputPath; loadOverlayImage later parses the same
        // string again to read the video's first frame.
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
        // Throws if the Intent was started without extras, because getExtras then returns null.
        inputPath = getIntent().getExtras().getString("key");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                new OverlayImageTask().execute();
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
        setContentView(R.layout.activity_overlay_image);
        initViews();
    }

    // Scales the image to the video's frame size and stores it for the overlay
    public void loadOverlayImage(String path) {
        // Runs on the background thread when called from doInBackground, so opening the video and
        // reading its metadata does not block the UI.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(getApplicationContext(), Uri.parse(inputPath));
        // Only the frame's width and height are used below, as the target size for the overlay.
        Bitmap videoFrame = VideoUtils.firstFrame(retriever);
        // The retriever is released before decoding the image; nothing below reads from it.
        VideoUtils.release(retriever);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // decodeFile returns null when the file is missing or cannot be decoded, and then the
        // scaling call below throws.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        // Stretches to exactly the frame size without keeping the aspect ratio: a 400x400 image
        // over a 1280x720 video becomes 1280x720; the true flag turns on filtering while scaling.
        bitmap = Bitmap.createScaledBitmap(bitmap, videoFrame.getWidth(),
                videoFrame.getHeight(), true);
        // Saved to a file because overlayImage takes paths, not bitmaps.
        overlayPath = VideoUtils.saveBitmap(bitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mHandler.removeCallbacks(progressUpdater);
        videoView.seekTo(seekBar.getProgress());
        scheduleProgressUpdates();
    }

    class OverlayImageTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog progressDialog;
        private String outputPath;

        private OverlayImageTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date())
                    .toString();
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Overlay_" + timestamp + ".mp4";
            // Must run before overlayImage, since it is what sets overlayPath; the source image
            // path is fixed rather than chosen by the user.
            loadOverlayImage("/mnt/sdcard/temp.png");
            // Called only after overlayPath is set; the scan below then registers the file this
            // call writes.
            FfmpegCommands.overlayImage(inputPath, overlayPath, outputPath);
            // Registers the written output with the media scanner as video/mp4 so it can appear
            // in media listings.
            MediaScannerConnection.scanFile(OverlayImageActivity.this, new String[] {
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
            progressDialog = new ProgressDialog(OverlayImageActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }

        protected void finishTask(Void result) {
            // Unlike the mute screen, this shows no toast and adds no clear-top flag, so a new
            // FavouriteVideoActivity is pushed on top of any existing one.
            VideoUtils.dismiss(progressDialog);

            Intent i = new Intent(getApplicationContext(),
                    FavouriteVideoActivity.class);
            startActivity(i);
            finish();
        }
    }
}
