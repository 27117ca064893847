/*
 * Base activity for the slideshow screens, giving them shared helpers: dp-to-pixel conversion,
 * toasts, media scanning, sharing a file to a chosen app or a chooser, and a storage permission
 * check. Events are posted as AppEvent objects to a handler on the thread that created the
 * activity. onCreate loads the screen size, a preferences reader and a CallbackTask before
 * subclasses use them. setBackgroundImage is an empty hook that makers such as Activity6 override.
 */
package photovideo.videoeditor.slideshow;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.List;

import unnamed.BaseAppCompatActivity;
import unnamed.CallbackTask;
import unnamed.DeviceUtils;
import unnamed.AppEvent;
import unnamed.DefaultPrefsReader;

public class BaseAppCompat extends BaseAppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Created in onCreate, so it is null before that.
     */
    public CallbackTask appState;
    private DefaultPrefsReader prefs;

    private String TAG = BaseAppCompat.class.getSimpleName();
    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity;
     * handleMessage only passes messages to the default handling.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message mesg) {

            super.handleMessage(mesg);
        }
    };

    /**
     * Each event goes out with what = 0 and the event as the message object.
     */
    public void postMessage(AppEvent message) {
        this.handler.sendMessage(this.handler.obtainMessage(
                0, message));
    }

    /**
     * Rounds up: at density 2.625, 50 dp is 131.25 and becomes 132.
     */
    public int dpToPx(float f) {
        return (int) Math.ceil(f * getResources().getDisplayMetrics().density);
    }

    public void showStatus(final String string) {
        postMessage(new AppEvent() {});
    }

    public void rateAppIfNeeded(int random) {
        // checkRateDialog is called only when the draw comes out as 1.
        int pickOne = DeviceUtils.randomInRange(1, random);
        if (pickOne == 1) {checkRateDialog();}
    }

    public void createActivityBundle(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("activity", tag);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showCenteredToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        // Centers the toast and halves its default offsets.
        toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
        toast.show();
    }

    public void scanMediaFile(String filePath) {
        // Asks the media scanner to index the file so other apps can see it; a null type lets the
        // scanner go by the file.
        MediaScannerConnection.scanFile(getApplicationContext(),
                new String[] { filePath }, null, null);
    }

    protected void setTranslucentStatus(boolean on) {
        // Below Lollipop this returns at once and the window flags are not touched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }

        if (on) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void shareFileToApp(String filePath, String message, String appName, String packageName) {
        File sendFile = new File(filePath);
        MimeTypeMap map = MimeTypeMap.getSingleton();
        // Takes the text after the last dot; a name with no dot gives index -1 + 1 = 0, so the
        // whole name is used.
        final String fileExt = sendFile.getName().substring(sendFile.getName().lastIndexOf(".") + 1);
        String mimeType = map.getMimeTypeFromExtension(fileExt);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sendFile));
        intent.putExtra(Intent.EXTRA_SUBJECT, message);

        final PackageManager pckManager = getPackageManager();
        List<ResolveInfo> resolveInfoList = pckManager.queryIntentActivities(intent, 0);
        boolean installed = false;
        for (ResolveInfo resolveInfo : resolveInfoList) {
            // The first resolved activity whose package starts with the given name is used, and
            // the intent is pinned to it.
            if (resolveInfo.activityInfo.packageName.startsWith(packageName)) {
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(name);
                installed = true;
                break;
            }
        }
        if (installed) {
            startActivity(intent);
        } else {
            // App not installed: open its store page instead
            Intent marketIntent = new Intent(android.content.Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=" + packageName));
            startActivity(marketIntent);
        }
    }

    public boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android M on, storage reading must be granted at run time, so the current grant
            // is checked.
            return checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
        } else {

            // Below M, permissions are granted at install time.
            return true;
        }
    }

    public void shareFile(String filePath, String appName, String shareMsg) {
        try {
            final File sendFile = new File(filePath);
            MimeTypeMap map = MimeTypeMap.getSingleton();
            final String fileExt = sendFile.getName().substring(sendFile.getName().lastIndexOf(".") + 1);
            String mimeType = map.getMimeTypeFromExtension(fileExt);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(mimeType);
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(sendFile));
            // Any failure while building or starting the share is only logged.
            startActivity(Intent.createChooser(share, "Share using"));
        } catch (Exception e) {
            Log.e("", "shareImageAndText error = " + e.toString());
        }
    }

    public int toPixels(Context context ,int size) {

        // Uses the system display density, not the context's.
        // Truncates instead of rounding, unlike dpToPx.
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Example: size 10 at density 2.625 gives 26.25, kept as 26.
        return (int) (size * density);

    }

    /** The frame laid over the slideshow, null for none; the makers (Activity5, Activity6) keep it. */
    public void setBackgroundImage(String borderFile) {
    }

    public void notifyDone() {
        // Posts an AppEvent through the handler to report a finished task.
        postMessage(new AppEvent() {});
    }

    private static final String PREF_RATE_DIALOG = "isShowRate";
    public void checkRateDialog() {
        // prefs is set in onCreate, so this must only be called after it.
        if (!prefs.getBoolean(PREF_RATE_DIALOG, false)) {
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen size is loaded before the parent onCreate so it is ready for any code that
        // runs during creation.
        DeviceUtils.loadScreenMetrics(this);
        super.onCreate(savedInstanceState);

        // Created here rather than at declaration because a context is only ready once onCreate
        // runs.
        prefs = new DefaultPrefsReader(this);
        appState = new CallbackTask();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
