/*
 * Lets the user mark a crop area over a video preview and exports the cropped video through
 * FfmpegCommands.cropVideo. A CropImageView is loaded with a transparent bitmap scaled to the size
 * of the video's first frame, so the crop box is chosen over an image with the video's pixel
 * dimensions. The crop button calls getCroppedImage and starts CropTask, which reads the rectangle
 * from VideoUtils.cropWidth, cropHeight, cropX and cropY. The task runs ffmpeg and scans the
 * result on a worker thread, then returns to FavouriteVideoActivity. A main-thread Handler moves
 * the seek bar every 100 ms, and dragging the bar seeks the video.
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

import photovideo.videoeditor.cropper.CropImageView;

import unnamed.AppBaseActivity;
import unnamed.DurationFormatter;
import unnamed.FfmpegCommands;
import unnamed.VideoUtils;

public class CropVideoActivity extends AppBaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {


    private Button cropButton;
    /**
     * Overlay that carries the transparent, video-sized bitmap on which the crop box is drawn.
     */
    private CropImageView cropImageView;
    private String inputPath;
    private VideoView videoView;
    private ImageView playButton;
    private SeekBar seekBar;
    private TextView durationText;

    /**
     * Created on the main thread with the activity, so ticks and seek restarts run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler();


    private void startPlayback() {
        videoView.start();
        schedulePositionUpdates();
    }

    private void schedulePositionUpdates() {
        mHandler.postDelayed(progressUpdater, 100);
    }

    /**
     * Every 100 ms copies position and duration (milliseconds) into the seek bar and time label,
     * then reposts itself.
     */
    private Runnable progressUpdater = new Runnable() {

        public void run() {

            seekBar.setProgress(videoView.getCurrentPosition());
            seekBar.setMax(videoView.getDuration());
            mHandler.postDelayed(this, 100);
            durationText.setText(""
                    + DurationFormatter.formatDuration(videoView.getCurrentPosition()));
        }
    };



    /**
     * Opens inputPath with MediaMetadataRetriever to read the first frame, then scales the
     * transparent drawable to that frame's width and height. A 1280x720 video therefore yields a
     * 1280x720 transparent bitmap, matching crop coordinates to video pixels.
     */
    public Bitmap getTransparentFrame() {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(getApplicationContext(), Uri.parse(inputPath));
        Bitmap bitmap = VideoUtils.firstFrame(mmr);
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.transparent), bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public void initViews() {
        videoView = (VideoView) findViewById(R.id.vvVideoView);
        playButton = (ImageView) findViewById(R.id.btnvideoPlay);
        seekBar = (SeekBar) findViewById(R.id.seekVideo);
        durationText = (TextView) findViewById(R.id.txtDuration);
        cropButton = (Button) findViewById(R.id.btnMute);
        cropImageView = (CropImageView) findViewById(R.id.ivSet);

        readInputPath();
        // Must follow readInputPath, because getTransparentFrame opens inputPath.
        cropImageView.setImageBitmap(getTransparentFrame());

        // Listeners are attached after the overlay is set; both buttons route to this activity's
        // onClick.
        seekBar.setOnSeekBarChangeListener(this);
        cropButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        Uri videoUri = Uri.parse(inputPath);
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

    public void readInputPath() {
        Bundle extras = getIntent().getExtras();
        inputPath = extras.getString("key");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnvideoPlay:
                togglePlayback();
                break;
            case R.id.btnMute:
                // The return value is not kept; CropTask takes the rectangle from the VideoUtils
                // crop fields.
                cropImageView.getCroppedImage();
                new CropTask().execute();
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
        setContentView(R.layout.activity_crop_video);

        initViews();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Stops the loop while the thumb is held, so ticks do not pull it back to the playback
        // position mid-drag.
        mHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Cleared again before reposting so only one tick chain remains, because
        // schedulePositionUpdates adds another.
        mHandler.removeCallbacks(progressUpdater);
        // Reads the dropped thumb position in milliseconds, e.g. 45000 seeks to 45 s.
        videoView.seekTo(this.seekBar.getProgress());
        schedulePositionUpdates();
    }

    /**
     * Shows its own non-cancelable dialog, crops on a worker thread, and then, on the main thread,
     * opens FavouriteVideoActivity and closes this screen.
     */
    class CropTask extends AsyncTask<Void, Void, Void> {

        private String outputPath;
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {


            // Indeterminate and non-cancelable, so the user cannot dismiss it while ffmpeg runs;
            // only onCropFinished removes it.
            progressDialog = new ProgressDialog(CropVideoActivity.this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

        }


        @Override
        protected void onPostExecute(Void result) {
            onCropFinished(result);
        }

        protected void onCropFinished(Void result) {
            // The output path is not passed on; the next screen gets no extras from here.
            VideoUtils.dismiss(progressDialog);
            Intent intent = new Intent(getApplicationContext(), FavouriteVideoActivity.class);
            // With CLEAR_TOP, an existing FavouriteVideoActivity in the task is brought forward
            // and the activities above it are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return cropVideo(params);
        }

        protected Void cropVideo(Void... params) {


            String timestamp = DateFormat.format("hh_mm_ss_dd_MM_yyyy", new Date()).toString();
            // Built on the worker thread, unlike the other export screens; Crop_ followed by time
            // then date to the second.
            outputPath = VideoUtils.rootPath + VideoUtils.appFolder + "/Crop_" + timestamp + ".mp4";

            // Arguments go as width, height, x, y, taken from VideoUtils's static crop fields at
            // the moment this runs.
            FfmpegCommands.cropVideo(inputPath, VideoUtils.cropWidth, VideoUtils.cropHeight, VideoUtils.cropX, VideoUtils.cropY, outputPath);
            // Scanned once ffmpeg has written the file.
            MediaScannerConnection.scanFile(CropVideoActivity.this, new String[]{outputPath}, new String[]{"video/mp4"}, null);

            System.out.println("input = " + inputPath);
            System.out.println("output = " + outputPath);

            return null;
        }
    }
}
