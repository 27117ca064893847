/*
 * Shows a welcome screen with a grid of promoted apps, a continue button to NewSplash and a
 * privacy policy link, and asks for storage permission. The app list comes as JSON from
 * AdManager.appsUrl through LoadAppsTask, is split into two static lists, and is saved in default
 * SharedPreferences as Gson JSON. The saved grid list is shown when offline. A connectivity
 * receiver registered in initialize schedules a delayed refetch when a network appears, and
 * fetchDone and fetching are shared between it, scheduleFetch and the task to avoid repeat
 * downloads. With no network at start, the screen goes straight to NewSplash.
 */
package photovideo.videoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AppAdapter;
import unnamed.AppItem;
import unnamed.JsonFetcher;

public class WelcomeActivity extends Activity {
    /**
     * These lists are static, so they live as long as the process and survive recreation of this
     * activity. A non-empty appList is shown again without a new download.
     */
    public static ArrayList<AppItem> appList = new ArrayList<AppItem>();
    public static ArrayList<AppItem> moreAppList = new ArrayList<AppItem>();
    TextView policyText;
    GridView gridView;
    private RelativeLayout txtContinue;
    private AppAdapter adapter;
    /**
     * JSON keys read from each entry of the "data" array; a missing key makes getString throw and
     * ends parsing of the rest.
     */
    static String dataKey = "data";
    static String appNameKey = "app_name";
    static String appLinkKey = "app_link";
    static String appIconKey = "app_icon";
    static String accountLinkKey = "account_link";
    /**
     * Preference keys for the saved grid list and the saved extra list.
     */
    public static String prefAppList = "applistmain";
    public static String prefGridBack = "appgridback";
    BroadcastReceiver networkReceiver;
    boolean pendingReload = false;
    /**
     * Becomes true only when a download returns a non-null JSON object; the receiver resets it to
     * false so the next scheduled check may fetch again.
     */
    boolean fetchDone = false;
    // Set while a LoadAppsTask runs, so a scheduled fetch does not start a second one.
    boolean fetching = false;
    int retryCount = 0;


    /**
     * Reads the list saveList stored under prefName; returns null when nothing has been saved
     * under that key yet.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String prefName) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson converter = new Gson();
        String json = myPrefs.getString(prefName, null);
        Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        return converter.fromJson(json, type);
    }
    String permissionMessage = "Storage Permission required for this app" ;


    /**
     * Taps open the tapped app's link through ACTION_VIEW, but only while a network is up;
     * otherwise a toast asks the user to connect.
     */
    private void setupGrid() {
        gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                if (AdManager.isNetworkAvailable(WelcomeActivity.this)) {
                    try {
                        // The grid position is used as an index into appList. Any failure to
                        // open the link is ignored.
                        Uri uri = Uri.parse(appList.get(position).getLink().toString());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }

                } else {
                    Toast.makeText(WelcomeActivity.this, "Start Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void requestPermission() {
        // Request code 1 is the one onRequestPermissionsResult handles.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Binds the grid to the in-memory appList, filled by the latest download.
     */
    void showAppList(Context context) {
        adapter = new AppAdapter(context, appList);
        gridView.setAdapter(adapter);
    }

    /**
     * Binds the grid to the copy saved in preferences rather than appList; initialize checks that
     * copy is non-null before calling.
     */
    void showSavedList(Context context) {
        ArrayList<AppItem> savedApps = loadAppList(this, prefAppList);
        AppAdapter adapter = new AppAdapter(context, savedApps);
        gridView.setAdapter(adapter);

    }

    /**
     * After 4,000 ms, fetches only if no response has arrived yet, no download is running and a
     * network is up. If appList is already filled, it is just shown again. The Handler binds to
     * the calling thread's looper, which is the main thread when called from the receiver.
     */
    public void scheduleFetch(final Context context) {
        System.out.println("SA-okok");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!fetchDone) {
                    if (isNetworkAvailable(context)) {

                        try {



                            // onPreExecute sets fetching and clears appList, so during a download
                            // appList is empty and fetching blocks a second task.
                            if (appList.size() == 0 && !fetching) {
                                new LoadAppsTask(AdManager.appsUrl, context).execute();

                            } else {
                                showAppList(context);
                            }
                        } catch (Exception e) {

                        }


                    }
                }
            }
        }, 4000);
    }

    /**
     * Connected or connecting counts as available; no active network gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Stores the whole list as one Gson JSON string. commit writes synchronously, here on the main
     * thread, since parseItems runs from onPostExecute.
     */
    void saveList(Context context, ArrayList<AppItem> list, String prefName) {
        SharedPreferences myPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = myPrefs.edit();
        Gson converter = new Gson();
        String json = converter.toJson(list);
        editor.putString(prefName, json);
        editor.commit();
    }

    /**
     * True only when both read and write storage are granted; if either is missing, onCreate makes
     * the request.
     */
    public  boolean hasStoragePermissions() {
        int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readPermission == PackageManager.PERMISSION_GRANTED &&
                writePermission == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * The grid must be set up before any list is shown. When offline with an empty appList, the
     * last saved list is shown instead. The receiver registered below then triggers a fetch once a
     * connection appears.
     */
    public void initialize() {
        pendingReload = true;
        setupGrid();
        // A non-empty appList, kept in the static field from an earlier instance, is shown without
        // a download.
        if (appList.size() == 0) {
            if (isNetworkAvailable(this)) {
                new LoadAppsTask(AdManager.appsUrl, this).execute();
            } else {
                // Left false so a later scheduled check, once a network appears, will start a
                // download.
                fetchDone = false;
                ArrayList<AppItem> savedApps = loadAppList(this, prefAppList);
                if (savedApps != null) {
                    System.out.println("DD-" + savedApps);
                    showSavedList(this);
                }

            }
        } else {
            showAppList(this);
        }
        // Registered only when initialize runs, so onDestroy checks networkReceiver for null
        // before unregistering.
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }


    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // Online, Back opens Exit_Activity. Offline, a dialog confirms, and Yes finishes every
        // activity of this task's affinity and broadcasts "ACTION_CLOSE".
        if (AdManager.isNetworkAvailable(WelcomeActivity.this)) {
            Intent intent = new Intent(WelcomeActivity.this, Exit_Activity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else {
            AlertDialog.Builder builder = new AlertDialog.Builder(WelcomeActivity.this);
            builder.setTitle("Exit");
            builder.setMessage("Are You Sure You Want to Exit?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    try {
                        finishAffinity();
                        sendBroadcast(new Intent("ACTION_CLOSE"));
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    @Override
    protected void onDestroy() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The connectivity check decides the whole screen: offline, no layout is set, no views are
        // bound, and the app moves straight on to NewSplash.
        if(AdManager.isNetworkAvailable(WelcomeActivity.this)) {
            setContentView(R.layout.welcome_activity);
            AdManager.loadNative(WelcomeActivity.this, (LinearLayout) findViewById(R.id.native_ad_container));
            gridView = (GridView) findViewById(R.id.gridView1);
            txtContinue = (RelativeLayout) findViewById(R.id.txtContinue);
            txtContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent intent = new Intent(getApplicationContext(),NewSplash.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
            policyText = (TextView) findViewById(R.id.txt_policy);
            initialize();
            policyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (AdManager.isNetworkAvailable(WelcomeActivity.this)) {
                        Uri uri = Uri.parse(AdManager.policyUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                        startActivity(intent);
                    }
                }
            });
            SpannableString content = new SpannableString("Privacy Policy");
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            policyText.setText(content);
        }

        else {
            Intent intent = new Intent(getApplicationContext(), NewSplash.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        // The permission request runs on both paths, including right after starting NewSplash.
        if (!hasStoragePermissions()) {
            requestPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Only the first result, read storage, decides which toast shows. An empty array,
                // as after an interrupted request, shows nothing.
                if (grantResults.length > 0) {
                    boolean readPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;

                    if (readPermission) {
                         Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();

                    } else {
                         Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();
                    }

                }
                break;
        }
    }


    // Downloads the app list; the first six go to the grid, the rest are stored separately.
    class LoadAppsTask extends AsyncTask<String, String, JSONObject> {
        String url;
        JSONArray items = new JSONArray();
        Context context;

        LoadAppsTask(String url, Context context) {
            this.url = url;
            this.context = context;
        }

        /**
         * Runs on the worker thread through doInBackground, and fetches the url given to the
         * constructor, not the execute arguments, which are empty here.
         */
        protected JSONObject fetchJson(String... params) {
            return new JsonFetcher().fetch(url);
        }

        protected void parseItems(JSONObject json) {
            if (json != null) {
                // Set as soon as a response arrives, even if parsing then fails, so scheduled
                // checks stop fetching until the receiver resets it.
                fetchDone = true;
                try {
                    items = json.getJSONArray(dataKey);
                    // Each entry becomes one AppItem. Ten entries give six grid apps and none in
                    // moreAppList, since indices 6 to 13 are dropped.
                    for (int i = 0; i < items.length(); i++) {

                        AppItem appItem = new AppItem();
                        JSONObject jsonObject = items.getJSONObject(i);
                        String name = jsonObject.getString(appNameKey);
                        String link = jsonObject.getString(appLinkKey);
                        String account_link = jsonObject.getString(accountLinkKey);
                        String iconUrl = jsonObject.getString(appIconKey);

                        appItem.setName(name);
                        appItem.setLink(link);
                        appItem.setAccountLink(account_link);
                        appItem.setIconUrl(iconUrl);


                        // Items 0 to 5 go to the grid and items from 14 on, the exit screen's as
                        // in NewSplash, to moreAppList, so 20 items give 6 and 6. Each add
                        // rewrites the stored list. If a later item lacks a key and getString
                        // throws, the items before it stay saved.
                        if (i < 6) {
                            appList.add(appItem);
                            saveList(context, appList, prefAppList);

                        } else if (i > 13) {
                            moreAppList.add(appItem);
                            saveList(context, moreAppList, prefGridBack);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Called even when json is null or parsing stopped early, so the grid then shows
            // whatever appList holds, which may be nothing.
            showAppList(context);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            return fetchJson(strings);
        }

        @Override
        protected void onPostExecute(JSONObject appsJson) {
            // Cleared before parsing, so from here on a scheduled check may start a new download
            // if appList is still empty.
            fetching = false;
            parseItems(appsJson);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the calling thread inside execute, so fetching is already true
            // when execute returns.
            fetching = true;
            // Clearing both static lists first keeps a new download from appending to the previous
            // one.
            appList.clear();
            moreAppList.clear();

        }
    }


    /**
     * Listens for Wi-Fi state and connectivity broadcasts for as long as it stays registered.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstEvent = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            Log.d("Network Available ", "Flag No 11");

            if (firstEvent) {
                firstEvent = false;
                pendingReload = true;
                Log.d("Network Available ", "Flag No 22");
            }

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Devices without a radio of a given type return null for it
            if ((wifiNetwork != null && wifiNetwork.isAvailable()) || (mobileNetwork != null && mobileNetwork.isAvailable())) {
                Log.d("Network Available ", "Flag No 1");
                // isAvailable only says a network type could connect; the active-network check
                // confirms one is connected or connecting before scheduling.
                if (isNetworkAvailable(context)) {
                    Log.d("Network Available ", "Flag No 2");
                    scheduleFetch(context);
                    pendingReload = false;
                    // Reset after scheduling, but the check runs 4,000 ms later and sees false, so
                    // every qualifying broadcast queues another delayed check.
                    fetchDone = false;
                }
            }
        }
    }


}
