/*
 * Builds a home screen of tool icons and eight slots filled from a remote app list. Each tool icon
 * opens the image picker or a video picker and starts an editing screen, passing the chosen path
 * under the extra "key". On create, the activity makes working folders, copies the ffmpeg asset
 * into app data and marks it executable, asks for storage and phone-state permissions, and starts
 * AppListLoader. AppListLoader fetches JSON, splits its entries into the static mainApps and
 * gridApps lists, saves both to default shared preferences as Gson JSON, and fills the slots from
 * mainApps entries 6 to 13. Permission results lead back to prepareDirectories and
 * createAppDirsInBackground, and a local broadcast receiver is registered in onResume and
 * unregistered in onPause.
 */
package photovideo.videoeditor;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import photovideo.videoeditor.slideshow.BaseAppCompat;
import photovideo.videoeditor.slideshow.PickImageActivity;

import unnamed.AdManager;
import unnamed.AppItem;
import unnamed.DialogFactory;
import unnamed.FileCopier;
import unnamed.FileUtils;
import unnamed.JsonFetcher;
import unnamed.VideoUtils;

import videoPicker.VideoUtil.VideoPicker;

public class NewSplash extends BaseAppCompat {

    /**
     * Set to true by populateApps as soon as a non-null JSON object arrives, before any parsing,
     * so it stays true even when the data array is missing or malformed.
     */
    boolean dataLoaded = false;

    /**
     * Static, so every instance and other classes share one list. onPreExecute empties it and
     * populateApps refills it, both on the main thread. It holds at most entries 0 to 13 of one
     * fetch, and the slot code reads indices 6 to 13.
     */
    public static ArrayList<AppItem> mainApps = new ArrayList<>();
    /**
     * Receives every fetched entry from index 14 on; nothing in this class displays it, but it is
     * saved under gridListPrefKey.
     */
    public static ArrayList<AppItem> gridApps = new ArrayList<>();

    /**
     * JSON field names: the response must carry an array under dataKey, and each element needs all
     * four string fields, or getString throws and parsing stops at that element.
     */
    static String dataKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String accountLinkKey = "account_link";
    /**
     * Preference keys under which saveAppList stores the two lists; public so other screens can
     * load them back through the static readAppList.
     */
    public static String mainListPrefKey = "applisthub";
    public static String gridListPrefKey = "appgridback";

    /**
     * Request code for the read-only storage request, kept apart from code 1 used by
     * requestPermission so onRequestPermissionsResult can tell the two apart. Being final with a
     * constant value makes it usable as a switch case label.
     */
    final int storagePermissionRequestCode = 222;

    ImageView creationIcon;

    ImageView slideshowIcon, convertIcon, trimIcon, gifIcon;
    ImageView fastMotionIcon, slowMotionIcon, compressIcon, snapshotIcon;
    ImageView watermarkIcon, addMp3Icon;

    /**
     * Slot n, from 1 to 8, shows mainApps entry n + 5: for example service3Label and service3Icon
     * take index 8, and service8 takes index 13.
     */
    public TextView service1Label;
    public TextView service2Label;
    public TextView service3Label;
    public TextView service4Label;
    private ImageView service1Icon;
    private ImageView service2Icon;
    private ImageView service3Icon;
    private ImageView service4Icon;
    private ImageView service5Icon;
    private ImageView service6Icon;
    private ImageView service7Icon;
    private ImageView service8Icon;
    private TextView service5Label;
    private TextView service6Label;
    private TextView service7Label;
    private TextView service8Label;

    /**
     * Built once in createReceiver during onCreate, listens only between onResume and onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Asset names that extractFfmpeg copies into the app data folder under the same name; the
     * chmod step that follows targets only the file named ffmpeg.
     */
    String[] ffmpegAssets = {"ffmpeg"};

    /**
     * Runs FileUtils.createAppDirs on a new thread so file work does not block the main thread.
     * Each call starts its own thread, and after a permission grant it can run again after
     * ensureStorageAccess already ran it.
     */
    private void createAppDirsInBackground() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                FileUtils.createAppDirs();
            }
        }).start();
    }


    /**
     * Only creates the receiver object; nothing arrives until onResume registers it for the two
     * actions it checks.
     */
    private void createReceiver() {
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // Both actions show the action name; a push message also shows its "message"
                    // extra, where concatenating with "" turns a missing extra into the text
                    // "null".
                    showCenteredToast("intent.getAction() =" + intent.getAction());

                } else if (intent.getAction().equals("pushNotification")) {
                    showCenteredToast("intent.getAction() =" + intent.getAction());
                    // new push notification is received
                    Toast.makeText(getApplicationContext(), "" + intent.getStringExtra("message"), Toast.LENGTH_LONG).show();

                }
            }
        };
    }

    private void openImagePicker() {
        // Only read permission is checked here. When it is missing, it is requested.
        if (hasStoragePermission()) {
            // Starts the image picker directly, with no result expected back here.
            Intent i=new Intent(NewSplash.this,PickImageActivity.class);
            startActivity(i);
        } else
            requestStoragePermission();
    }

    /**
     * Request code 1 is handled in onRequestPermissionsResult. There only the first result,
     * WRITE_EXTERNAL_STORAGE, is checked.
     */
    private void requestPermission() {
        // All three permissions go in one system prompt under request code 1.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        }, 1);
    }

    /**
     * Fetch-and-fill task: onPreExecute empties both lists on the main thread, doInBackground
     * fetches on a worker thread, and onPostExecute parses and updates the views back on the main
     * thread, so the lists and views are only changed on the main thread. Each instance can be
     * executed once, so a reload needs a new loader.
     */
    class AppListLoader extends AsyncTask {

        String appsUrl;

        Context context;
        /**
         * Replaced by the parsed data array in populateApps; it stays empty when the fetch returns
         * null.
         */
        JSONArray apps = new JSONArray();

        AppListLoader(String appsUrl, Context context) {
            this.appsUrl = appsUrl;
            this.context = context;
        }

        /**
         * The varargs are ignored; the URL comes from the constructor. populateApps treats a null
         * return as no data.
         */
        protected JSONObject fetchJson(String... params) {
            JsonFetcher fetcher = new JsonFetcher();
            return fetcher.fetch(appsUrl);
        }

        /**
         * Turns the fetched object into AppItem entries, saves them and fills the eight slots; a
         * null object leaves the lists empty and the views untouched.
         */
        protected void populateApps(JSONObject appsObj) {

            if (appsObj != null) {
                dataLoaded = true;
                try {
                    // A missing data key throws here and jumps to the catch. A bad element later
                    // in the loop keeps what was added before it, and slots not yet filled stay as
                    // the layout defines them.
                    apps = appsObj.getJSONArray(dataKey);
                    for (int i = 0; i < apps.length(); i++) {

                        AppItem appItem = new AppItem();

                        JSONObject app = apps.getJSONObject(i);

                        String appName = app.getString(appNameKey);
                        String appLink = app.getString(appLinkKey);
                        String acLink = app.getString(accountLinkKey);
                        String appIcon = app.getString(appIconKey);

                        appItem.setName(appName);
                        appItem.setLink(appLink);
                        appItem.setAccountLink(acLink);
                        appItem.setIconUrl(appIcon);
                        // Split by position: for integer i, i > 13 is exactly the case left over
                        // from i < 14. For example, 20 entries give 14 in mainApps and 6 in
                        // gridApps.
                        if (i < 14) {
                            NewSplash.mainApps.add(appItem);
                            // The whole list is saved after every add, so the stored copy matches
                            // the entries parsed so far; 20 entries mean 20 synchronous commits.
                            // If element 9 fails, the saved main list holds entries 0 to 8.
                            saveAppList(context, NewSplash.mainApps, NewSplash.mainListPrefKey);
                        } else if (i > 13) {
                            NewSplash.gridApps.add(appItem);
                            saveAppList(context, NewSplash.gridApps, NewSplash.gridListPrefKey);
                        }
                    }

                    // Each size check guards the get that follows it. With 10 main entries only
                    // slots 1 to 4 (indices 6 to 9) are filled and shown, and slots 5 to 8 keep
                    // their layout visibility.
                    if (NewSplash.mainApps.size() > 6) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(6).getIconUrl())
                                .into(service1Icon);
                        service1Label.setText(NewSplash.mainApps.get(6).getName());
                        service1Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 7) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(7).getIconUrl())
                                .into(service2Icon);
                        service2Label.setText(NewSplash.mainApps.get(7).getName());
                        service2Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 8) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(8).getIconUrl())
                                .into(service3Icon);
                        service3Label.setText(NewSplash.mainApps.get(8).getName());
                        service3Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 9) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(9).getIconUrl())
                                .into(service4Icon);
                        service4Label.setText(NewSplash.mainApps.get(9).getName());
                        service4Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 10) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(10).getIconUrl())
                                .into(service5Icon);
                        service5Label.setText(NewSplash.mainApps.get(10).getName());
                        service5Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 11) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(11).getIconUrl())
                                .into(service6Icon);
                        service6Label.setText(NewSplash.mainApps.get(11).getName());
                        service6Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 12) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(12).getIconUrl())
                                .into(service7Icon);
                        service7Label.setText(NewSplash.mainApps.get(12).getName());
                        service7Icon.setVisibility(View.VISIBLE);
                    }
                    if (NewSplash.mainApps.size() > 13) {
                        Glide.with(NewSplash.this).load(NewSplash.mainApps.get(13).getIconUrl())
                                .into(service8Icon);
                        service8Label.setText(NewSplash.mainApps.get(13).getName());
                        service8Icon.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * The cast works because execute was given a String[]: a String[] passed as the Object
         * varargs becomes the params array itself, so its runtime type is String[].
         */
        @Override
        protected Object doInBackground(Object[] params) {

            return fetchJson((String[]) params);
        }

        @Override
        protected void onPostExecute(Object appsJson) {
            // Runs on the main thread, which the Glide and view calls in populateApps require; the
            // result is either a JSONObject or null.
            populateApps((JSONObject) appsJson);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing here, before the fetch, empties both lists for the whole load and keeps
            // them empty if the fetch returns null. Saved preferences are not touched in that
            // case, so they keep the last saved lists.
            mainApps.clear();
            gridApps.clear();
        }
    }

    /**
     * Returns null when nothing is stored under the key, since Gson returns null for a null
     * string. The anonymous TypeToken subclass carries the full generic type, so Gson builds
     * AppItem objects instead of plain maps.
     */
    public static ArrayList<AppItem> readAppList(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String jsonString = prefs.getString(key, null);
        Gson mapper = new Gson();
        return mapper.fromJson(jsonString, new TypeToken<ArrayList<AppItem>>() {
        }.getType());
    }

    /**
     * commit writes to disk synchronously and returns only after the write; here it is called from
     * populateApps on the main thread.
     */
    void saveAppList(Context context, ArrayList<AppItem> appList, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        Gson mapper = new Gson();
        String jsonAppList = mapper.toJson(appList);
        editor.putString(key, jsonAppList);
        editor.commit();
    }

    /**
     * Before Marshmallow, permissions are granted at install, so the check passes. The
     * short-circuit also keeps checkSelfPermission, which only exists from that level on, from
     * being called on older versions.
     */
    @Override
    public boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when write, read and phone-state access are all granted; ContextCompat makes the
     * check work on every API level.
     */
    public boolean hasAllPermissions() {
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int readStatePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE);
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED && readStatePermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The base directory is made before the temp and app folders, whose paths are built under it.
     * The ffmpeg copy then runs on the calling thread, which is the main thread on every path
     * here.
     */
    public void prepareDirectories() {

        VideoUtils.createDirectory(VideoUtils.baseDirectory);
        VideoUtils.createDirectory(VideoUtils.baseDirectory + "/" + VideoUtils.tempDirectory);
        VideoUtils.createDirectory(VideoUtils.baseDirectory + "/" + VideoUtils.appFolder);
        extractFfmpeg();
    }

    /**
     * Copies each named asset to a fixed path in the app data folder. An IOException on one asset
     * is printed and the loop goes on, and the chmod below runs whether or not the copy worked.
     */
    public void extractFfmpeg() {
        for (int i = 0; i < ffmpegAssets.length; i++) {
            try {
                InputStream ffmpegStream = getAssets().open(ffmpegAssets[i]);

                FileCopier ffmpegFileCopier = new FileCopier(ffmpegStream, "/data/data/photovideo.videoeditor/" + ffmpegAssets[i]);

                ffmpegFileCopier.writeToFile();

            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        try {
            // Mode 750 gives the owner read, write and execute, the group read and execute, and
            // others nothing, so the copied binary can be run by the app. The path must match the
            // copy target for the asset named ffmpeg.
            String cmd[] = {"/system/bin/chmod", "750", "/data/data/photovideo.videoeditor/ffmpeg"};

            ProcessBuilder p = new ProcessBuilder(cmd);
            Process process = p.start();
            try {
                // Blocks the calling thread until chmod exits; the process is destroyed afterwards
                // even if the wait was interrupted.
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            process.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * The app folders are created at once when read access is already granted (or on versions
     * before M). When the permission is requested instead, they are created once it is granted.
     */
    public void ensureStorageAccess() {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {

            createAppDirsInBackground();
        }
    }

    /**
     * Set in onCreate: it points to external storage when that is mounted, and to the app's
     * internal files folder otherwise.
     */
    File tempPhotoFile;

    /**
     * Asks for read access only, under storagePermissionRequestCode. When the system says a
     * rationale should be shown, a dialog explains the request first, and only its positive button
     * sends it; the negative button just closes the dialog without asking.
     */
    public void requestStoragePermission() {
        // Kept in a local because inside the anonymous callback below, this refers to the callback
        // rather than the activity.
        final NewSplash activity = this;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            new DialogFactory.Builder(this).title(R.string.storage).content(R.string.request_permission_storage).color(R.color.colorAccent).cancelable(true).showIcon(true).icon(R.drawable.image).positiveText(R.string.ok).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, storagePermissionRequestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes this screen directly; it opens
        // Exit_Activity, and CLEAR_TOP removes activities above an existing instance of it.
        Intent in = new Intent(this, Exit_Activity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_splash);
        // The SDK is initialised before activateApp logs the app launch, and the banner is loaded
        // into the layout's ad container before the views are wired.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdManager.loadBanner(this, (LinearLayout) findViewById(R.id.native_ad_container));
        AdManager.logEvent(this, AdManager.adEventOnCreate);

        // init views
        convertIcon = (ImageView) findViewById(R.id.convert);
        slideshowIcon = (ImageView) findViewById(R.id.slideshow);
        trimIcon = (ImageView) findViewById(R.id.trim);
        gifIcon = (ImageView) findViewById(R.id.gif);
        fastMotionIcon = (ImageView) findViewById(R.id.fast_motion);
        slowMotionIcon = (ImageView) findViewById(R.id.slow_motion);
        compressIcon = (ImageView) findViewById(R.id.compress);
        snapshotIcon = (ImageView) findViewById(R.id.snapshot);
        watermarkIcon = (ImageView) findViewById(R.id.watermark);
        addMp3Icon = (ImageView) findViewById(R.id.add_mp3);
        creationIcon = (ImageView) findViewById(R.id.creation);

        service1Icon = (ImageView) findViewById(R.id.serivce_1);
        service2Icon = (ImageView) findViewById(R.id.serivce_2);
        service3Icon = (ImageView) findViewById(R.id.serivce_3);
        service4Icon = (ImageView) findViewById(R.id.serivce_4);
        service5Icon = (ImageView) findViewById(R.id.serivce_5);
        service6Icon = (ImageView) findViewById(R.id.serivce_6);
        service7Icon = (ImageView) findViewById(R.id.serivce_7);
        service8Icon = (ImageView) findViewById(R.id.serivce_8);

        service1Label = (TextView) findViewById(R.id.txtS_1);
        service2Label = (TextView) findViewById(R.id.txtS_2);
        service3Label = (TextView) findViewById(R.id.txtS_3);
        service4Label = (TextView) findViewById(R.id.txtS_4);
        service5Label = (TextView) findViewById(R.id.txtS_5);
        service6Label = (TextView) findViewById(R.id.txtS_6);
        service7Label = (TextView) findViewById(R.id.txtS_7);
        service8Label = (TextView) findViewById(R.id.txtS_8);

        // Runs before any permission is known, so on first launch folder creation may not succeed;
        // onRequestPermissionsResult calls it again after a grant.
        prepareDirectories();
        createReceiver();
        setTranslucentStatus(true);
        ensureStorageAccess();
        // Passing a String[] here is what lets doInBackground cast its params to String[].
        new NewSplash.AppListLoader(AdManager.appsUrl, this).execute(new String[0]);


        // While the storage request above is pending, the full set is asked for after it.
        if (hasStoragePermission() && !hasAllPermissions()) {
            requestPermission();
        }
        // Picks the external storage root only while it is mounted for read and write; otherwise
        // it falls back to internal storage.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            tempPhotoFile= new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
        }

        creationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Mycreation.class);
                startActivity(i);
            }
        });

        slideshowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker, or the permission request, starts first, and the interstitial is
                // shown over it only if one has finished loading.
                openImagePicker();
                if (AdManager.interstitialAd.isLoaded())
                    AdManager.interstitialAd.show();
            }
        });
        convertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each video tool follows this pattern: a single-selection picker whose listener
                // starts the tool screen with the picked path under "key". Convert, GIF, slow
                // motion, watermark and slideshow show an interstitial; trim, fast motion,
                // compress and add-MP3 log a click event instead; snapshot does neither.
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent intent = new Intent(getApplicationContext(), convert_mp3.class);
                        intent.putExtra("key", videoPath);
                        startActivity(intent);
                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
                if (AdManager.interstitialAd.isLoaded())
                    AdManager.interstitialAd.show();
            }
        });
        trimIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.logEvent(NewSplash.this, AdManager.adEventOnClick);

                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        // Putting the path in a Bundle and calling putExtras gives the target
                        // screen the same "key" extra that the other tools set with putExtra.
                        Bundle bundle = new Bundle();
                        bundle.putString("key", videoPath);
                        Intent i = new Intent(getApplicationContext(), TrimVideoActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
            }
        });

        gifIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent intent = new Intent(getApplicationContext(), Convert_gif.class);
                        intent.putExtra("key", videoPath);
                        startActivity(intent);

                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
                if (AdManager.interstitialAd.isLoaded())
                    AdManager.interstitialAd.show();
            }
        });

        fastMotionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               AdManager.logEvent(NewSplash.this, AdManager.adEventOnClick);
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent intent = new Intent(getApplicationContext(), Convert_FastMotion.class);
                        intent.putExtra("key", videoPath);
                        startActivity(intent);

                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
            }

        });

        slowMotionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent intent = new Intent(getApplicationContext(), Convert_SlowMotion.class);
                        intent.putExtra("key", videoPath);
                        startActivity(intent);

                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
                if (AdManager.interstitialAd.isLoaded())
                    AdManager.interstitialAd.show();
            }
        });

        compressIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.logEvent(NewSplash.this, AdManager.adEventOnClick);
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent i = new Intent(getApplicationContext(), Compress_Video.class);
                        i.putExtra("key", videoPath);
                        startActivity(i);

                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
            }
        });

        snapshotIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent i = new Intent(getApplicationContext(), SnapShotActivity.class);
                        i.putExtra("key", videoPath);
                        startActivity(i);

                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
            }
        });


        addMp3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdManager.logEvent(NewSplash.this, AdManager.adEventOnClick);
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent i = new Intent(getApplicationContext(), Add_Mp3.class);
                        i.putExtra("key", videoPath);
                        startActivity(i);
                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
            }
        });

        watermarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPicker.Builder(NewSplash.this, new VideoPicker.Listener() {
                    @Override
                    public void onVideoPicked(String videoPath) {
                        Intent i = new Intent(getApplicationContext(), Add_WaterMark.class);
                        i.putExtra("key", videoPath);
                        startActivity(i);

                    }
                }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
                if (AdManager.interstitialAd.isLoaded())
                    AdManager.interstitialAd.show();

            }
        });

        // Each slot opens the link of its mainApps entry in whatever app handles ACTION_VIEW for
        // it, but only when the network is reported available. Any exception, such as an index
        // past the end of a short list or no app for the link, is caught and ignored, so the click
        // does nothing.
        service1Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(6).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    // Shown instead of opening the link when no network is available.
                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(7).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(8).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service4Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(9).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service5Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(10).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service6Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(11).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service7Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(12).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });
        service8Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AdManager.isNetworkAvailable(NewSplash.this)) {
                    try {
                        Uri uri = Uri.parse(mainApps.get(13).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        NewSplash.this.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {

                    Toast.makeText(NewSplash.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }

    @Override
    protected void onDestroy() {
        // adView is static in AdManager and is shared, so it is destroyed here only when it
        // exists, before the activity itself is torn down.
        if (AdManager.adView != null) {
            AdManager.adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Matches the two registrations made in onResume; LocalBroadcastManager removes every
        // filter of this receiver with one unregister call.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case 1:
                // An empty result array, as when the prompt is interrupted, is ignored. On a write
                // grant the folders and the ffmpeg copy are made again, whether or not they
                // already exist.
                if (grantResults.length > 0) {
                    boolean permissionToWrite = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (permissionToWrite) {
                        Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
                        prepareDirectories();
                        createAppDirsInBackground();
                    }
                }
                break;
            case storagePermissionRequestCode:
                // Read access granted: the app folders are made, and the rest of the set is asked for.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The grant answers the read-only request sent by requestStoragePermission,
                    // which ensureStorageAccess or openImagePicker trigger.
                    prepareDirectories();
                    createAppDirsInBackground();
                    if (!hasAllPermissions()) {
                        requestPermission();
                    }
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is added once for each action; with onPause removing it, it is registered
        // only while the screen is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }
}
