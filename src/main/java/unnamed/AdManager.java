package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

/**
 * Ads, app events, the network check and the feed addresses.
 * The ad part is a stand-in: no ad network can be had here, so banner and native containers stay
 * empty, the interstitial is never loaded and adView stays null. Events go to facebook-core's
 * AppEventsLogger; the network check asks ConnectivityManager. The feed and policy pages come
 * from one server, http://127.0.0.1:8089 unless the system property "videoeditor.server" names
 * another.
 */
public class AdManager {

    /**
     * Read once at class load; setting the property later doesn't change either URL.
     */
    public static final String server = System.getProperty("videoeditor.server", "http://127.0.0.1:8089");
    /** The app feed read by NewSplash and WelcomeActivity. */
    public static String appsUrl = server + "/apps.json";
    public static String policyUrl = server + "/policy.html";

    public static final String adEventOnCreate = "splash_open";
    public static final String adEventOnClick = "app_click";

    /**
     * All banner slots share one id, and both interstitial slots share one key, so the slots can't
     * be told apart by id.
     */
    public static final String bannerId = "banner";
    public static final String addMp3BannerId = bannerId;
    public static final String watermarkBannerId = bannerId;
    public static final String bannerAdUnitFast = bannerId;
    public static final String bannerAdUnitSlow = bannerId;
    public static final String bannerAdUnitGif = bannerId;
    public static final String adSlotPick = bannerId;
    public static final String adSlotPreview = bannerId;
    public static final String musicTabAdKey = "interstitial";
    public static final String videoMakerAdKey = musicTabAdKey;

    /** Stand-in of a loaded banner; none is ever loaded. */
    public static AdView adView;
    /** Stand-in of the shared interstitial: never loaded. */
    public static InterstitialAd interstitialAd = new InterstitialAd();

    public static class AdView {
        public void destroy() {
        }
    }

    public static class InterstitialAd {
        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }

        public void destroy() {
        }
    }

    public static void loadBanner(Activity activity, RelativeLayout container, String id) {
    }

    public static void loadBanner(Activity activity, LinearLayout container) {
    }

    public static void loadNative(Activity activity, LinearLayout container) {
    }

    /** Loads the interstitial of a slot; shown later only when loaded. */
    public static void loadAd(Activity activity, String key) {
    }

    public static void showAd(Activity activity, String key) {
        // This InterstitialAd's isLoaded always returns false, so nothing is shown.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    public static void logEvent(Context context, String event) {
        // Events logged before the Facebook SDK is initialized are dropped, not queued.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(context).logEvent(event);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active. isConnected is true only when
        // the link is usable now, not while it is still connecting.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
