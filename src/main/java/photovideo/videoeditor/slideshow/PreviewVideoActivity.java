/*
 * Plays the video whose path arrives in the launching intent under PathConstants.newPathKey,
 * inside a square player sized to the screen width. The four share buttons send that path either
 * to a given app package or through a general share. Playback position is saved in onPause and
 * restored in onResume, and back stops playback and opens NewSplash.
 */
package photovideo.videoeditor.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import photovideo.videoeditor.NewSplash;
import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.gallerynew.ui.ToolbarView;

import unnamed.AdManager;
import unnamed.DeviceUtils;
import unnamed.PathConstants;

public class PreviewVideoActivity extends BaseAppCompat implements View.OnClickListener,
        ToolbarView.OnBackClickListener, ToolbarView.OnCloseClickListener {
    private UniversalVideoView videoView;
    private String videoPath;

    private static final String TAG = PreviewVideoActivity.class.getSimpleName();

    /**
     * Zero means nothing to restore; it is set only when the video was playing at pause time.
     */
    private int savedPosition;

    private void playVideo(String path) {
        // The view and its controller are looked up here, and playback starts at once after the
        // path is set.
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        UniversalMediaController mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(path);

        videoView.start();
    }

    /* Toolbar Delegates*/
    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onCloseClick() {
        onBackPressed();
    }

    /* override methods*/
    @Override
    public void onBackPressed() {
        // Playback is stopped before NewSplash starts, so the video does not keep playing while
        // NewSplash starts.
        if (videoView != null) {
            videoView.stopPlayback();
        }
        Intent intent = new Intent(getApplicationContext(), NewSplash.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnShareFace:
                // Each share button does nothing while the path is null. Facebook, Instagram and
                // YouTube each pass their target package, while More uses the general share
                // without one.
                if (videoPath != null) {
                    shareFileToApp(videoPath, getString(R.string.app_name), DeviceUtils.playStoreUrlPrefix + getPackageName(), PathConstants.facebookPackage);
                }
                break;
            case R.id.btnShareInsta:
                if (videoPath != null) {
                    shareFileToApp(videoPath, getString(R.string.app_name), DeviceUtils.playStoreUrlPrefix + getPackageName(), PathConstants.instagramPackage);
                }
                break;
            case R.id.btnShareYoutube:
                if (videoPath != null) {
                    shareFileToApp(videoPath, getString(R.string.app_name), DeviceUtils.playStoreUrlPrefix + getPackageName(), PathConstants.youtubePackage);
                }
                break;
            case R.id.btnShareMore:
                if (videoPath != null) {
                    shareFile(videoPath, getString(R.string.app_name), DeviceUtils.playStoreUrlPrefix + getPackageName());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen metrics are loaded before the layout is used, so DeviceUtils.screenWidth is set
        // when the player height is read below.
        DeviceUtils.loadScreenMetrics(PreviewVideoActivity.this);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview_video);

        ToolbarView toolbar = (ToolbarView) findViewById(R.id.mMainToolbar);
        toolbar.setOnBackClickListener((ToolbarView.OnBackClickListener) this)
                .setOnCloseClickListener((ToolbarView.OnCloseClickListener) this);
        toolbar.setTitleText(getString(R.string.preview_activity_name));
        toolbar.hideDoneButton();

        RelativeLayout rlPlayerVideo = (RelativeLayout) findViewById(R.id.rlPlayerVideo);
        // Setting the height to the screen width makes the player area square.
        rlPlayerVideo.getLayoutParams().height = DeviceUtils.screenWidth;

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, videoPath is null, and the share buttons then do nothing.
            videoPath = intent.getStringExtra(PathConstants.newPathKey);
            playVideo(videoPath);
        }

        findViewById(R.id.btnShareFace).setOnClickListener(this);
        findViewById(R.id.btnShareInsta).setOnClickListener(this);
        findViewById(R.id.btnShareYoutube).setOnClickListener(this);
        findViewById(R.id.btnShareMore).setOnClickListener(this);

        rateAppIfNeeded(1);

        AdManager.loadBanner(PreviewVideoActivity.this, (RelativeLayout) findViewById(R.id.adView), AdManager.adSlotPreview);
    }

    @Override
    protected void onDestroy() {
        // Releases the shared banner view before stopping the video.
        if (AdManager.adView != null) {
            AdManager.adView.destroy();
        }
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            // The position is stored only while playing, so a paused video is not resumed later.
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores only a saved position above zero, then resets it so a later resume without a
        // pause does not seek again. For example, pausing at 12000 ms seeks back to 12000 and
        // restarts playback.
        if (videoView != null && savedPosition > 0) {
            videoView.seekTo(savedPosition);
            videoView.start();
            savedPosition = 0;
        }
    }
}
