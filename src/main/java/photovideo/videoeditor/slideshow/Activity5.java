/*
 * Builds a square slideshow video from numbered JPEG images in the cache directory, lets the user
 * loop a music track under it and lay a border image over it, then saves the result and opens a
 * preview. Every FFmpeg job goes through runFFmpeg, and its request code decides what the
 * progress, failure, finish and success callbacks do, so jobs chain on their own. Job 111 makes
 * the silent slide video while the screen is built. Picking music runs 112 directly, or runs 110
 * first to join repeated copies of the track, whose success then starts 112. Saving with a border
 * runs 113; saving without one copies the current video in a background task. The steps share
 * state through fields (slideVideoPath, audioVideoTmpPath, mergeFilePath, slideDuration, hasMusic,
 * hasBackground, videoCreated), and onCreate must set up FFmpeg before initViews, whose last step
 * starts job 111.
 */
package photovideo.videoeditor.slideshow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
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

import unnamed.AdManager;
import unnamed.PathConstants;
import unnamed.DeviceUtils;
import unnamed.PrefsHelper;
import unnamed.SaveConfirmDialog;
import unnamed.SaveConfirmListener;
import unnamed.FilterAdapter;
import unnamed.MusicPlayer;
import unnamed.MusicTrack;
import unnamed.SlideshowFfmpegArgs;
import unnamed.FileUtils;
import unnamed.StickerCatalog;

public class Activity5
  extends BaseAppCompat
  implements View.OnClickListener, ToolbarView.OnBackClickListener, ToolbarView.OnMenuClickListener
{
  private static final String TAG = Activity5.class.getSimpleName();
  /**
   * Playback position in milliseconds, saved in onPause only while playing; onResume seeks to it
   * and resets it to 0, so 0 means there is nothing to restore.
   */
  private int playbackPosition;
  private PrefsHelper helper;
  private FilterAdapter filterAdapter;
  private ToolbarView mainToolbar;
  private ImageView slideImage;
  private TextView checkDataText;
  private ImageView borderImage;
  private TextView songNameText;
  private TextView artistNameText;
  private UniversalVideoView videoView;
  private FilterAdapter frameAdapter;
  private FFmpeg ffmpegRunner;
  private ProgressDialog progressDialog;
  private AppBarLayout effectAppBar;
  private TabLayout tabLayout;
  private AppBarLayout frameAppBar;
  private LinearLayout musicLayout;
  private String sourcePath;
  private String finalVideoPath;
  private Button deleteMusicButton;
  private Button changeMusicButton;
  /**
   * Output of job 110, under the root directory; it is set in mergeSegments and deleted once job
   * 112 succeeds.
   */
  private String mergeFilePath = null;
  /**
   * Position of the selected tab, compared against the StateMenu values; position 0 is the tab
   * labelled "Theme", which maps to FRAME.
   */
  private int selectedTab = 0;
  /**
   * Length of the slide video in milliseconds, set only when job 111 succeeds. Until then it stays
   * 0, so a track picked earlier is never shorter and goes straight to mergeAudio.
   */
  private long slideDuration = 0L;
  /**
   * Last non-null border passed to setBackgroundImage; it is kept after the border is cleared, and
   * hasBackground alone decides whether addFrame uses it.
   */
  private String backgroundImagePath = "";
  private int verticalPadding = 0;
  /**
   * Set only when job 112 succeeds and its output exists, cleared by the delete-music button; it
   * picks which file is saved or framed.
   */
  private boolean hasMusic = false;
  /**
   * True while a border is chosen; saveVideo runs job 113 when it is set and a plain copy when it
   * is not.
   */
  private boolean hasBackground = false;
  /**
   * Set once a saved video exists (after job 113 or SaveVideoTask); it changes what the back-press
   * dialog does.
   */
  private boolean videoCreated = false;
  private List<Integer> filterList = new ArrayList();
  private List<Integer> frameList = new ArrayList();
  /**
   * Fixed output path of job 112, assigned each time mergeAudio runs.
   */
  private String audioVideoTmpPath = null;
  /**
   * Fixed output path of job 111 in the export directory; every later step reads the silent video
   * from here.
   */
  private String slideVideoPath = null;
  /** Side of the square slide video in pixels. */
  public int videoSize = 600;
  
  /**
   * 把列表中的文件写入 concat 清单，再合并成一个文件（结果码 110）
   * @param segments 要合并的文件路径
   * @param musicFilePath 用于取得输出文件扩展名
   */
  private void mergeSegments(ArrayList<String> segments, String musicFilePath)
  {
    // Removes any list left by an earlier merge before the new one is written.
    FileUtils.deletePath(FileUtils.getExportDirPath() + "/" + PathConstants.inputFileName);
    PrintWriter writer = null;

    try
    {
      // The PrintWriter(String) constructor creates or truncates the file and throws
      // FileNotFoundException when it cannot be opened.
      writer = new PrintWriter(FileUtils.getExportDirPath() + "/" + PathConstants.inputFileName);

      for (int i = 0; i < segments.size(); ++i)
      {
        // Each line follows the FFmpeg concat-list format, "file '<path>'", a quote in the path
        // written as '\''. The same path may appear many times in a row to loop one track.
        writer.write("file '" + segments.get(i).replace("'", "'\\''") + "'");
        writer.println();
      }

      // Closing more than once is harmless here, since closing an already closed PrintWriter has
      // no effect.
      writer.flush();
      if(writer != null)
        writer.close();
    } catch (FileNotFoundException fileNotFound)
    {
      fileNotFound.printStackTrace();
      if(writer != null)
        writer.close();

    } finally {
      if(writer != null)
        writer.close();

    }

    // The merged track is written under the root directory with a hidden name and the extension of
    // the music file appended.
    mergeFilePath = (FileUtils.getRootDirPath() + "/" + ".mergefile." + FileUtils.getFileExtension(musicFilePath));
    String[] mergeCmds = SlideshowFfmpegArgs.mergeCommand(FileUtils.getExportDirPath() + "/" + PathConstants.inputFileName, mergeFilePath);
    // Job 110 leaves the progress dialog open; its success calls mergeAudio with the slide video
    // and this merged file.
    runFFmpeg(mergeCmds, 110);
  }

  /**
   * 执行 FFmpeg 命令，requestCode 为结果码：
   * 110 合并文件，111 生成幻灯片视频，112 添加音频，113 添加边框
   */
  private void runFFmpeg(final String[] command, final int requestCode)
  {
    try
    {
      // execute runs the command off the UI thread and reports through the callbacks below;
      // requestCode is captured so one handler class serves all four jobs.
      ffmpegRunner.execute(command, new ExecuteBinaryResponseHandler()
      {
        @Override
        public void onProgress(String s)
        {
          // Only the dialog text changes during progress; the merge step keeps whatever text is
          // already shown.
          switch (requestCode)
          {
            case 110:
              break;
            case 111:
              Activity5.this.progressDialog.setMessage(Activity5.this.getString(R.string.generating_video));
              break;
            case 112:
              Activity5.this.progressDialog.setMessage(Activity5.this.getString(R.string.generating_audio));
              break;
            case 113:
              Activity5.this.progressDialog.setMessage(Activity5.this.getString(R.string.generating_video));
              break;
          }

        }

        @Override
        public void onFailure(String s)
        {
          switch (requestCode)
          {
            case 110:
              Activity5.this.showToast("Merge video fail");
              Activity5.this.progressDialog.dismiss();
              break;
            case 111:
              Activity5.this.showCenteredToast("Create slide video failure");
              break;
            case 112:
              Activity5.this.showToast("Add audio to video failure");
              break;
            case 113:
              Activity5.this.showToast("Add Frame to video failure");
              break;
          }

        }

        @Override
        public void onFinish()
        {
          switch (requestCode)
          {
            // The dialog stays up after a merge step that succeeds, because job 112 follows at
            // once; a failed merge closes it in onFailure, and every other job when it ends.
            case 110:
              break;
            default:
              Activity5.this.progressDialog.dismiss();
              break;
          }

        }

        @Override
        public void onStart()
        {
          // The dialog is shown only if it is not already up, so the chained 110 and 112 jobs
          // reuse one dialog instead of reopening it.
          if(!Activity5.this.progressDialog.isShowing())
          {
            Activity5.this.progressDialog.setTitle("Processing");
            Activity5.this.progressDialog.show();
          }
        }

        @Override
        public void onSuccess(String msg)
        {
          // Each success moves the pipeline one step: 110 starts 112, 111 and 112 start playback,
          // and 113 opens the preview.
          switch (requestCode)
          {
            case 110:
              // 合并完成后把合并的音频加入幻灯片视频
              Activity5.this.mergeAudio(Activity5.this.slideVideoPath, Activity5.this.mergeFilePath);
              break;
            case 111:
              // 播放生成的幻灯片视频并记录其时长
              Log.e(TAG, "onSuccess: " + msg);
              // Playback and the duration read happen only if the output file exists, so
              // slideDuration stays 0 when FFmpeg reported success without writing the file.
              if (new File(Activity5.this.slideVideoPath).exists())
              {
                Activity5.this.playVideo(Activity5.this.slideVideoPath);
                Activity5.this.slideDuration = Activity5.this.getVideoDuration(Activity5.this.slideVideoPath);
              }
              break;
            case 112:
              // 删除合并的临时音频，播放带音频的视频
              if (new File(Activity5.this.audioVideoTmpPath).exists())
              {
                // The merged audio is no longer needed once it is inside the video file.
                FileUtils.deletePath(Activity5.this.mergeFilePath);
                Activity5.this.playVideo(Activity5.this.audioVideoTmpPath);
                // hasMusic is set only here, after the audio version exists, so saving never
                // points at a missing file.
                Activity5.this.hasMusic = true;
              }
              break;
            case 113:
              // 打开预览
              Activity5.this.videoCreated = true;
              // finalVideoPath was set by addFrame just before job 113 started.
              Activity5.this.openPreview(Activity5.this.finalVideoPath);
              break;
          }

        }
      });
    } catch (FFmpegCommandAlreadyRunningException e)
    {
      // When another command is still running, the new job is only logged and does not run, and
      // none of its callbacks fire.
      Log.e(TAG, "FFmpegCommandAlreadyRunningException: " + e.getMessage());
    }

  }

  /**
   * Replaces whatever the view was playing and starts the new file from its beginning.
   */
  private void playVideo(String videoPath)
  {
    this.videoView.setVideoPath(videoPath);
    this.videoView.start();
  }

  /**
   * 无边框时直接复制视频，有边框时先把边框加到视频上
   * @param target 视频名称
   */
  private void saveVideo(final String target)
  {
    // Without a border the current video is copied as is; with a border, FFmpeg lays the border
    // image over the version with audio when music was added, or over the silent slide video
    // otherwise.
    if (!this.hasBackground)
    {
      this.showStatus(this.getString(R.string.str_create_complete));
      (new Activity5.SaveVideoTask(target)).execute(new Void[0]);
    } else if (this.hasMusic)
    {
      this.addFrame(this.audioVideoTmpPath, target);
    } else
    {
      this.addFrame(this.slideVideoPath, target);
    }

  }

  private void openPreview(String videoPath)
  {
    // The preview screen receives the path under PathConstants.newPathKey.
    Intent intent = new Intent(this, PreviewVideoActivity.class);
    intent.putExtra(PathConstants.newPathKey, videoPath);
    this.startActivity(intent);
  }

  /**
   * The video area is made square, its height set to the screen width, matching the square slide
   * video.
   */
  private void setupVideoLayout()
  {
    ((RelativeLayout)this.findViewById(R.id.rlVideoView)).getLayoutParams().height = DeviceUtils.screenWidth;
    this.borderImage = (ImageView)this.findViewById(R.id.iv_video_border);
    this.initVideoView();
    // initVideoView runs first so the view exists when job 111 succeeds and playVideo is called.
    this.createSlideVideo();
  }

  private void initVideoView()
  {
    this.videoView = (UniversalVideoView)this.findViewById(R.id.videoView);
    UniversalMediaController mediaController = (UniversalMediaController)this.findViewById(R.id.media_controller);
    this.videoView.setMediaController(mediaController);
  }

  private void initTabs()
  {
    // Tabs are added in the order Theme, Music, Effect, giving positions 0, 1 and 2, which match
    // the StateMenu values FRAME, MUSIC and EFFECT.
    this.tabLayout = (TabLayout)this.findViewById(R.id.tabsToolsMenu);
    if(this.tabLayout != null)
    {
      this.tabLayout.setTabTextColors(ContextCompat.getColor(this, R.color.yellow_A400), ContextCompat.getColor(this, R.color.yellow_A400));
      this.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
      TabLayout.Tab tab = this.tabLayout.newTab();
      tab.setText("Theme");
      this.tabLayout.addTab(tab);
      tab = this.tabLayout.newTab();
      tab.setText("Music");
      this.tabLayout.addTab(tab);
      tab = this.tabLayout.newTab();
      tab.setText("Effect");
      this.tabLayout.addTab(tab);
    }

    this.tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
    {
      @Override
      public void onTabSelected(TabLayout.Tab tab)
      {
        // The position is stored before showSelectedMenu reads it.
        Activity5.this.selectedTab = tab.getPosition();
        Activity5.this.showSelectedMenu();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab)
      {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab)
      {
        // Reselecting brings the same panel to the front again, since panels are only raised and
        // never hidden here.
        Activity5.this.showSelectedMenu();
      }
    });
  }

  private void showSelectedMenu()
  {
    // Each branch makes its panel visible and raises it above the others; the frame and effect
    // tabs also show the shared interstitial if one is loaded, and the music tab shows the ad for
    // its own key.
    if(selectedTab == Activity5.StateMenu.FRAME.getValue())
    {
      showFrameMenu();
      if(AdManager.interstitialAd.isLoaded())
        AdManager.interstitialAd.show();
    } else if(selectedTab == Activity5.StateMenu.MUSIC.getValue())
    {
      showMusicMenu();
      AdManager.showAd(this, AdManager.musicTabAdKey);
    } else if(selectedTab == Activity5.StateMenu.EFFECT.getValue())
    {
      showEffectMenu();
      if(AdManager.interstitialAd.isLoaded())
        AdManager.interstitialAd.show();
    }
  }

  private void loadFrames()
  {
    // Group 0 of the theme groups supplies the frames; loadFilters reads group 1.
    this.frameList.clear();
    this.frameList = StickerCatalog.toIntegerList(StickerCatalog.getThemeGroups().get(0).getItems());
    this.setupFrameList();
  }

  private void setupFrameList()
  {
    // The list is built only when it has more than one item; otherwise showFrameMenu shows
    // checkDataText in its place.
    if(this.frameList.size() > 1)
    {
      checkDataText.setVisibility(View.GONE);
      // 列表高度：屏幕高度减去两个 50dp 的栏、上下留白和视频区域
      int frameHeight = DeviceUtils.screenHeight - (dpToPx(50.0F) * 2 + verticalPadding + DeviceUtils.screenWidth);
      // The height computed above is the space left below the square video, the two bars and the
      // padding.
      RecyclerView frameRecyclerView = (RecyclerView)this.findViewById(R.id.recycler_frame_video);
      frameRecyclerView.getLayoutParams().height = frameHeight;
      LinearLayoutManager layoutManager = new LinearLayoutManager(this);
      layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      this.frameAdapter = new FilterAdapter(this, this.frameList, frameHeight, false);
      frameRecyclerView.setLayoutManager(layoutManager);
      frameRecyclerView.setItemAnimator(new DefaultItemAnimator());
      frameRecyclerView.setAdapter(this.frameAdapter);
    }

  }

  private void initMusicControls()
  {
    this.findViewById(R.id.rlAddMusic).setOnClickListener(this);
    this.changeMusicButton = (Button)this.findViewById(R.id.btnMusicChange);
    this.deleteMusicButton = (Button)this.findViewById(R.id.btnDeleteMusic);
    this.deleteMusicButton.setOnClickListener(this);
    // At start-up hasMusic is false, so the delete button starts hidden and appears only after a
    // track is applied.
    if(!this.hasMusic)
      deleteMusicButton.setVisibility(View.GONE);
    changeMusicButton.setOnClickListener(this);
    this.songNameText = (TextView)this.findViewById(R.id.txt_playesongname);
    this.artistNameText = (TextView)this.findViewById(R.id.txt_songartistname);
    this.slideImage = (ImageView)this.findViewById(R.id.img_bottom_slideone);
  }

  private void loadFilters()
  {
    filterList.clear();
    filterList = StickerCatalog.toIntegerList(StickerCatalog.getThemeGroups().get(1).getItems());
    setupFilterList();
  }

  private void setupFilterList()
  {
    // If the screen is 1920 by 1080 and dpToPx(50) is 150, verticalPadding is (1920 - 1380) / 2 =
    // 270 and this height is 1920 - (300 + 270 + 1080) = 270.
    int filterListHeight = DeviceUtils.screenHeight - (dpToPx(50.0F) * 2 + verticalPadding + DeviceUtils.screenWidth);
    RecyclerView filterRecyclerView = (RecyclerView)findViewById(R.id.recycler_filter_video);
    filterRecyclerView.getLayoutParams().height = filterListHeight;
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    filterAdapter = new FilterAdapter(this, filterList, filterListHeight, true);
    filterRecyclerView.setLayoutManager(layoutManager);
    filterRecyclerView.setItemAnimator(new DefaultItemAnimator());
    filterRecyclerView.setAdapter(filterAdapter);
  }

  private void showFrameMenu()
  {
    // Same threshold as setupFrameList: with fewer than two frames the message text replaces the
    // panel.
    if(frameList.size() > 1)
    {
      checkDataText.setVisibility(View.GONE);
      frameAppBar.setVisibility(View.VISIBLE);
      frameAppBar.bringToFront();
    } else {
      checkDataText.setVisibility(View.VISIBLE);
      checkDataText.bringToFront();
    }
  }

  private void showMusicMenu()
  {
    musicLayout.setVisibility(View.VISIBLE);
    musicLayout.bringToFront();
  }

  private void showEffectMenu()
  {
    // With fewer than two filters the message text is raised instead of the effect bar.
    if(filterList.size() > 1)
    {
      checkDataText.setVisibility(View.GONE);
      effectAppBar.setVisibility(LinearLayout.VISIBLE);
      effectAppBar.bringToFront();
    } else
    {
      checkDataText.setVisibility(View.VISIBLE);
      checkDataText.bringToFront();
    }
  }

  /**
   * 用缓存目录中的图片生成幻灯片视频（结果码 111）
   */
  private void createSlideVideo()
  {
    /**清空导出目录*/
    FileUtils.clearDirectory(FileUtils.getExportDirPath());
    // Every file in the cache directory is counted, so only the numbered images may be there for
    // this count to mean images.
    int frameCount = (new File(FileUtils.getCacheDirPath())).listFiles().length;

    // The speed comes from the Activity2 extra and falls back to 1 when absent.
    float speed = getIntent().getFloatExtra(Activity2.EXTRA_SPEED, 1f);
    slideVideoPath = FileUtils.getExportDirPath() + "/" + ".slide_video_tmp.mp4";

    // One image uses its fixed name; several use a printf-style pattern that FFmpeg expands to
    // .0.jpg, .1.jpg and onwards.
    if(frameCount == 1)
      /**只有一张图片*/
      runFFmpeg(SlideshowFfmpegArgs.singleImageVideoCommand(FileUtils.getCacheDirPath() + "/" + ".0.jpg", slideVideoPath, speed, videoSize), 111);
    else
      /**多张图片，按序号匹配*/
      runFFmpeg(SlideshowFfmpegArgs.slideshowCommand(speed, FileUtils.getCacheDirPath() + "/" + ".%d.jpg", slideVideoPath, videoSize), 111);
  }

  private void initFFmpeg()
  {
    // getInstance returns the library's shared runner for the application context.
    ffmpegRunner = FFmpeg.getInstance(getApplicationContext());
    loadFFmpeg();
  }

  /**加载 FFmpeg，失败时提示设备不支持*/
  private void loadFFmpeg()
  {
    try
    {
      // Both a load failure and an unsupported device end in the same dialog, which closes the
      // screen.
      ffmpegRunner.loadBinary(new LoadBinaryResponseHandler()
      {
        @Override
        public void onFailure()
        {
          Activity5.this.showNotSupportedDialog();
        }
      });
    } catch (FFmpegNotSupportedException e)
    {
      this.showNotSupportedDialog();
    }

  }

  /**
   * The dialog cannot be cancelled, so the only way out is the OK button, which finishes the
   * activity.
   */
  private void showNotSupportedDialog()
  {
    (new com.afollestad.materialdialogs.MaterialDialog.Builder(this)).title(getString(R.string.device_not_supported))
     .content(getString(R.string.device_not_supported_message)).cancelable(false).positiveText(R.string.ok).onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback()
     {
      @Override
      public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which)
      {
        Activity5.this.finish();
      }
    }).show();
  }

  private void openMusicPicker()
  {
    // Request code 3 is the one onActivityResult accepts.
    this.startActivityForResult(new Intent(this, MusicActivity.class), 3);
  }

  private void showNameDialog()
  {
    ((((new com.afollestad.materialdialogs.MaterialDialog.Builder(this)).content(R.string.type_name_video).inputRangeRes(0, 30, R.color.colorAccent))
      .negativeText(R.string.cancel)).input(getString(R.string.app_name), null, new com.afollestad.materialdialogs.MaterialDialog.InputCallback()
    {
      @Override
      public void onInput(com.afollestad.materialdialogs.MaterialDialog dialog, CharSequence input)
      {
        String name;
        // An empty name becomes the app name plus the current time in milliseconds; otherwise
        // spaces are removed from the typed name.
        if(input.length() == 0)
          name = Activity5.this.getString(R.string.app_name) + System.currentTimeMillis();
        else
          name = input.toString().replace(" ", "");

        // Both save paths write to root/name.mp4, so this is the one clash check; on a clash the
        // dialog opens again until a free name or cancel.
        if((new File(FileUtils.getRootDirPath() + "/" + name + ".mp4")).exists())
        {
          Activity5.this.showCenteredToast(Activity5.this.getString(R.string.type_name_exited));
          Activity5.this.showNameDialog();
        } else
        {
          Activity5.this.saveVideo(name);
        }

      }
    })).onNegative(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback()
    {
      @Override
      public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction which)
      {
        dialog.dismiss();
      }
    }).show();
  }

  private void initViews()
  {
    // One non-cancellable dialog is shared by every FFmpeg job, so the user cannot dismiss it
    // while a job runs.
    progressDialog = new ProgressDialog(this, R.style.AppThemeDialog);
    progressDialog.setCancelable(false);
    progressDialog.setTitle(null);
    frameAppBar = (AppBarLayout)findViewById(R.id.appBarFrame);
    musicLayout = (LinearLayout)findViewById(R.id.llVideoMusic);
    effectAppBar = (AppBarLayout)findViewById(R.id.appBarEffect);
    // checkDataText is looked up before loadFrames, because setupFrameList changes its visibility.
    checkDataText = (TextView)findViewById(R.id.tvCheckData);
    checkDataText.setOnClickListener(this);
    initTabs();
    initMusicControls();
    loadFrames();
    loadFilters();
    // Runs last because it starts job 111, which needs the dialog and views set up above.
    setupVideoLayout();
  }

  /**
   * 把音频合成到视频中，输出到 .audio_video_tmp.mp4（结果码 112）
   * @param videoPath 视频路径
   * @param audioPath 音频路径
   */
  public void mergeAudio(String videoPath, String audioPath)
  {
    // The same path is overwritten on each music change; it lies in the export directory, which
    // createSlideVideo clears.
    audioVideoTmpPath = (FileUtils.getExportDirPath() + "/" + ".audio_video_tmp.mp4");
    String[] audioCmds = SlideshowFfmpegArgs.addAudioCommand(videoPath, audioPath, audioVideoTmpPath);
    this.runFFmpeg(audioCmds, 112);
  }

  public void addFrame(String videoPath, String videoName)
  {
    // The framed video goes straight to its final name under the root directory, the same path
    // showNameDialog checks for clashes.
    finalVideoPath = (FileUtils.getRootDirPath() + "/" + videoName + ".mp4");
    String[] borderCmds = SlideshowFfmpegArgs.addFrameCommand(videoPath, backgroundImagePath, finalVideoPath);
    this.runFFmpeg(borderCmds, 113);
  }

  public void applyMusic(MusicTrack musicTrack)
  {
    // A null track only blanks the texts; the delete branch in onClick swaps the buttons itself.
    if (musicTrack != null)
    {
      //获取歌曲专辑封面
      Glide.with(this).load("content://media/external/audio/media/" + musicTrack.getId() + "/albumart").centerCrop()
        .placeholder(R.drawable.bg_default_album_art).diskCacheStrategy(DiskCacheStrategy.ALL).into(slideImage);

      songNameText.setText(musicTrack.getTitle());
      artistNameText.setText(musicTrack.getArtist());
      // With a track applied, the delete button replaces the change button.
      deleteMusicButton.setVisibility(View.VISIBLE);
      changeMusicButton.setVisibility(View.GONE);
    } else
    {
      songNameText.setText("");
      artistNameText.setText("");
    }
  }

  public void setBackgroundImage(String borderFile)
  {
    // A null border clears the preview, and saving then adds no frame.
    if(borderFile == null)
    {
      hasBackground = false;
      // Only the flag and the preview change; backgroundImagePath keeps the old border.
      borderImage.setImageResource(android.R.color.transparent);
    } else
    {
      hasBackground = true;
      backgroundImagePath = borderFile;
      // The preview shows the decoded border file over the video area; the video itself is
      // unchanged until job 113.
      borderImage.setImageBitmap(BitmapFactory.decodeFile(borderFile));
    }

  }

  public long getVideoDuration(String videoPath)
  {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    retriever.setDataSource(this, Uri.fromFile(new File(videoPath)));
    // The length in milliseconds, as a string.
    return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
  }

  @Override
  public void onBackClick()
  {
    // The toolbar back arrow goes through the same save-confirm dialog as the system back key.
    this.onBackPressed();
  }

  @Override
  public void onMenuFromToolbar()
  {
    // The toolbar menu action is the save entry point.
    this.showNameDialog();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only a RESULT_OK reply to the picker opened with request code 3 is handled; the chosen
    // track is read from the MusicPlayer singleton rather than from the intent extras.
    if(data != null && resultCode == RESULT_OK && requestCode == 3)
    {
      /**音乐比视频短时重复拼接音乐，否则直接合成*/
      MusicTrack musicTrack = MusicPlayer.getInstance().getCurrentTrack();
      if(musicTrack != null)
      {
        this.applyMusic(musicTrack);
        // The track length is stored as a string of milliseconds.
        long musicDuration = Long.parseLong(musicTrack.getDurationMs());
        if(musicDuration < slideDuration)
        {
          // Integer division: a 10000 ms track against a 25000 ms video gives repeatCount 2.
          int repeatCount = (int)(slideDuration / musicDuration);
          ArrayList<String> musicPaths = new ArrayList();

          // The loop runs repeatCount + 1 times, so the joined audio is at least as long as the
          // video; in the example above, 3 copies give 30000 ms against 25000 ms.
          for(int i = 0; i <= repeatCount; ++i)
            musicPaths.add(musicTrack.getPath());

          // The track path is passed again only so the merged file can take its extension.
          this.mergeSegments(musicPaths, musicTrack.getPath());
        } else
        {
          // A track at least as long as the video is muxed without any merge step.
          this.mergeAudio(slideVideoPath, musicTrack.getPath());
        }
      }
    }

    // The superclass still receives every result, handled or not.
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed()
  {
    // onSave closes the screen if a video was already saved and otherwise asks for a name;
    // onFinish stops playback and leaves without saving.
    SaveConfirmListener saveConfirmListener = new SaveConfirmListener()
    {
      @Override
      public void onSave()
      {
        if(videoCreated)
        {
          if(videoView != null)
            videoView.stopPlayback();

          Activity5.this.finish();
        } else
        {
          Activity5.this.showNameDialog();
        }

      }

      @Override
      public void onFinish()
      {
        if(videoView != null)
          videoView.stopPlayback();

        Activity5.this.finish();
      }
    };
    SaveConfirmDialog saveConfirmDialog;
    if(videoCreated)
      saveConfirmDialog = new SaveConfirmDialog(this, true);
    else
      saveConfirmDialog = new SaveConfirmDialog(this, false);

    // The listener is attached before show, so either button reaches it.
    saveConfirmDialog.setListener(saveConfirmListener);
    saveConfirmDialog.show();
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      // Adding and changing music open the same picker.
      case R.id.rlAddMusic:
        this.openMusicPicker();
        break;
      case R.id.btnMusicChange:
        this.openMusicPicker();
        break;
      case R.id.btnDeleteMusic:
        // The silent slide video is loaded back and hasMusic cleared, so a later save uses
        // slideVideoPath; the new path is set without starting playback.
        deleteMusicButton.setVisibility(View.GONE);
        changeMusicButton.setVisibility(View.VISIBLE);
        applyMusic(null);
        videoView.setVideoPath(slideVideoPath);
        hasMusic = false;
        break;
      case R.id.tvCheckData:
        // Tapping the message text reloads both lists from the catalog.
        loadFilters();
        loadFrames();
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    // Screen metrics must be loaded before verticalPadding and the list heights are computed from
    // them.
    DeviceUtils.loadScreenMetrics(this);
    super.onCreate(savedInstanceState);
    // The title feature must be dropped before setContentView.
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    this.setContentView(R.layout.activity_video_maker);
    AdManager.loadAd(this, AdManager.videoMakerAdKey);
    helper = new PrefsHelper(this);
    mainToolbar = (ToolbarView)findViewById(R.id.mMainToolbar);
    // The activity serves as both toolbar listeners: back runs onBackPressed, and the menu runs
    // showNameDialog.
    mainToolbar.setOnBackClickListener((ToolbarView.OnBackClickListener) this).setOnMenuClickListener((ToolbarView.OnMenuClickListener)this);
    mainToolbar.setTitleText(getString(R.string.video_maker_name));
    /**屏幕高度减去视频区域和两个 50dp 的栏后剩余空间的一半*/
    verticalPadding = (DeviceUtils.screenHeight - (DeviceUtils.screenWidth + dpToPx(50.0F) + dpToPx(50.0F))) / 2;
    // FFmpeg must be set up before initViews, which ends by starting job 111.
    this.initFFmpeg();
    this.initViews();
  }

  @Override
  protected void onDestroy()
  {
    // Playback is stopped before teardown, and the shared ad view is destroyed when one exists.
    if(videoView != null)
      videoView.stopPlayback();

    if(AdManager.adView != null)
      AdManager.adView.destroy();

    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // The position is saved only while playing, so a paused or finished video is not restarted on
    // resume.
    if(videoView != null && videoView.isPlaying())
    {
      playbackPosition = videoView.getCurrentPosition();
      videoView.pause();
    }

  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // The view resumes from the saved position, and the reset to 0 stops a later resume from
    // seeking again.
    if(videoView != null && playbackPosition > 0)
    {
      videoView.seekTo(playbackPosition);
      videoView.start();
      playbackPosition = 0;
    }

  }

  /**
   * Menu states whose values equal the tab positions set in initTabs.
   */
  enum StateMenu
  {
    FRAME(0),
    MUSIC(1),
    EFFECT(2);

    public int value;

    private StateMenu(int value)
    {
      this.value = value;
    }

    public int getValue()
    {
      return this.value;
    }
  }

  /**
   * Copies the current video to its final name off the UI thread, then on the UI thread marks the
   * video as created and opens the preview.
   */
  class SaveVideoTask
  extends AsyncTask<Void, Void, Void>
{
  private final String videoName;

  SaveVideoTask(String videoName)
  {
    this.videoName = videoName;
  }

  /**有音乐时复制带音频的视频，否则复制幻灯片视频*/
  @Override
  protected Void doInBackground(Void... params)
  {
    // The source is chosen when the task runs, from hasMusic as it stands then, and stored in the
    // sourcePath field.
    if (hasMusic)
      sourcePath = audioVideoTmpPath;
    else
      sourcePath = slideVideoPath;
    // The copy goes to root/videoName.mp4, the name already checked free in showNameDialog.
    FileUtils.copyFile(sourcePath, FileUtils.getRootDirPath() + "/" + videoName + ".mp4");
    return null;
  }

  @Override
  protected void onPostExecute(Void v)
  {
    super.onPostExecute(v);
    notifyDone();
    // Set before the preview opens, so a later back press offers to leave instead of asking for a
    // name again.
    videoCreated = true;
    Activity5.this.openPreview(FileUtils.getRootDirPath() + "/" + videoName + ".mp4");
  }
}
}
