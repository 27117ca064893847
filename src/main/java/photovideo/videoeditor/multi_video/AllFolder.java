/*
 * Lets the user browse folders on external storage that hold .mp4 files, pick videos into a shared
 * selection, and on "next" save a still frame of each pick. Folders are found by scanning the
 * storage root and the public DCIM directory one level deep; each hit is kept as the path of one
 * video, whose parent directory names the folder. Picking a folder lists its videos in a grid, and
 * tapping a video appends its path to the static selection shown in a horizontal strip. The save
 * task takes each selection's first frame, scales it to the screen, keeps a 200 x 200 thumbnail,
 * and writes the scaled frame as JPEG into a PhotoVideoTest folder. Most lists are static, so
 * loadVideoPaths and both scanners need folderPaths and videoPaths created first, as onCreate
 * does.
 */
package photovideo.videoeditor.multi_video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import photovideo.videoeditor.R;

import unnamed.FolderGridAdapter;
import unnamed.PathGridAdapter;
import unnamed.SelectedImageAdapter;

public class AllFolder extends Activity implements View.OnClickListener {
	ListView folderList;
	ImageView backButton;
	ImageView nextButton;
	GridView videoGrid;
	/**
	 * One entry per folder found: the path of a video in it, not the folder itself; indexes match
	 * videoCounts and the folder list rows.
	 */
	static ArrayList<String> folderPaths;
	/**
	 * Refilled in place by loadVideoPaths, so it always holds the videos of the folder loaded
	 * last.
	 */
	static ArrayList<String> videoPaths;
	public static ArrayList<Integer> videoCounts;
	PathGridAdapter videoAdapter;
	static String currentFolder;
	LinearLayout allLayout;
	Bitmap[] selectedBitmaps;
	ProgressDialog progressDialog;
	/**
	 * Static selection that outlives this activity instance; it is cleared on leaving by back and
	 * after the save task finishes, and capped at 20 by ImageSelectListener.
	 */
	public static ArrayList<String> selectedPaths = new ArrayList<String>(20);
	static AllFolder instance;
	public static TextView selectHint;
	static int pos;
	LinearLayout bottomLayout;
	int height;
	int width;
	Boolean isFirstLoad = true;
	public static final String dcimPath = Environment
			.getExternalStorageDirectory().toString() + "/DCIM/";
	static Bitmap[] thumbnails;
	File saveDir;
	public static HorizontalListView selectedList;
	public static SelectedImageAdapter selectedAdapter;
	/**
	 * 1 means the grid is current; ImageSelectListener sets 2 so the next onResume rebuilds the
	 * grid adapter.
	 */
	int refreshState = 1;
	boolean connected = false;

	@Override
	public void onBackPressed() {

		// Back first steps from the video grid to the folder list; only from the folder list does
		// it drop the selection and leave.
		if (videoGrid.getVisibility() == View.VISIBLE) {
			folderList.setVisibility(View.VISIBLE);
			videoGrid.setVisibility(View.INVISIBLE);
		} else {
			if (!selectedPaths.isEmpty())
				selectedPaths.clear();
			super.onBackPressed();
		}
	}

	public static ArrayList<String> scanPublicDcim() {

		File f = new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DCIM).toString());
		// First pass adds only the first .mp4 lying directly in DCIM; second pass adds the first
		// .mp4 inside each other entry. Results are appended, not cleared, so this runs after
		// scanExternalFolders.
		File[] subFiles = f.listFiles();

		for (File file : subFiles) {
			if (file.getName().endsWith(".mp4")) {
				folderPaths.add(file.getAbsolutePath());
				break;
			}
		}
		for (File file : subFiles) {
			if (!file.getName().endsWith(".mp4")) {
				try {
					File innerFile = new File(file.getAbsolutePath());
					// For a plain file listFiles returns null, so the loop throws and the catch
					// skips that entry.
					File[] innerFiles = innerFile.listFiles();
					for (File iFile : innerFiles) {

						if (iFile.getName().endsWith(".mp4")) {
							folderPaths.add(iFile.getAbsolutePath());
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
		return folderPaths;
	}

	public Bitmap scaleToScreen(Bitmap bitmap) {
		float b_width = (float) bitmap.getWidth();
		float b_height = (float) bitmap.getHeight();
		float s_width = (float) width;
		// The box is the screen width by the screen height less 200. Example on 1080 x 1920: a
		// 1920 x 1080 frame is wider, so height = 1080 x 1080 / 1920 = 607 and it becomes 1080 x
		// 607; a 400 x 2000 frame fits the width but is taller than 1720, so width = 1720 x 0.2 =
		// 344; a 720 x 1280 frame fits both and is scaled to 1080 x 1920.
		float s_height = (float) height - 200;
		float aspect_ratio = b_width / b_height;
		float inverse_aspect_ratio = b_height / b_width;

		if (b_width > s_width) {
			s_height = s_width * inverse_aspect_ratio;
		} else if (b_height > s_height) {
			s_width = s_height * aspect_ratio;
		} else {
			s_height = s_width * inverse_aspect_ratio;
		}

		return Bitmap.createScaledBitmap(bitmap, (int) s_width, (int) s_height,
				false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Same steps as onBackPressed, except that finish() closes the activity.
			if (videoGrid.getVisibility() == View.VISIBLE) {
				folderList.setVisibility(View.VISIBLE);
				videoGrid.setVisibility(View.INVISIBLE);
			} else {
				if (!selectedPaths.isEmpty())
					selectedPaths.clear();
				finish();
			}
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_folder);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		// Devices without a mobile or Wi-Fi radio report no network info for it.
		if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
				|| (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
			connected = true;
		} else {
			connected = false;
		}

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		height = metrics.heightPixels;
		width = metrics.widthPixels;
		bottomLayout = (LinearLayout) findViewById(R.id.bottomlayout);
		bottomLayout.setVisibility(View.GONE);
		instance = this;
		// The list must exist before scanExternalFolders, which calls isEmpty on it and then
		// clears it; scanning DCIM second keeps its results, since the reverse order would have
		// them cleared.
		folderPaths = new ArrayList<String>();
		folderPaths = scanExternalFolders();
		folderPaths = scanPublicDcim();
		videoPaths = new ArrayList<String>();
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		videoGrid = (GridView) findViewById(R.id.gridView);

		videoCounts = new ArrayList<Integer>(folderPaths.size());
		// Each call refills the one shared list, so its size is copied at once; after the loop
		// videoPaths holds the last folder's videos.
		for (int i = 0; i < folderPaths.size(); i++) {
			videoPaths = loadVideoPaths(i);
			videoCounts.add(videoPaths.size());
		}
		progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		allLayout = (LinearLayout) findViewById(R.id.allview);
		selectHint = (TextView) findViewById(R.id.selcectphoto);
		selectHint.setText("Please select at least 3 Images" + "(" + 0 + ")");
		folderList = (ListView) findViewById(R.id.list);
		folderList.setAdapter(new FolderGridAdapter(this, folderPaths));

		folderList.setOnItemClickListener(new FolderClickListener());
		// Empties the output folder from an earlier run; only direct children are deleted, and
		// File.delete fails on a non-empty subdirectory.
		deleteFilesIn("PhotoVideoTest");
		selectedList = (HorizontalListView) findViewById(R.id.hlvCustomList);
		videoGrid.setOnItemClickListener(new ImageSelectListener());
		nextButton = (ImageView) findViewById(R.id.next);
		nextButton.setOnClickListener(new NextButtonListener());
	}

	private void deleteFilesIn(String folderName) {
		File dirPath;
		dirPath = new File((Environment.getExternalStorageDirectory() + "/" + folderName));
		if (dirPath.isDirectory()) {
			String[] children = dirPath.list();
			for (int i = 0; i < children.length; i++) {
				new File(dirPath, children[i]).delete();
			}
		}
	}

	public static ArrayList<String> loadVideoPaths(int index) {
		if (!videoPaths.isEmpty()) {
			videoPaths.clear();
		}

		if (folderPaths.get(index) != null
				&& folderPaths.get(index).length() > 0) {
			// Cuts the path at its last slash, so "/sdcard/DCIM/Camera/a.mp4" gives
			// "/sdcard/DCIM/Camera"; an empty path or one with no slash leaves currentFolder at
			// its earlier value.
			int lastIndex = folderPaths.get(index).lastIndexOf("/");
			if (lastIndex != -1) {
				currentFolder = folderPaths.get(index).substring(0, lastIndex);
			}
		}

		File f = new File(currentFolder);
		// Lists only files directly in the folder; subfolders are not searched.
		for (File file : f.listFiles()) {
			if (file.getName().endsWith(".mp4")) {

				videoPaths.add(file.getAbsolutePath());
			}
		}

		return videoPaths;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skipped while nothing was picked since the last refresh, which includes the first resume
		// right after onCreate.
		if (refreshState != 1) {
			videoAdapter = new PathGridAdapter(AllFolder.this, videoPaths);
			videoGrid.setAdapter(videoAdapter);
			videoGrid.invalidateViews();
			videoAdapter.notifyDataSetChanged();
			refreshState = 1;
		}
	}

	public static ArrayList<String> scanExternalFolders() {
		// Clears before scanning, so folders from any earlier scan are dropped; the scan goes one
		// level below the storage root.
		if (!folderPaths.isEmpty()) {
			folderPaths.clear();
		}

		File f = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath());
		File[] subFiles = f.listFiles();

		for (File file : subFiles) {
			if (file.getName().endsWith(".mp4")) {
				folderPaths.add(file.getAbsolutePath());
				break;
			}
		}
		for (File file : subFiles) {
			if (!file.getName().endsWith(".mp4")) {
				try {
					File innerFile = new File(file.getAbsolutePath());
					File[] innerFiles = innerFile.listFiles();
					for (File iFile : innerFiles) {

						if (iFile.getName().endsWith(".mp4")) {
							folderPaths.add(iFile.getAbsolutePath());
							break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
		return folderPaths;
	}

	class FolderClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			pos = position;
			// The folder index is stored in static pos, and the returned list is the same shared
			// videoPaths object.
			videoPaths = loadVideoPaths(pos);

			videoAdapter = new PathGridAdapter(AllFolder.this, videoPaths);
			videoGrid.setAdapter(videoAdapter);
			videoGrid.invalidateViews();
			videoAdapter.notifyDataSetChanged();
			videoGrid.setVisibility(View.VISIBLE);
			folderList.setVisibility(View.INVISIBLE);
		}

	}

	class NextButtonListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {

			// At least 3 picks are needed; the string handed to execute is not read by
			// doInBackground.
			if (selectedPaths.size() < 3) {
				Snackbar.make(folderList, "Select Min 3 Image!!", Snackbar.LENGTH_SHORT).show();
			} else if (selectedPaths.size() > 0 && selectedPaths != null) {
				new ThumbnailSaveTask().execute("abc");
			} else {
				Snackbar.make(folderList,"Corrupted Images,Select other images!", Snackbar.LENGTH_SHORT).show();
			}
		}
	}

	class ImageSelectListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The same video can be added more than once, since there is no check for duplicates;
			// each add rebuilds the strip's adapter.
			if (selectedPaths.size() >= 20) {
				Snackbar.make(folderList,"Max 20 image", Snackbar.LENGTH_SHORT).show();

			} else {
				selectedPaths.add(videoPaths.get(position));

				selectedAdapter = new SelectedImageAdapter(AllFolder.this,
						R.layout.bgrid_item, selectedPaths);
				selectedList.setAdapter(selectedAdapter);
				selectedAdapter.notifyDataSetChanged();
				selectedList.invalidate();
				refreshState = 2;

			}
		}

	}

	class ThumbnailSaveTask extends AsyncTask<String, Void, Void> {
		InputStream inputStream = null;
		String tag = "";

		@Override
		protected void onPreExecute() {
			// Made non-cancelable so the user cannot return to the screen while frames are
			// written.
			progressDialog.show();
			progressDialog.setCancelable(false);

		}

		protected void onPostExecute(Void result) {

			// Runs on the UI thread after doInBackground, so the selection is cleared only once
			// every file is written; the scaled frames are recycled here while the static
			// thumbnails are kept.
			if (!selectedPaths.isEmpty()) {
				selectedPaths.clear();
			}

			if (AllFolder.this.progressDialog.isShowing()) {
				AllFolder.this.progressDialog.dismiss();
				
			}
			
			for (int i = 0; i < selectedBitmaps.length; i++) {
				if (selectedBitmaps[i] != null && !selectedBitmaps[i].isRecycled()) {
					selectedBitmaps[i].recycle();
				}
			}

		}

		@Override
		protected Void doInBackground(String... params) {
			int count = selectedPaths.size();
			selectedBitmaps = new Bitmap[count];
			thumbnails = new Bitmap[count];
			saveDir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/PhotoVideoTest");
			// A fresh folder is created; an existing one loses its regular files, while subfolders
			// stay.
			if (!saveDir.exists()) {
				saveDir.mkdir();
			} else {
				if (saveDir.listFiles().length > 0) {
					for (File file : saveDir.listFiles()) {
						if (!file.isDirectory())
							file.delete();
					}
				}
			}

			FileOutputStream out = null;
			BitmapFactory.Options thumbnailOptions = new BitmapFactory.Options();
			BitmapFactory.Options fullSizeOptions = new BitmapFactory.Options();
			fullSizeOptions.inSampleSize = 1;
			// Sample size 6 is set for the thumbnail and 1 for the full-size copy, but neither
			// reaches a decode: both bitmaps come from the video's first frame below.
			thumbnailOptions.inSampleSize = 6;

			for (int i = 0; i <= count - 1; i++) {

				File videoFile = new File(selectedPaths.get(i));
				// A video decodes to no image: its first frame is taken instead.
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(videoFile.getAbsolutePath());
				Bitmap frame = retriever.getFrameAtTime(0);

				selectedBitmaps[i] = scaleToScreen(frame);

				// Thumbnail at 200 x 200
				thumbnails[i] = Bitmap.createScaledBitmap(frame, 200,200, true);

				try {
					// Each file is named video<i>.mp4 by its selection index, but its bytes are
					// the scaled frame as JPEG at quality 90; a failure during writing is
					// swallowed and the loop moves to the next video.
					out = new FileOutputStream(new File(saveDir, "video" + i + ".mp4"));

					selectedBitmaps[i].compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
					out.close();
				} catch (Exception e) {
				}

			}
			return null;
		}

	}

}
