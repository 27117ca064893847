/*
 * Builds a square slideshow video from numbered JPEG frames in the cache directory with FFmpeg,
 * lets the user lay a looped music track and an overlay frame over it, then saves it under a typed
 * name and opens a preview. Each FFmpeg job carries an integer request code (110 join audio, 111
 * build slideshow, 112 add audio, 113 add frame) that FfmpegResponseHandler switches on, so the
 * end of one job can start the next. Jobs share state through fields: slideVideoPath,
 * audioVideoPath and mergeFilePath name the temporary outputs, and isMusic and isFrame decide
 * which of them the save step reads. Three tabs switch among frame, music and effect panels.
 */
package photovideo.videoeditor.slideshow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.gallerynew.ui.ToolbarView;

import unnamed.PathConstants;
import unnamed.DeviceUtils;
import unnamed.PrefsHelper;
import unnamed.FilterAdapter;
import unnamed.MusicPlayer;
import unnamed.MusicTrack;
import unnamed.SlideshowFfmpegArgs;
import unnamed.FileUtils;
import unnamed.StickerCatalog;

/**
 * Receives clicks for the music panel and the retry text, plus toolbar back and menu events; the
 * menu event starts the save flow through the name dialog.
 */
public class Activity6 extends BaseAppCompat implements View.OnClickListener, ToolbarView.OnBackClickListener, ToolbarView.OnMenuClickListener {

    private static final String TAG = Activity5.class.getSimpleName();

    /**
     * One dialog shared by every FFmpeg job: the handler's onStart shows it and onFinish closes
     * it, so it must exist before the first job starts.
     */
    private ProgressDialog progressDialog;

    private ToolbarView toolbarView;
    private UniversalVideoView videoView;
    private LinearLayout llVideoMusic;
    private AppBarLayout appBarLayoutTheme, appBarLayoutEffect;
    private TabLayout tabsTools;
    private ImageView ivVideoBorder, ivBottomAlbum;
    private Button btnMusicChange, btnDeleteMusic;
    private TextView txtSongName, txtSongArtistName, txtCheckData;
    /**
     * Half of the screen height left after the square preview and two 50dp bars; it is used to
     * size the thumbnail strips.
     */
    private int verticalPadding = 0;
    private String copySourcePath = null;
    private String audioVideoPath = null;
    private String slideVideoPath = null;
    /**
     * Set by addFrame and read when job 113 succeeds, to open the preview of the finished file.
     */
    private String finalVideoPath;
    /**
     * Joined music file written by job 110; job 110's success passes it to mergeAudio, and it is
     * deleted once job 112 succeeds.
     */
    private String mergeFilePath;
    /**
     * Playback position in milliseconds kept from onPause to onResume; 0 means there is nothing to
     * restore.
     */
    private int savedPosition;
    /**
     * Holds a StateMenu value as a plain int; the tab listener writes the tab position straight
     * into it.
     */
    private int menuState = StateMenu.FRAME.getValue();
    /**
     * True while an overlay frame is chosen; finishSaving then runs the frame job instead of a
     * plain copy.
     */
    private boolean isFrame = false;
    private String currentFramePath = "";
    private FilterAdapter frameAdapter, filterAdapter;
    private List<Integer> framesList = new ArrayList<>();
    /**
     * True only after job 112 succeeds and cleared by the delete-music button; it makes saving
     * read audioVideoPath instead of slideVideoPath.
     */
    private boolean isMusic = false;
    private List<Integer> filtersList = new ArrayList<>();
    /**
     * Length of the slideshow in milliseconds, 0 until job 111 succeeds; onActivityResult compares
     * the song length with it.
     */
    private long videoDuration = 0;
    private FFmpeg ffmpegRunner;
    private PrefsHelper frameHelper;

    /** Side of the square slide video in pixels. */
    public int videoSize = 600;

    private boolean frameDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen size is read a few lines below for verticalPadding, so it is loaded before
        // anything else.
        DeviceUtils.loadScreenMetrics(this);
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_video_maker);
        frameHelper = new PrefsHelper(Activity6.this);
        toolbarView = (ToolbarView) findViewById(R.id.mMainToolbar);
        toolbarView.setOnBackClickListener((ToolbarView.OnBackClickListener) this).setOnMenuClickListener((ToolbarView.OnMenuClickListener) this);
        toolbarView.setTitleText(getString(R.string.video_maker_name));

        // Example: a 1080x1920 screen at density 3 makes dpToPx(50) 150, so (1920 - (1080 + 150 +
        // 150)) / 2 = 270.
        verticalPadding = (DeviceUtils.screenHeight - (DeviceUtils.screenWidth + dpToPx(50) + dpToPx(50))) / 2;

        // ffmpegRunner has to be assigned before initViews reaches createSlideVideo, which calls
        // execute on it.
        initFfmpeg();
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * The int is the request code the handler switches on. If another FFmpeg command is still
     * running, the exception is only logged: this command is dropped and none of its callbacks
     * fire.
     */
    private void runFfmpegCommand(String[] command, int success) {
        try {
            ffmpegRunner.execute(command, new FfmpegResponseHandler(success));
        } catch (FFmpegCommandAlreadyRunningException e) {
            Log.e(TAG, "FFmpegCommandAlreadyRunningException: " + e.getMessage());
        }
    }

    private void playVideo(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    private void finishSaving(String videoName) {
        // Without a frame, the chosen temporary video is copied to the root folder on a background
        // task; with a frame, FFmpeg writes the framed video straight to the final path (job 113).
        if (!isFrame) {
            showStatus(getString(R.string.str_create_complete));
            new Activity6.CopyVideoTask(videoName).execute();
            Toast.makeText(Activity6.this, "Call This", Toast.LENGTH_SHORT).show();
        } else {
            if (isMusic) {
                addFrame(audioVideoPath, videoName);
            } else {
                addFrame(slideVideoPath, videoName);
            }
        }
    }

    private void openPreview(String newPath) {
        Intent intent = new Intent(this, PreviewVideoActivity.class);
        intent.putExtra(PathConstants.newPathKey, newPath);
        startActivity(intent);
    }

    private void initLayout() {
        RelativeLayout rlVideoView = (RelativeLayout) findViewById(R.id.rlVideoView);
        // Setting the container height to the screen width makes the preview area square, which
        // matches the square slide video.
        rlVideoView.getLayoutParams().height = DeviceUtils.screenWidth;
        ivVideoBorder = (ImageView) findViewById(R.id.iv_video_border);
        initVideoView();

        // The video view is set up first because a successful job 111 plays its output in it.
        createSlideVideo();
    }

    private void initVideoView() {
        videoView = (UniversalVideoView) findViewById(R.id.videoView);
        UniversalMediaController mediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
    }

    private void initTabs() {
        tabsTools = (TabLayout) findViewById(R.id.tabsToolsMenu);
        if (tabsTools != null) {
            tabsTools.setTabTextColors(ContextCompat.getColor(this, R.color.yellow_A400), ContextCompat.getColor(this, R.color.yellow_A400));
            tabsTools.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
            tabsTools.addTab(tabsTools.newTab().setText("Theme"));
            tabsTools.addTab(tabsTools.newTab().setText("Music"));
            tabsTools.addTab(tabsTools.newTab().setText("Effect"));
        }
        tabsTools.setOnTabSelectedListener(new TabSelectListener());
    }

    /**
     * Shows the panel that matches menuState; a value outside 0 to 2 shows nothing.
     */
    private void showSelectedMenu() {
        if (menuState == StateMenu.FRAME.getValue()) {
            showFrameMenu();
        } else if (menuState == StateMenu.MUSIC.getValue()) {
            showMusicMenu();
        } else if (menuState == StateMenu.EFFECT.getValue()) {
            showEffectMenu();
        }
    }

    private void loadFrames() {
        framesList.clear();
        // Theme group 0 supplies the frame ids and group 1 the filter ids, so the two lists depend
        // on that group order.
        framesList = StickerCatalog.toIntegerList(StickerCatalog.getThemeGroups().get(0).getIds());
        setupFrameRecycler();
    }

    private void setupFrameRecycler() {
        // The strip is built only when there are at least two frames; with fewer, showFrameMenu
        // shows the retry text instead.
        if (framesList.size() > 1) {
            txtCheckData.setVisibility(View.GONE);
            // The strip takes the height left under the square preview; with the example above,
            // 1920 - (300 + 270 + 1080) = 270 pixels.
            int thumbSize = DeviceUtils.screenHeight - (dpToPx(50) * 2 + verticalPadding + DeviceUtils.screenWidth);
            RecyclerView rvFrameVideo = (RecyclerView) findViewById(R.id.recycler_frame_video);
            rvFrameVideo.getLayoutParams().height = thumbSize;
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
            horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            frameAdapter = new FilterAdapter(this, framesList, thumbSize, false);
            rvFrameVideo.setLayoutManager(horizontalLayoutManager);
            rvFrameVideo.setItemAnimator(new DefaultItemAnimator());
            rvFrameVideo.setAdapter(frameAdapter);
        }
    }


    private void setupMusicViews() {
        findViewById(R.id.rlAddMusic).setOnClickListener(this);
        btnMusicChange = (Button) findViewById(R.id.btnMusicChange);
        btnDeleteMusic = (Button) findViewById(R.id.btnDeleteMusic);
        btnDeleteMusic.setOnClickListener(this);
        // The delete button stays hidden until a track has been added; showMusicInfo makes it
        // visible.
        if (!isMusic) {
            btnDeleteMusic.setVisibility(View.GONE);
        }

        btnMusicChange.setOnClickListener(this);
        txtSongName = (TextView) findViewById(R.id.txt_playesongname);
        txtSongArtistName = (TextView) findViewById(R.id.txt_songartistname);
        ivBottomAlbum = (ImageView) findViewById(R.id.img_bottom_slideone);
    }

    private void loadFilters() {
        filtersList.clear();
        filtersList = StickerCatalog.toIntegerList(StickerCatalog.getThemeGroups().get(1).getIds());
        setupFilterRecycler();
    }

    private void setupFilterRecycler() {
        // Same height formula as the frame strip, but the filter strip is built even when the list
        // is short.
        int thumbSize = DeviceUtils.screenHeight - (dpToPx(50) * 2 + verticalPadding + DeviceUtils.screenWidth);
        RecyclerView rvFilterVideo = (RecyclerView) findViewById(R.id.recycler_filter_video);
        rvFilterVideo.getLayoutParams().height = thumbSize;
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this);
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterAdapter = new FilterAdapter(this, filtersList, thumbSize, true);
        rvFilterVideo.setLayoutManager(horizontalLayoutManager);
        rvFilterVideo.setItemAnimator(new DefaultItemAnimator());
        rvFilterVideo.setAdapter(filterAdapter);
    }

    private void showFrameMenu() {
        // Needs at least two frame ids to show the theme bar; otherwise the retry text is raised
        // so the user can tap it to reload.
        if (framesList.size() > 1) {
            txtCheckData.setVisibility(View.GONE);
            appBarLayoutTheme.setVisibility(View.VISIBLE);
            appBarLayoutTheme.bringToFront();
        } else {
            txtCheckData.setVisibility(View.VISIBLE);
            txtCheckData.bringToFront();
        }
    }

    private void showMusicMenu() {
        llVideoMusic.setVisibility(View.VISIBLE);
        llVideoMusic.bringToFront();
    }

    private void showEffectMenu() {
        if (filtersList.size() > 1) {
            txtCheckData.setVisibility(View.GONE);
            appBarLayoutEffect.setVisibility(View.VISIBLE);
            appBarLayoutEffect.bringToFront();
        } else {
            txtCheckData.setVisibility(View.VISIBLE);
            txtCheckData.bringToFront();
        }
    }

    private void createSlideVideo() {
        // Empties the export folder first, so temporary videos left from an earlier run cannot be
        // mistaken for new output.
        FileUtils.clearDirectory(FileUtils.getExportDirPath());
        File cache = new File(FileUtils.getCacheDirPath());
        // Every entry in the cache folder counts as one input frame, so the single-image or the
        // sequence command is chosen from that count.
        int sizeInputFrames = cache.listFiles().length;
        Log.e(TAG, "Size input frame: " + sizeInputFrames);

        // Frames per second come from the launching intent; 1.0 is used if the extra is missing.
        float fps = getIntent().getFloatExtra(Activity2.EXTRA_FPS, 1.0f);

        slideVideoPath = FileUtils.getExportDirPath() + "/.slide_video_tmp.mp4";

        if (sizeInputFrames == 1) {
            // With exactly one frame the input is the file named .0.jpg, so that naming is
            // required.
            runFfmpegCommand(SlideshowFfmpegArgs.singleImageVideoCommand(FileUtils.getCacheDirPath() + "/.0.jpg", slideVideoPath, fps, videoSize), 111);
        } else {
            // The %d pattern lets FFmpeg read the numbered frames .0.jpg, .1.jpg and so on in
            // order.
            runFfmpegCommand(SlideshowFfmpegArgs.slideshowCommand(fps, FileUtils.getCacheDirPath() + "/.%d.jpg", slideVideoPath, videoSize), 111);
        }

    }

    private void initFfmpeg() {
        ffmpegRunner = FFmpeg.getInstance(getApplicationContext());
        checkFfmpegSupport();
    }

    private void checkFfmpegSupport() {
        try {
            // Both a failed load callback and an unsupported device end in the same dialog, which
            // closes the activity.
            ffmpegRunner.loadBinary(new UnsupportedCallback());
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedDialog();
        }
    }

    private void showUnsupportedDialog() {
        // The dialog cannot be cancelled, so its only button, which finishes the activity, is the
        // only way out.
        new MaterialDialog.Builder(this)
                .title(getString(R.string.device_not_supported))
                .content(getString(R.string.device_not_supported_message))
                .cancelable(false)
                .positiveText(R.string.ok)
                .onPositive(new FinishCallback()).show();
    }

    private void pickMusic() {
        Intent openMusicChooser = new Intent(this, MusicActivity.class);
        // Request code 3 is the one onActivityResult checks before reading the chosen track.
        startActivityForResult(openMusicChooser, 3);
    }

    private void showNameDialog() {
        // Input may be 0 to 30 characters; empty input is accepted and given a generated name by
        // InputNameCallback.
        new MaterialDialog.Builder(this)
                .content(R.string.type_name_video)
                .inputRangeRes(0, 30, R.color.colorAccent)
                .negativeText(R.string.cancel)
                .input(getString(R.string.app_name), null, new InputNameCallback())
                .onNegative(new DismissCallback()).show();
    }

    private void initViews() {
        // The dialog and txtCheckData are created before the tabs, recyclers and first FFmpeg job,
        // which all use them; initLayout runs last because it starts job 111.
        progressDialog = new ProgressDialog(Activity6.this, R.style.AppThemeDialog);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(null);
        appBarLayoutTheme = (AppBarLayout) findViewById(R.id.appBarFrame);
        llVideoMusic = (LinearLayout) findViewById(R.id.llVideoMusic);
        appBarLayoutEffect = (AppBarLayout) findViewById(R.id.appBarEffect);
        txtCheckData = (TextView) findViewById(R.id.tvCheckData);
        // Tapping the empty-data text reloads both lists.
        txtCheckData.setOnClickListener(this);
        initTabs();
        setupMusicViews();
        loadFrames();
        loadFilters();
        initLayout();
    }

    /**
     * Writes an FFmpeg concat list with one "file '<path>'" line per segment, then joins the
     * segments into one audio file. Code 110 then chains into mergeAudio. A single quote in a path
     * is written as '\''.
     */
    private void mergeSegments(
            ArrayList<String> segments,
            String musicFileName) {
        final String txtInputPath = FileUtils.getExportDirPath() + "/" + PathConstants.inputFileName;

        // Deletes any list left by an earlier merge so old lines are not kept.
        FileUtils.deletePath(txtInputPath);

        PrintWriter inputWriter = null;
        try {
            inputWriter = new PrintWriter(txtInputPath);
            for (int i = 0; i < segments.size(); i++) {
                // Example: the path /m/it's.mp3 becomes the line file '/m/it'\''s.mp3'.
                inputWriter.write("file '" + segments.get(i).replace("'", "'\\''") + "'");
                inputWriter.println();
            }
            inputWriter.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputWriter != null) {
                inputWriter.close();
            }
        }

        // The joined file keeps the music file's extension; if getFileExtension gives mp3, it is
        // .mergefile.mp3 in the root folder.
        mergeFilePath = FileUtils.getRootDirPath() + "/" + ".mergefile." + FileUtils.getFileExtension(musicFileName);
        runFfmpegCommand(SlideshowFfmpegArgs.mergeCommand(txtInputPath, mergeFilePath), 110);
    }

    public void mergeAudio(String videoPath, String audioPath) {
        // A fixed name, so each new track overwrites the previous audio version.
        audioVideoPath = FileUtils.getExportDirPath() + "/" + ".audio_video_tmp.mp4";
        runFfmpegCommand(SlideshowFfmpegArgs.addAudioCommand(videoPath, audioPath, audioVideoPath), 112);
    }

    public void addFrame(String videoPath, String videoName) {
        // The final file is named after the user's input, the same path InputNameCallback checked
        // for clashes.
        finalVideoPath = FileUtils.getRootDirPath() + "/" + videoName + ".mp4";
        Log.e(TAG, "frameCurrentPath create = " + currentFramePath);
        runFfmpegCommand(SlideshowFfmpegArgs.addFrameCommand(videoPath, currentFramePath, finalVideoPath), 113);
    }

    @Override
    public void setBackgroundImage(String borderFile) {
        // A null border clears the frame, so isFrame and currentFramePath always change together.
        isFrame = borderFile != null;
        currentFramePath = borderFile;
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onMenuFromToolbar() {
        showNameDialog();
    }

    class InputNameCallback implements MaterialDialog.InputCallback {

        @Override
        public void onInput(MaterialDialog dialog, CharSequence input) {
            Toast.makeText(Activity6.this, "OKOKO", Toast.LENGTH_SHORT).show();
            String inputText;
            // Empty input falls back to the app name plus the current time in milliseconds, which
            // makes a name that differs on each save.
            if (input.length() == 0) {
                inputText = getString(R.string.app_name) + System.currentTimeMillis();
            } else {
                // Spaces are stripped, so "My Trip" is saved as MyTrip.mp4.
                inputText = input.toString().replace(" ", "");
            }
            String newFilePath = FileUtils.getRootDirPath() + "/" + inputText + ".mp4";
            // A name already in use shows a toast and opens the dialog again instead of
            // overwriting.
            if (new File(newFilePath).exists()) {
                showCenteredToast(getString(R.string.type_name_exited));
                showNameDialog();
            } else {
                finishSaving(inputText);
            }
        }
    }

    class CopyVideoTask extends AsyncTask<Void, Void, Void> {

        private final String outputName;

        CopyVideoTask(String outputName) {
            this.outputName = outputName;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // The source is picked when the task runs, so removing music before saving copies the
            // silent slideshow.
            if (isMusic) {
                copySourcePath = audioVideoPath;
            } else {
                copySourcePath = slideVideoPath;
            }

            FileUtils.copyFile(copySourcePath, FileUtils.getRootDirPath() + "/" + outputName + ".mp4");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where the preview activity can be started
            // after the copy.
            super.onPostExecute(result);
            notifyDone();
            openPreview(FileUtils.getRootDirPath() + "/" + outputName + ".mp4");
        }

    }

    class DismissCallback implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            dialog.dismiss();
        }
    }

    class TabSelectListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs were added as Theme, Music, Effect, so the position equals the StateMenu value
            // 0, 1 or 2.
            menuState = tab.getPosition();
            showSelectedMenu();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselecting a tab shows its panel again, bringing it back to the front.
            showSelectedMenu();
        }

    }

    class FinishCallback implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(MaterialDialog dialog, DialogAction which) {
            // Closes the whole activity when FFmpeg cannot run on the device.
            finish();
        }

    }

    class FfmpegResponseHandler extends ExecuteBinaryResponseHandler {

        /**
         * Fixed per job, so one handler instance serves exactly one command.
         */
        final int requestCode;

        FfmpegResponseHandler(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onSuccess(String message) {
            switch (requestCode) {
                case 110:
                    // Job 110 only joins the audio; its success starts job 112 to put the joined
                    // track on the slideshow.
                    mergeAudio(slideVideoPath, mergeFilePath);
                    break;
                case 111:
                    Log.e("tag", "onSuccess: " + message);
                    // The file check guards against a reported success that left no output behind.
                    if (new File(slideVideoPath).exists()) {
                        playVideo(slideVideoPath);
                        // The duration is stored so a later music choice can tell whether the
                        // track must be looped.
                        videoDuration = getVideoDuration(slideVideoPath);
                    }
                    break;

                case 112:
                    if (new File(audioVideoPath).exists()) {
                        // The joined temporary track is no longer needed once the audio version
                        // exists.
                        FileUtils.deletePath(mergeFilePath);
                        playVideo(audioVideoPath);
                        isMusic = true;
                    }
                    break;

                case 113:
                    // The framed video is already at its final path, so the preview opens it
                    // directly.
                    frameDone = true;
                    openPreview(finalVideoPath);
                    break;

                default:
                    break;
            }

        }

        @Override
        public void onProgress(String message) {
            // Only jobs 111 to 113 change the dialog text; job 110 leaves it as it is.
            switch (requestCode) {
                case 111:
                    progressDialog.setMessage(getString(R.string.generating_video));
                    break;

                case 112:
                    progressDialog.setMessage(getString(R.string.generating_audio));
                    break;

                case 113:
                    progressDialog.setMessage(getString(R.string.generating_video));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onFailure(String message) {
            switch (requestCode) {
                // Job 110 closes the dialog here because onFinish skips it for that code.
                case 110:
                    showToast("Merge video fail");
                    progressDialog.dismiss();
                    break;
                case 111:
                    showCenteredToast("Create slide video failure");
                    break;

                case 112:
                    showToast("Add audio to video failure");
                    break;

                case 113:
                    showToast("Add Frame to video failure");
                    break;

                default:
                    break;
            }
        }

        @Override
        public void onStart() {
            // Checking isShowing keeps chained jobs (110 then 112) on one dialog instead of
            // showing it twice.
            if (!progressDialog.isShowing()) {
                progressDialog.setTitle("Processing");
                progressDialog.show();
            }
        }

        @Override
        public void onFinish() {
            // After a 110 that succeeds the dialog stays up because mergeAudio (112) follows
            // straight away and closes it when that job finishes; a failed 110 closes it itself.
            switch (requestCode) {
                case 110:
                    break;
                default:
                    progressDialog.dismiss();
                    break;
            }
        }

    }

    class UnsupportedCallback extends LoadBinaryResponseHandler {

        @Override
        public void onFailure() {
            // Reached when the FFmpeg binary fails to load.
            showUnsupportedDialog();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlAddMusic:
                pickMusic();
                break;

            case R.id.btnMusicChange:
                pickMusic();
                break;

            case R.id.btnDeleteMusic:
                // Swaps the buttons back so a new track can be picked.
                btnDeleteMusic.setVisibility(View.GONE);
                btnMusicChange.setVisibility(View.VISIBLE);
                showMusicInfo(null);
                // Loads the silent slideshow without starting playback; audioVideoPath is left as
                // it is.
                videoView.setVideoPath(slideVideoPath);
                isMusic = false;
                break;

            case R.id.tvCheckData:
                // Reloads both lists, which rebuild their strips when enough ids come back.
                loadFilters();
                loadFrames();
                break;

            default:
                break;
        }
    }

    /**
     * The values must match the tab order set in initTabs.
     */
    enum StateMenu {
        FRAME(0),
        MUSIC(1),
        EFFECT(2);

        public int value;

        StateMenu(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3 is the request code used by pickMusic.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 3) {
                MusicTrack selectedMusic = MusicPlayer.getInstance().getCurrentTrack();
                if (selectedMusic != null) {
                    showMusicInfo(selectedMusic);

                    // The track length arrives as a string of milliseconds.
                    long songDuration = Long.parseLong(selectedMusic.getDurationMs());
                    if (songDuration < videoDuration) {
                        // Repeat the track enough times to cover the whole video
                        int repeatCount = (int) (videoDuration / songDuration);
                        ArrayList<String> musicList = new ArrayList<>();
                        // Example: a 25000 ms video and a 10000 ms song give repeatCount 2, and
                        // the loop adds 3 copies (30000 ms), enough to cover the video.
                        for (int i = 0; i <= repeatCount; i++) {
                            musicList.add(selectedMusic.getPath());
                        }
                        try {
                            mergeSegments(musicList, selectedMusic.getPath());
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Also taken when videoDuration is still 0, before the slideshow exists,
                        // because no song is shorter than 0.
                        mergeAudio(slideVideoPath, selectedMusic.getPath());
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showMusicInfo(MusicTrack selectedMusic) {
        if (selectedMusic != null) {
            // Album art is loaded from the media store by the track id, with a default image shown
            // until it loads.
            Glide.with(this)
                    .load("content://media/external/audio/media/" + selectedMusic.getId() + "/albumart")
                    .centerCrop()
                    .placeholder(R.drawable.bg_default_album_art)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivBottomAlbum);
            txtSongName.setText(selectedMusic.getTitle());
            txtSongArtistName.setText(selectedMusic.getArtist());
            btnDeleteMusic.setVisibility(View.VISIBLE);
            btnMusicChange.setVisibility(View.GONE);
        } else {
            // The null case clears only the text; the caller sets the button visibility.
            txtSongName.setText("");
            txtSongArtistName.setText("");
        }

    }

    public long getVideoDuration(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        File video = new File(videoPath);
        retriever.setDataSource(this, Uri.fromFile(video));
        // The duration is reported as a string of milliseconds.
        String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        return Long.parseLong(durationStr);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the position only once, then resets it so a later resume starts nothing by
        // itself.
        if (videoView != null && savedPosition > 0) {
            videoView.seekTo(savedPosition);
            videoView.start();
            savedPosition = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // A position is kept only if the video was playing, so a paused video is not restarted on
        // resume.
        if (videoView != null && videoView.isPlaying()) {
            savedPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves at once, with no confirmation.
        finish();
    }

}
