package photovideo.videoeditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AdManager;
import unnamed.FileUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start the app"): starts the launcher activity, or the one named by
 * -Dactivity with the path of -Dkey as its "key" extra (and the -Dphotos arranged for a slideshow),
 * prints the texts it shows and saves a screenshot under target/. Its name keeps it out of the plain
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Without -Dactivity this launcher intent is the one started; the branch below replaces
        // it.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            // A short name such as "Activity5" is enough; findActivity throws when no registered
            // activity matches.
            intent = new Intent().setClassName(context, findActivity(context, name));
        }
        if (System.getProperty("key") != null) {
            // Made absolute so the screen gets a path that does not depend on the test run's
            // working directory.
            intent.putExtra("key", new File(System.getProperty("key")).getAbsolutePath());
        }
        // The app feed: its stand-in runs at AdManager's address; with -Dfeed=off the device is
        // offline instead.
        FeedServer feed = null;
        if ("off".equals(System.getProperty("feed"))) {
            // With no active network the device reports itself offline, so no feed server is
            // started.
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        } else {
            // The port comes from AdManager.appsUrl, so the server listens where the app will
            // fetch from.
            feed = FeedServer.start(18, URI.create(AdManager.appsUrl).getPort());
        }
        // Must run before any ffmpeg work, so that FFmpegAndroid takes its x86 branch.
        TestMedia.reportX86();
        // -Dphotos: the app folders the photo picker makes, with the photos the arrange screen leaves
        // there for the slideshow makers (Activity5, Activity6).
        String[] photos = System.getProperty("photos", "").isEmpty() ? new String[0] : System.getProperty("photos").split(",");
        // Creates the app folders first so that the copies below have a cache folder to land in.
        FileUtils.createAppDirs();
        for (int i = 0; i < photos.length; i++) {
            // Photos are kept in the order given: the first becomes ".0.jpg", the second ".1.jpg",
            // and so on.
            FileUtils.copyFile(new File(photos[i]).getAbsolutePath(), FileUtils.getCacheDirPath() + "/." + i + ".jpg");
        }
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // A screen that shows nothing and hands on at once (the launcher offline): the next one
        // (the permission request's intent names no class).
        Intent next;
        // Started intents without a component are skipped; the loop stops at the first one with a
        // class, or at null.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        // The first screen is only replaced when it laid out no content of its own.
        if (next != null && ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0) {
            screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(screen, next).setup().get();
        }
        // Three seconds of real time, idling every 50 ms, so background work that posts to the
        // main looper can finish.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + screen.getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        File png = new File("target", "screenshot-" + screen.getSimpleName() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first draw starts the images' fade-in (on the paused clock); a second later they show.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot " + png.getAbsolutePath());
        // feed is null when -Dfeed=off, so there is nothing to stop.
        if (feed != null) {
            feed.stop();
        }
    }

    /** The registered activity whose name is, or ends with, the given name. */
    private static String findActivity(Context context, String name) throws Exception {
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // The "." prefix lets "Foo" match "x.Foo" but not "x.BarFoo"; the first match in
            // manifest order wins.
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no registered activity " + name);
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
