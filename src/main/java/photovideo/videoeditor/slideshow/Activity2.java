package photovideo.videoeditor.slideshow;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import photovideo.videoeditor.R;
import photovideo.videoeditor.slideshow.gallerynew.ui.ToolbarView;

import unnamed.DeviceUtils;
import unnamed.DragGridView;
import unnamed.FileUtils;
import unnamed.ImageGridAdapter;

/**
 * Shows the picked photos in a grid where they are dragged into order or deleted; Done writes them
 * in that order as the numbered frames .0.jpg, .1.jpg ... that Activity5 makes the video from.
 */
public class Activity2 extends BaseAppCompat implements ToolbarView.OnBackClickListener,
        ToolbarView.OnDoneClickListener {

    /**
     * Photos per second of the slideshow (float).
     */
    public static final String EXTRA_SPEED = "extra_speed";
    public static final String EXTRA_FPS = "extra_fps";

    /**
     * Each photo stays two seconds.
     */
    private static final float SPEED = 0.5f;
    /**
     * Grid cells are screen width / COLUMNS wide, e.g. 1080 / 3 = 360 px.
     */
    private static final int COLUMNS = 3;

    private ArrayList<String> imagePaths;
    private ImageGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_arrange_images);

        ToolbarView toolbar = (ToolbarView) findViewById(R.id.mMainToolbar);
        toolbar.setOnBackClickListener(this).setOnDoneClickListener(this);
        toolbar.setTitleText(getString(R.string.arrange_activity_name));

        imagePaths = getIntent().getStringArrayListExtra("ARRAY_IMAGE");
        adapter = new ImageGridAdapter(this, imagePaths, COLUMNS, DeviceUtils.screenWidth / COLUMNS);
        // The adapter draws and reorders this very list, so it always holds the order shown.
        adapter.setPaths(imagePaths);
        ((DragGridView) findViewById(R.id.gridArrange)).setAdapter(adapter);

        findViewById(R.id.btnDeleteMode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.setDeleteMode(!adapter.isDelete());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void removeImageAt(int position) {
        // The shared list is changed first, then handed back, so the grid redraws without the
        // photo.
        imagePaths.remove(position);
        adapter.replaceItems(imagePaths);
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onDoneClick() {
        if (imagePaths.isEmpty()) {
            showCenteredToast(getString(R.string.strMinPhotoCount));
            return;
        }
        // The folder is emptied first so frames left by an earlier, longer slideshow don't follow
        // the new ones.
        FileUtils.clearDirectory(FileUtils.getCacheDirPath());
        for (int i = 0; i < imagePaths.size(); i++) {
            // Frames are named by place in the arranged list: the third photo becomes .2.jpg.
            FileUtils.copyFile(imagePaths.get(i), FileUtils.getCacheDirPath() + "/." + i + ".jpg");
        }
        Intent intent = new Intent(this, Activity5.class);
        // Sent as a float; 0.5 photos per second.
        intent.putExtra(EXTRA_SPEED, SPEED);
        startActivity(intent);
    }
}
