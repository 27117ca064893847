/*
 * Lists the files in the app folder and lets the user open one in Last_VideoView or delete it
 * after confirming. The adapter and both click handlers each call VideoUtils.getFileList for the
 * same folder and index the result by list position. They therefore depend on that method
 * returning the files in the same order each time. Back, whether from the system key or the
 * on-screen back image, starts NewSplash instead of simply finishing.
 */
package photovideo.videoeditor;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import photovideo.videoeditor.videoplayer.Last_VideoView;

import unnamed.AdManager;
import unnamed.AppBaseActivity;
import unnamed.VideoListAdapter;
import unnamed.VideoUtils;

public class FavouriteVideoActivity extends AppBaseActivity {
    private ListView listView;
    private ImageView backButton;
    /**
     * Public static flag that other classes can read. It is set true when a file is opened from
     * this list and reset to false each time this screen is created.
     */
    public static boolean openedFromList;
    VideoListAdapter adapter;

    public void initViews() {
        listView = findViewById(R.id.lstfavouriteVideo);
        adapter = new VideoListAdapter(this, VideoUtils.getFileList(VideoUtils.appFolder));
        listView.setAdapter(adapter);
        System.out.println("DD--" + VideoUtils.getFileList(VideoUtils.appFolder));
        System.out.println("DD--" + VideoUtils.getFileList(VideoUtils.appFolder).size());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The path comes from a fresh read of the folder at the tapped position and is
                // passed to the player under the "key" extra.
                String selectedPath = VideoUtils.getFileList(VideoUtils.appFolder).get(position);
                openedFromList = true;
                Bundle bundle = new Bundle();
                bundle.putString("key", selectedPath);


                if (selectedPath.contains(".aac")) {
                }
                Intent i = new Intent(FavouriteVideoActivity.this, Last_VideoView.class);
                i.putExtras(bundle);
                startActivity(i);

                // This screen finishes after launching the player, so it is not left in the back
                // stack.
                finish();
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {

                System.out.println("DDD-");
                AlertDialog.Builder builder = new AlertDialog.Builder(FavouriteVideoActivity.this);

                // Setting Dialog Message
                builder.setMessage("Are you sure to delete ?.");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Deletes the file only if it still exists, then rebuilds the adapter from
                        // a new read of the folder so the deleted entry drops out of the list.
                        String selectedPath = VideoUtils.getFileList(VideoUtils.appFolder).get(position);
                        File file = new File(selectedPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        listView = (ListView) findViewById(R.id.lstfavouriteVideo);
                        adapter = new VideoListAdapter(FavouriteVideoActivity.this, VideoUtils.getFileList(VideoUtils.appFolder));
                        listView.setAdapter(adapter);

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                });

                // Showing Alert Message
                builder.create().show();
                // Returning true consumes the long press, so the tap handler does not also open
                // the file.
                return true;
            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onBackPressed() {
        // super is not called, so this does not finish the activity. CLEAR_TOP removes it only
        // when a NewSplash instance sits below it in the task.
        Intent intent = new Intent(FavouriteVideoActivity.this.getApplicationContext(), NewSplash.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        FavouriteVideoActivity.this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_favourite_video);
        AdManager.loadNative(this, (LinearLayout) findViewById(R.id.native_ad_container));
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FavouriteVideoActivity.this.onBackPressed();
            }
        });
        initViews();
        openedFromList = false;
    }
}
