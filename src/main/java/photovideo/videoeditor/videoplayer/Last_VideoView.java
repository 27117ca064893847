/*
 * Full-screen video player that resolves one video, plays it in a CustomVideoView and drives
 * overlay controls. The video comes either from the "key" URI extra, when
 * FavouriteVideoActivity.openedFromList is set, or from a row of a MediaStore query filtered by
 * the album name. onCreate reads the metadata, runs the query, wires every button and sets the
 * video URI. onPrepared then starts playback and the self-reposting progressUpdater. The
 * VideoCallbacks methods, wired through a VideoTouchListener, run short AsyncTasks that show a
 * seek or volume overlay for two seconds. Static AppState fields hold the playback, lock, controls
 * and size state that these handlers share.
 */
package photovideo.videoeditor.videoplayer;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import photovideo.videoeditor.FavouriteVideoActivity;
import photovideo.videoeditor.R;

import unnamed.AppState;
import unnamed.DurationFormatter;
import unnamed.MediaHelper;
import unnamed.VideoCallbacks;
import unnamed.VideoTouchListener;

public class Last_VideoView extends Activity implements VideoCallbacks  {
	public  int  audioTrackIndex;
	public  int  initialIndexA  = -1;
	public  int  initialIndexB  = -1;
	int videoWidth, videoHeight;
	/**
	 * Index (0..4) of the zoom dialog item last picked, so reopening the dialog re-checks it; 0
	 * means "Orignal".
	 */
	int zoomChoice = 0;
	int index = -1;
	private int currentVolume;
	private AudioManager audioManager;
	TextView overlayText, timeText, titleText, startTimeText, endTimeText;
	ImageButton playPauseButton, nextButton, previousButton, zoomButton,
			unlockButton, backButton, brightnessButton, screenLockButton,
			volumeButton;
	/**
	 * Declared as CustomVideoView because setVideoSize is called on it, which the zoom choices and
	 * applyScreenSize depend on.
	 */
	CustomVideoView videoView;
	String videoPath;
	/**
	 * Shared by both seek tasks; each task's onPreExecute overwrites it with the position it seeks
	 * to, in milliseconds.
	 */
	private int seekTarget;
	/**
	 * Rows of the path-filtered MediaStore query, newest first; videoIndex selects the row used
	 * when the video does not come from the "key" extra.
	 */
	Cursor cursor;
	int videoIndex;
	SeekBar seekBar;
	TextView batteryText;
	int videoCount;
	private VerticleSeekbar volumeSeekBar;
	AlertDialog volumeDialog, brightnessDialog;
	LayoutInflater layoutInflater;
	LinearLayout bottomLayout, topLayout;
	View dialogView;
	/**
	 * ACTION_BATTERY_CHANGED is a sticky broadcast, so this receiver fires as soon as it is
	 * registered in onCreate and again on each battery change.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing EXTRA_LEVEL falls back to 0, which is shown as "0%".
			int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
			batteryText.setText(String.valueOf(batteryLevel) + "%");

		}
	};
	private MediaHelper mediaHelper = new MediaHelper();
	private int skipMillisA = 5000;
	private int skipMillisB = 5000;

	/**
	 * Runs on the UI thread through seekBar.postDelayed. Each run syncs the seek bar and elapsed
	 * time, then posts at most one successor, so a chain lives only while it keeps re-posting.
	 * When playback has stopped without the user pausing (playbackPaused != 1), the video is
	 * treated as finished and restarted from 0, which makes it loop. When the user has paused, no
	 * successor is posted and the chain ends.
	 */
	private Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if (seekBar != null) {

				seekBar.setProgress(videoView.getCurrentPosition());
				startTimeText.setText(formatTime(videoView.getCurrentPosition(),
						true));

			}

			if (videoView.isPlaying()) {
				seekBar.postDelayed(progressUpdater, 1000);
			} else if (AppState.playbackPaused != 1) {
				videoView.seekTo(0);
				videoView.start();

				seekBar.postDelayed(progressUpdater, 1000);
			}
			// Each tick also clears any volume or seek overlay left visible.
			volumeSeekBar.setVisibility(View.GONE);
			overlayText.setVisibility(View.GONE);

		}
	};

	/**
	 * Splits milliseconds into minutes and leftover seconds; minutes never roll into hours. For
	 * example, 125000 ms gives seconds 125, minutes 2 and secondsLeft (125000 - 120000) / 1000 =
	 * 5, so the result is "02:05" with leadingZero and "2:05" without. 3725000 ms gives "62:05".
	 */
	public static String formatTime(int millis, boolean leadingZero) {
		int seconds = (millis / 1000);
		int minutes = seconds / 60;
		// Integer division drops any partial second, so 9999 ms reads as 0:09.
		int secondsLeft = (millis - minutes * 60 * 1000) / 1000;
		String time = "";
		if (leadingZero) {
			if (minutes < 10)
				time += "0";
		}
		time += minutes + ":";
		if (secondsLeft < 10)
			time += "0";
		time += secondsLeft;
		return time;
	}

	/**
	 * AppState.controlsShown selects which pair of animations to play and is then flipped between
	 * 0 and 1. Each bar's visibility is flipped from its own current value, not set from the flag.
	 * Both branches also refresh the clock text in 12-hour "hh:mm a" form.
	 */
	private void toggleBars() {
		if (AppState.controlsShown == 0) {
			Animation bottomAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_up);
			bottomLayout.startAnimation(bottomAnimation);
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
			} else
				bottomLayout.setVisibility(View.VISIBLE);
			Animation topAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.top_slide_down);
			topLayout.startAnimation(topAnimation);
			if (topLayout.getVisibility() == View.VISIBLE) {
				topLayout.setVisibility(View.GONE);
			} else
				topLayout.setVisibility(View.VISIBLE);
			long date = System.currentTimeMillis();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(date);
			SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
			String formattedDate = dateFormat.format(cal.getTime());
			timeText.setText(formattedDate.toString());
			AppState.controlsShown = 1;
		}

		else {

			Animation bottomAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.slide_down);
			bottomLayout.startAnimation(bottomAnimation);
			if (bottomLayout.getVisibility() == View.VISIBLE) {
				bottomLayout.setVisibility(View.GONE);
			} else
				bottomLayout.setVisibility(View.VISIBLE);

			Animation topAnimation = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.top_slide_up);
			topLayout.startAnimation(topAnimation);
			if (topLayout.getVisibility() == View.VISIBLE) {
				topLayout.setVisibility(View.GONE);
			} else
				topLayout.setVisibility(View.VISIBLE);

			long date = System.currentTimeMillis();
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(date);
			SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
			String formattedDate = dateFormat.format(cal.getTime());
			timeText.setText(formattedDate.toString());
			AppState.controlsShown = 0;
		}

	}

	@Override
	public ActionBar getActionBar() {
		return super.getActionBar();
	}

	/**
	 * Reads the "key" string extra, the video URI used when opened from the list. getExtras
	 * returns null for an intent without extras, so callers need an intent that carries them.
	 */
	public String getData() {
		Bundle b = getIntent().getExtras();
		return b.getString("key");
	}

	/**
	 * Overiding on back pressed action.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Intent intent = new Intent(this, FavouriteVideoActivity.class);
		Last_VideoView.this.startActivity(intent);
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_video_activity);
		bottomLayout = (LinearLayout) findViewById(R.id.linearlayoutbottm);
		topLayout = (LinearLayout) findViewById(R.id.linearlayouttop);
		// The vertical bar returns true for every touch, so the user cannot drag it; only the
		// volume tasks set its progress, as a read-only display.
		volumeSeekBar = (VerticleSeekbar) findViewById(R.id.seekVolume);
		 volumeSeekBar.setClickable(false);
		 volumeSeekBar.setOnTouchListener(new View.OnTouchListener() {
		 @Override
		 public boolean onTouch(View v, MotionEvent event) {
		 return true;
		 }
		 });

		// These listeners make the bars clickable, so a tap on a bar keeps it shown.
		bottomLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				bottomLayout.setVisibility(View.VISIBLE);

			}
		});
		topLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				topLayout.setVisibility(View.VISIBLE);

			}
		});
		// Row position in the query result; it defaults to 0, the newest video.
		videoIndex = getIntent().getIntExtra("songpostion", 0);
		final String[] projection = { MediaStore.Video.Media._ID,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.DATE_ADDED };

		 // The album read here is used below as a path filter for the media query.
		 if (FavouriteVideoActivity.openedFromList) {
		 Intent intent = getIntent();
		 Uri data = intent.getData();
		 System.out.println("Path-->" + data);
		 String keyPath = getData();
		 // Any failure here, including a null duration that makes Long.parseLong throw, falls to
		 // the catch. albumName then becomes empty and the query below matches all videos.
		 try {
		 MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		 retriever.setDataSource(Last_VideoView.this, Uri.parse(keyPath));
		 String duration =
		 retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		 String album =
		 retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
		 // The parsed value is discarded; the call only makes an absent or non-numeric duration
		 // throw.
		 Long.parseLong(duration);
		 AppState.albumName = album;
		 } catch (Exception e) {
		 AppState.albumName = "";
		 }
		 }

		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// The album name becomes a substring filter on the file path. An empty or missing album
		// gives "%%", which matches every video. That empty value is also set when reading metadata
		// fails.
		String[] selection_args = new String[] { "%" + (AppState.albumName == null ? "" : AppState.albumName) + "%" };
		// managedQuery ties the cursor's lifecycle to the activity. "datetaken DESC" orders rows
		// newest first, so videoIndex counts from the newest matching video.
		cursor = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				projection, MediaStore.Video.Media.DATA + " like?",
				selection_args, "datetaken DESC");
		videoCount = cursor.getCount();
		overlayText = (TextView) findViewById(R.id.txtScalView);

		overlayText.setVisibility(View.GONE);

		// hideOverlayRunnable runs once, two seconds after creation, hiding any overlay still
		// shown.
		overlayText.postDelayed(hideOverlayRunnable, 2000);
		cursor.getColumnNames();
		int pathindex = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
		// On the cursor path videoIndex must lie in 0..videoCount-1; otherwise the cursor has no
		// current row and getString below throws.
		cursor.moveToPosition(videoIndex);
		 // The path comes from the "key" extra when opened from the list, otherwise from the
		 // cursor row at videoIndex. durationText, shown in Properties, is filled only on the list
		 // path.
		 if (FavouriteVideoActivity.openedFromList) {
		 Intent intent = getIntent();
		 Uri data = intent.getData();
		 System.out.println("Path-->" + data);
		 String keyPath = getData();
		 System.out.println("ss-->" + keyPath);
		 videoPath = keyPath;
		 System.out.println("DDDD---"+videoPath);
		 try {
		 MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		 retriever.setDataSource(Last_VideoView.this, Uri.parse(videoPath));
		 String duration =
		 retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		 retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM);
		 // Parsed as long and then cast to int milliseconds for DurationFormatter.
		 long durationInt = Long.parseLong(duration);
		 AppState.durationText = (DurationFormatter.formatDuration((int) durationInt));
		 } catch (Exception e) {
		 AppState.durationText = "";
		 }
		 } else {
		 videoPath = cursor.getString(pathindex);
	 System.out.println("DDDD---"+videoPath);
		 }
		mediaHelper.setSource(videoPath);
		seekBar = (SeekBar) findViewById(R.id.seekBar1);
		titleText = (TextView) findViewById(R.id.songname);

		zoomButton = (ImageButton) findViewById(R.id.zoominout);
		File file = new File(videoPath);
		// For a URI string this is the text after the last '/', which is used as the title.
		titleText.setText(file.getName().toString());
		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);
		videoView = (CustomVideoView) findViewById(R.id.video_view);
		// Uses the screenSizeMode already held in AppState, so the size picked earlier carries
		// over into a new launch.
		applyScreenSize();
		playPauseButton = (ImageButton) findViewById(R.id.puaseplay);

		// The flag is set before pause() so progressUpdater does not read the pause as the end of
		// the video and restart it. In the pause branch the posted run updates the bar once and
		// then stops re-posting. In the resume branch it starts a fresh chain.
		playPauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (videoView.isPlaying()) {
					if (videoView != null) {
						AppState.playbackPaused = 1;
						videoView.pause();
			            	seekBar.postDelayed(progressUpdater, 1000);
						Resources res = getResources();
						BitmapDrawable icon = (BitmapDrawable) res
								.getDrawable(R.drawable.play);
						playPauseButton.setBackgroundDrawable(icon);

					}

				} else {
					if (videoView != null) {
						AppState.playbackPaused = 0;
						videoView.start();
						seekBar.postDelayed(progressUpdater, 1000);
						Resources res = getResources();
						BitmapDrawable icon = (BitmapDrawable) res
								.getDrawable(R.drawable.pause);
						playPauseButton.setBackgroundDrawable(icon);

					}

				}

			}
		});
		nextButton = (ImageButton) findViewById(R.id.btnnext);

		// Works only when opened from the list and otherwise does nothing. It jumps 3000 ms ahead;
		// while paused there is no progressUpdater chain, so the seek bar and time text are
		// refreshed here directly.
		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (FavouriteVideoActivity.openedFromList) {
					videoView.getCurrentPosition();

					int pos = videoView.getCurrentPosition() + 3000;
					videoView.seekTo(pos);
					if (!videoView.isPlaying()) {
						seekBar.setProgress(videoView.getCurrentPosition());
						startTimeText.setText(formatTime(
								videoView.getCurrentPosition(), true));
					}
				}

			}
		});
		previousButton = (ImageButton) findViewById(R.id.btnprevise);

		// Same as the next button but jumps 3000 ms back.
		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (FavouriteVideoActivity.openedFromList) {
					videoView.getCurrentPosition();

					int pos = videoView.getCurrentPosition() - 3000;
					videoView.seekTo(pos);
					if (!videoView.isPlaying()) {
						seekBar.setProgress(videoView.getCurrentPosition());
						startTimeText.setText(formatTime(
								videoView.getCurrentPosition(), true));
					}
				}

			}
		});
		batteryText = (TextView) findViewById(R.id.bettrycharger);

		registerReceiver(batteryReceiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		volumeButton = (ImageButton) findViewById(R.id.btnplaervolume);

		// The dialog bar spans 0 to the music stream maximum and starts at the current level. Each
		// change is applied at once with flags 0, so no system volume UI appears. Releasing the
		// touch closes the dialog. volumeDialog is assigned before any touch can reach the
		// listener.
		volumeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialogView = layoutInflater.inflate(R.layout.volume_xml, null);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						Last_VideoView.this);
				dialogBuilder.setView(dialogView);
				SeekBar volumeBar = (SeekBar) dialogView.findViewById(R.id.seekBar12);
				int maxVolume = audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				volumeBar.setMax(maxVolume);
				volumeBar.setProgress(audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						volumeDialog.dismiss();

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						audioManager.setStreamVolume(
								AudioManager.STREAM_MUSIC, progress, 0);
					}
				});

				volumeDialog = dialogBuilder.create();
				volumeDialog.show();
				volumeDialog.getWindow().setBackgroundDrawableResource(
						R.color.colorTra);

			}
		});
		brightnessButton = (ImageButton) findViewById(R.id.btnplayerbrithness);

		// Starts from the system SCREEN_BRIGHTNESS value, or 0 when that setting is missing. The
		// system setting is only read here, never written.
		brightnessButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialogView = layoutInflater.inflate(R.layout.brithness_xml, null);
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						Last_VideoView.this);
				dialogBuilder.setView(dialogView);
				// Change Brightness of device(SeekBar)
				SeekBar brightnessBar = (SeekBar) dialogView.findViewById(R.id.seekBar12);

				float currentBrightness = 0;
				try {
					currentBrightness = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
				}

				// The progress is set before the listener is created, so the listener's value
				// field starts from the current brightness.
				brightnessBar.setProgress((int) currentBrightness);
				brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					int value = brightnessBar.getProgress();

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The brightness is applied only when the touch is released, with the last
						// progress value seen (0..255), or the starting one if the bar was not moved, to
						// this window: that needs no grant, unlike writing the system setting.
						WindowManager.LayoutParams lp = getWindow().getAttributes();
						lp.screenBrightness = value / 255f;
						getWindow().setAttributes(lp);
						brightnessDialog.dismiss();

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						value = progress;

					}
				});

				brightnessDialog = dialogBuilder.create();
				brightnessDialog.show();
				brightnessDialog.getWindow().setBackgroundDrawableResource(
						R.color.colorTra);

			}
		});

		backButton = (ImageButton) findViewById(R.id.btnback);

		backButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				 onBackPressed();

			}
		});
		zoomButton = (ImageButton) findViewById(R.id.zoominout);

		// Maps each choice to a size through the CustomVideoView: "Orignal" goes back to
		// applyScreenSize, "25%" to a fixed 350x350, and 50%, 75% and 100% to the screen width
		// with heights of 500, 800 and 1500 px.
		zoomButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final CharSequence[] items = { "Orignal", "25%", "50%", "75%",
						"100%" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						Last_VideoView.this);
				builder.setTitle("Select Screen Size");

				builder.setSingleChoiceItems(items, -1,
						new DialogInterface.OnClickListener() {
							public void onClick(
									final DialogInterface dialog,
									final int item
									) {

								// The == comparisons hold because items holds these same interned
								// string literals; a copy of the text would not match.
								if(items[item] == "Orignal")
								{
									// AppState.originalSizeMode picks the mode restored: 1 selects
									// width by (height - 500), anything else the full display
									// size.
									if(AppState.originalSizeMode ==1)
									{
										
										AppState.screenSizeMode=1;
										applyScreenSize();
										dialog.dismiss();
										zoomChoice=0;

									}else
									{
									
										AppState.screenSizeMode=0;
										applyScreenSize();
										dialog.dismiss();
										zoomChoice=0;

										
									}
								}
								if(items[item] == "25%"){
									videoView.setVideoSize(350,350);
									dialog.dismiss();
									zoomChoice=1;
									
								}
								   if(items[item] == "50%")
								
								{
										setVideoSizeHalf();
										dialog.dismiss();
										zoomChoice=2;
								}
								if(items[item] == "75%")
									   
								{
										setVideoSizeThreeQuarters();
										dialog.dismiss();
										zoomChoice=3;
								}
								
								if(items[item] == "100%"){
									setVideoSizeFull();
									dialog.dismiss();
									zoomChoice=4;
								}
								

							}

						});

				AlertDialog alert = builder.create();
				alert.show();
				// The list is created with no checked item (-1); the last choice is checked only
				// after show(), once getListView has a list to return.
				alert.getListView().setItemChecked(zoomChoice, true);

			}
		});
		
	// Neither choice selects a track; "Audio track #1" unmutes and "Disable" mutes the device-wide
	// STREAM_MUSIC, which also affects other apps. audioTrackIndex starts at 0, so the first item
	// is checked on first open.
	ImageButton audioButton = (ImageButton) findViewById(R.id.btnaudio	);
	audioButton.setOnClickListener(new View.OnClickListener() {
	
		@Override
		public void onClick(View arg0) {
	
			final CharSequence[] items = { "Audio track #1 -English", "Disable"
			};

			AlertDialog.Builder builder = new AlertDialog.Builder(
					Last_VideoView.this);
			builder.setTitle("Select audio track");

			builder.setSingleChoiceItems(items, -1,
					new DialogInterface.OnClickListener() {
						public void onClick(
								final DialogInterface dialog,
								final int item
								) {

	if(items[item].equals( "Audio track #1 -English"))
	{
	
	audioTrackIndex=item;
	
	((AudioManager) getSystemService(AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, false);
	  dialog.dismiss();
	
	}
	else
	{
	         audioTrackIndex=item;
	((AudioManager) getSystemService(AUDIO_SERVICE)).setStreamMute(AudioManager.STREAM_MUSIC, true);
	        dialog.dismiss();
	
	}
						}
						});

			AlertDialog alert = builder.create();
			alert.show();
			alert.getListView().setItemChecked(audioTrackIndex, true);

		

		}
	});
	ImageButton propertiesButton = (ImageButton) findViewById(R.id.btnpro	);
	
	// Hidden when launched with ACTION_VIEW; any other launch shows it.
	if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
		
		propertiesButton.setVisibility(View.INVISIBLE);
	}
	else
	{
		propertiesButton.setVisibility(View.VISIBLE);
	}
	propertiesButton.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {

			// Properties describe the video being played.
			cursor.getColumnNames();
			cursor.moveToPosition(videoIndex);
			File videoFile =new File(videoPath);			
			
			String name=videoFile.getName();
			String location=videoFile.getParent();
			// Rounded to two decimals below: 1,500,000 bytes gives 1.4305 MB, so round(143.05) =
			// 143 and the dialog shows 1.43 MB.
			double mb=videoFile.length()/1024.0/1024.0;
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
			AlertDialog.Builder builder = new AlertDialog.Builder(Last_VideoView.this);
			builder.setTitle("Properties");
			
			LinearLayout layout = new LinearLayout(Last_VideoView.this);
			layout.setOrientation(LinearLayout.VERTICAL);

			// "File" section: name, location, size and date
			TextView fileHeader = new TextView(getApplicationContext());
			fileHeader.setText("File");
			fileHeader.setTextSize(20);
			fileHeader.setTextColor(Color.parseColor("#111111"));
			layout.addView(fileHeader);

			
			TextView fileInfo = new TextView(getApplicationContext());
			// If no file exists at videoPath, length() and lastModified() both return 0, showing
			// 0.0 MB and the 1970 epoch date in local time.
			fileInfo.setText("\t\tFile"+"\t\t\t\t\t"+ name+ "\n"+"\t\tLocation"+"\t\t\t"+location+"\n"+"\t\tSize"+"\t\t\t\t\t"+Math.round((mb * 100.0)) / 100.0+" MB"+"\n"+"\t\tDate"+"\t\t\t\t\t"+sdf.format(videoFile.lastModified()));
			fileInfo.setTextSize(15);
			fileInfo.setTextColor(Color.parseColor("#111111"));
			layout.addView(fileInfo);

			TextView mediaHeader = new TextView(getApplicationContext());
			mediaHeader.setText("Media");
			mediaHeader.setTextSize(20);
			mediaHeader.setTextColor(Color.parseColor("#111111"));
			layout.addView(mediaHeader);

			// "Media" section: resolution and length
			TextView mediaInfo = new TextView(getApplicationContext());
			// videoWidth and videoHeight are set in onPrepared, so they read 0*0 until the video has
			// been prepared.
			mediaInfo.setText("\t\tResolution"+"\t\t"+videoWidth+"*"+videoHeight+"\n"+"\t\tLength"+"\t\t\t\t"+AppState.durationText);
			mediaInfo.setTextSize(15);
			mediaInfo.setTextColor(Color.parseColor("#111111"));
			layout.addView(mediaInfo);

			// Not cancelable, so only the Ok button closes it.
			builder.setView(layout).setCancelable(false).setNegativeButton(
					"Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int id) {
							
							dialog.cancel();

						}
					});
		builder.create().show();

			
		}
	});
		// Animates both bars out, flips their visibility and shows the unlock button. The value 55
		// in screenLocked makes the tap handlers skip toggleBars. controlsShown is left as it was.
		screenLockButton = (ImageButton) findViewById(R.id.screenlock);
		screenLockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Animation bottomAnimation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_down);
				bottomLayout.startAnimation(bottomAnimation);
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					bottomLayout.setVisibility(View.GONE);
				} else
					bottomLayout.setVisibility(View.VISIBLE);
				Animation topAnimation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_slide_up);
				topLayout.startAnimation(topAnimation);
				if (topLayout.getVisibility() == View.VISIBLE) {
					topLayout.setVisibility(View.GONE);
				} else
					topLayout.setVisibility(View.VISIBLE);

				unlockButton.setVisibility(View.VISIBLE);

				AppState.screenLocked =55;
			}
		});
		unlockButton = (ImageButton) findViewById(R.id.unsreecnlock);

		// Reverses the lock: hides itself, animates both bars in and clears screenLocked.
		// controlsShown is set to 1 so the next tap hides the bars.
		unlockButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				unlockButton.setVisibility(View.GONE);
				Animation bottomAnimation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.slide_up);
				bottomLayout.startAnimation(bottomAnimation);
				if (bottomLayout.getVisibility() == View.VISIBLE) {
					bottomLayout.setVisibility(View.GONE);
				} else
					bottomLayout.setVisibility(View.VISIBLE);
				Animation topAnimation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.top_slide_down);
				topLayout.startAnimation(topAnimation);
				if (topLayout.getVisibility() == View.VISIBLE) {
					topLayout.setVisibility(View.GONE);
				} else
					topLayout.setVisibility(View.VISIBLE);
				AppState.screenLocked=0;
				AppState.controlsShown=1;
				
			}

		
		});

		timeText = (TextView) findViewById(R.id.time);
		startTimeText = (TextView) findViewById(R.id.start);
		endTimeText = (TextView) findViewById(R.id.end);
		// If the player is already playing when prepared, it pauses. Otherwise it records the
		// frame size, marks the controls as shown, refreshes the clock and starts playback. In
		// both cases the seek bar range is set to the duration in ms and a progressUpdater chain
		// starts.
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				if (videoView.isPlaying()) {
					videoView.pause();
				} else {
					videoWidth = mp.getVideoWidth();
					videoHeight = mp.getVideoHeight();
					AppState.controlsShown = 1;
					long date = System.currentTimeMillis();
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(date);
					SimpleDateFormat dateFormat = new SimpleDateFormat(
							"hh:mm a");
					String formattedDate = dateFormat.format(cal.getTime());
					timeText.setText(formattedDate.toString());
					videoView.start();

				}

				seekBar.setMax(videoView.getDuration());
				endTimeText.setText(formatTime(videoView.getDuration(), true));
				seekBar.postDelayed(progressUpdater, 1000);

			}
		});
		 // The list path plays the "key" URI; the other path passes the MediaStore file path to
		 // Uri.parse.
		 if (FavouriteVideoActivity.openedFromList) {
		 Intent intent = getIntent();
		 Uri data = intent.getData();
		 System.out.println("Path-->" + data);
		 String keyPath = getData();
		 System.out.println("ss-->" + keyPath);
		 videoView.setVideoURI(Uri.parse(keyPath));

		 } else {
		 videoView.setVideoURI(Uri.parse(videoPath));
		 }
		 // This activity serves as both the Context and the VideoCallbacks receiver of the
		 // listener.
		 videoView.setOnTouchListener(new VideoTouchListener(Last_VideoView.this, Last_VideoView.this));

		// toggleBars flips each bar from its current visibility, so it sees the top bar already
		// GONE from the line before.
		videoView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				topLayout.setVisibility(View.GONE);
				 if(AppState.screenLocked != 55){
				toggleBars();
				 }

			}
		});
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only drags seek the video. progressUpdater's setProgress arrives with fromUser
				// false, so it never triggers a seek back.
				if (fromUser) {
					videoView.seekTo(progress);
				}
			}
		});

	}

	/**
	 * onPreExecute runs inside execute() on the UI thread, so the seek happens at once.
	 * doInBackground only sleeps two seconds off the UI thread, then onPostExecute hides the
	 * overlay. The step is duration / 200, or 0.5% of the length: for a 120000 ms video at 10000
	 * ms it seeks to 9400 and shows " 00:09" with a 0.6 s step.
	 */
	class SeekBackwardTask extends AsyncTask<String, String, String> {
		private SeekBackwardTask() {
		}

		protected String waitTwoSeconds(String... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;

		}

		protected void hideSeekOverlay(String result) {
			overlayText.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			seekTarget = videoView.getCurrentPosition();
			overlayText.setVisibility(View.VISIBLE);
			seekTarget = videoView.getCurrentPosition()
					- videoView.getDuration() / 200;
			videoView.seekTo(seekTarget);
			overlayText.setText(" " + formatTime(seekTarget, true) + "\n-"
					+ videoView.getDuration() / 200 / (float) 1000);
			// While paused no progressUpdater chain runs, so the bar and elapsed time are moved to
			// the target here.
			if (!videoView.isPlaying()) {
				seekBar.setProgress(seekTarget);
				startTimeText.setText(formatTime(seekTarget, true));
				overlayText.setText(" " + formatTime(seekTarget, true) + "\n+"
						+ videoView.getDuration() / 200 / (float) 1000);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return waitTwoSeconds(params);

		}

		@Override
		protected void onPostExecute(String result) {
			hideSeekOverlay(result);

		}
	}

	/**
	 * Mirror of SeekBackwardTask, adding duration / 200 ms instead of subtracting it.
	 */
	class SeekForwardTask extends AsyncTask<String, String, String> {
		private SeekForwardTask() {
		}

		protected String waitTwoSeconds(String... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;

		}

		protected void hideSeekOverlay(String result) {
			super.onPostExecute(result);
			overlayText.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			seekTarget = videoView.getCurrentPosition();
			overlayText.setVisibility(View.VISIBLE);
			seekTarget = videoView.getCurrentPosition()
					+ videoView.getDuration() / 200;
			videoView.seekTo(seekTarget);
			overlayText.setText(" " + formatTime(seekTarget, true) + "\n+"
					+ videoView.getDuration() / 200 / (float) 1000);
			if (!videoView.isPlaying()) {
				seekBar.setProgress(seekTarget);
				startTimeText.setText(formatTime(seekTarget, true));
				overlayText.setText(" " + formatTime(seekTarget, true) + "\n+"
						+ videoView.getDuration() / 200 / (float) 1000);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return waitTwoSeconds(params);

		}

		@Override
		protected void onPostExecute(String result) {
			hideSeekOverlay(result);

		}

	}

	/**
	 * Each call creates a new task, because an AsyncTask instance can execute only once.
	 */
	@Override
	public void seekBackward() {
		new SeekBackwardTask().execute();
	}

	@Override
	public void seekForward() {
		new SeekForwardTask().execute();
	}

	/**
	 * Raises the music stream by one step, then VolumeUpTask re-reads the level and shows it for
	 * two seconds.
	 */
	@Override
	public void volumeUp() {
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				(currentVolume + 1), 0);
		new VolumeUpTask().execute();
	}

	/**
	 * Lowers the music stream by one step, then VolumeDownTask re-reads and shows the resulting
	 * level.
	 */
	@Override
	public void volumeDown() {
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
				(currentVolume - 1), 0);
		new VolumeDownTask().execute();
	}

	class VolumeUpTask extends AsyncTask<Void, Void, Void> {
		private VolumeUpTask() {
		}

		protected Void waitTwoSeconds(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;

		}

		protected void hideVolumeOverlay(Void result) {
			super.onPostExecute(result);
			overlayText.setVisibility(View.GONE);
			volumeSeekBar.setVisibility(View.GONE);

		}

		@Override
		protected void onPreExecute() {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (!(currentVolume <= 0)
					&& currentVolume < audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {
			} else if (currentVolume > audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
					&& currentVolume < audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
			} else if (currentVolume == 0) {
			} else if (currentVolume < audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
			}
			// Shows the re-read level both as a number and on the read-only vertical bar, which
			// the background sleep hides again after two seconds.
			overlayText.setVisibility(View.VISIBLE);
			volumeSeekBar.setVisibility(View.VISIBLE);
			overlayText.setText("" + currentVolume);
			volumeSeekBar.setProgress(currentVolume);

		}

		@Override
		protected Void doInBackground(Void... params) {
			return waitTwoSeconds(params);

		}

		@Override
		protected void onPostExecute(Void result) {
			hideVolumeOverlay(result);

		}

	}

	class VolumeDownTask extends AsyncTask<Void, Void, Void> {
		private VolumeDownTask() {
		}

		protected void hideVolumeOverlay(Void result) {
			super.onPostExecute(result);
			overlayText.setVisibility(View.GONE);
			volumeSeekBar.setVisibility(View.GONE);

		}

		protected Void waitTwoSeconds(Void... params) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			if (!(currentVolume <= 0)
					&& currentVolume < audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3) {
			} else if (currentVolume > audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3
					&& currentVolume < audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
			} else if (currentVolume == 0) {
			} else if (currentVolume < audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 2) {
			}
			// Shows the re-read level as a number and on the read-only vertical bar for two
			// seconds.
			overlayText.setText("" + currentVolume);
			overlayText.setVisibility(View.VISIBLE);
			volumeSeekBar.setVisibility(View.VISIBLE);
			volumeSeekBar.setProgress(currentVolume);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return waitTwoSeconds(params);

		}

		@Override
		protected void onPostExecute(Void result) {
			hideVolumeOverlay(result);

		}

	}

	/**
	 * Posted once from onCreate; it hides only the views that are still visible.
	 */
	private Runnable hideOverlayRunnable = new Runnable() {
		@Override
		public void run() {
			if (overlayText.getVisibility() == View.VISIBLE) {
				overlayText.setVisibility(View.GONE);

			}
			if (volumeSeekBar.getVisibility() == View.VISIBLE) {
				volumeSeekBar.setVisibility(View.GONE);

			}
		}
	};

	/**
	 * Same lock check as the video view's click listener; it also clears any seek or volume
	 * overlay.
	 */
	@Override
	public void onVideoTapped() {
		System.out.println("DDDDDDDDDDDDDDDDDDDDDDDD");
		if(AppState.screenLocked != 55){
		toggleBars();
		overlayText.setVisibility(View.GONE);
		}

	}
	/**
	 * Passes the display width in pixels with a fixed 500 px height, regardless of the screen
	 * height.
	 */
	public void setVideoSizeHalf(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		videoView.setVideoSize(width, 500);
		
	}
	public void setVideoSizeThreeQuarters(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		videoView.setVideoSize(width, 800);
		
	}
	public void setVideoSizeFull(){
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int width = displaymetrics.widthPixels;
		videoView.setVideoSize(width, 1500);
		
	}
	/**
	 * Mode 1 keeps the display width and removes 500 px from the height, so a 1080x1920 display
	 * gives 1080x1420. Any other mode passes the full display metrics.
	 */
	public void applyScreenSize() {
		if (AppState.screenSizeMode == 1) {

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			videoView.setVideoSize(width, height - 500);

		} else {

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			int width = displaymetrics.widthPixels;
			videoView.setVideoSize(width, height);
		}

	}


 
}
