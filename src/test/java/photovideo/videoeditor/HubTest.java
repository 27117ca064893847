/*
 * Robolectric tests of the launcher, hub, Exit and picker screens against a local feed of 18
 * promoted apps named App 1 to App 18. The feed is split between screens: the launcher grid takes
 * 6, the hub's eight slots take the next 8 (App 7 to App 14) and Exit takes the last 4, so 6 + 8 +
 * 4 = 18. The launcher's six and Exit's four are saved for when the feed fails. startFeed points
 * AdManager at the feed and empties the static app lists before each test. The helpers read grid
 * names, wait for the hub's last slot and cut the network.
 */
package photovideo.videoeditor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AdManager;
import unnamed.VideoAlbumFragment;
import unnamed.VideoBrowseFragment;
import unnamed.VideoUtils;
import videoPicker.VideoUi.VideoPickerActivity;
import videoPicker.VideoUtil.OfflineSpiceService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HubTest {

    static final String READ = Manifest.permission.READ_EXTERNAL_STORAGE;
    Application app;
    FeedServer feed;

    @Before
    public void startFeed() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Serves 18 entries. The second argument is a port, which the network test reuses on
        // restart so that AdManager.appsUrl stays valid.
        feed = FeedServer.start(18, 0);
        AdManager.appsUrl = feed.url();
        // the lists are static: a new process starts with them empty
        WelcomeActivity.appList.clear();
        NewSplash.mainApps.clear();
        NewSplash.gridApps.clear();
        // Storage and phone-state access are granted up front so the screens do not stop to ask.
        // The storage test denies them again itself.
        shadowOf(app).grantPermissions(READ, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopFeed() {
        feed.stop();
    }

    static Intent next(Activity from, Class<?> expected) {
        // The intent is returned so the test can build the started screen from it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The names a grid shows, row by row as its adapter draws them. */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = grid.getAdapter();
        // An adapter that is not yet set gives an empty list, which lets idleUntil poll before the
        // download ends.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((TextView) adapter.getView(i, null, grid).findViewById(R.id.appname)).getText().toString());
        }
        return names;
    }

    NewSplash startHub(Intent intent) throws Exception {
        NewSplash hub = Robolectric.buildActivity(NewSplash.class, intent).setup().get();
        TextView lastSlot = hub.findViewById(R.id.txtS_8);
        // Waits up to 20 seconds for the eighth slot's text, so tests start after the hub has
        // filled its slots from the feed. With the feed down, this wait would time out.
        TestMedia.idleUntil(() -> lastSlot.getText().length() > 0, 20000);
        return hub;
    }

    void goOffline() {
        // A null active network makes the screens see the device as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherShowsPromotedAppsAndContinueOpensHub() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GridView grid = welcome.findViewById(R.id.gridView1);
        TestMedia.idleUntil(() -> names(grid).size() == 6, 20000);
        // The launcher shows the feed's first six, in feed order.
        assertEquals(Arrays.asList("App 1", "App 2", "App 3", "App 4", "App 5", "App 6"), names(grid));

        welcome.findViewById(R.id.txtContinue).performClick();
        NewSplash hub = startHub(next(welcome, NewSplash.class));
        // the hub's eight slots show the entries after the launcher's six
        assertEquals("App 7", ((TextView) hub.findViewById(R.id.txtS_1)).getText().toString());
        // Eight slots after the launcher's six end at entry 6 + 8 = 14.
        assertEquals("App 14", ((TextView) hub.findViewById(R.id.txtS_8)).getText().toString());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.serivce_8).getVisibility());
        // the launcher's saved six are not overwritten by the hub's save
        assertEquals(6, WelcomeActivity.loadAppList(app, WelcomeActivity.prefAppList).size());
    }

    @Test
    public void networkEventsStartOneDownloadAndLeavingUnregisters() throws Exception {
        // the first download fails; the feed is back when two network events come in a row
        String url = feed.url();
        feed.stop();
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridView1);
        // The grid's adapter is set even after a failed download, so waiting for it means that
        // attempt is over.
        TestMedia.idleUntil(() -> grid.getAdapter() != null, 20000);
        // Restarts on the same port, so AdManager.appsUrl still points at the feed.
        feed = FeedServer.start(18, java.net.URI.create(url).getPort());
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        }
        // Advances the main looper clock by four seconds, letting any delayed work from the two
        // broadcasts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestMedia.idleUntil(() -> names(grid).size() >= 6, 20000);
        long end = System.currentTimeMillis() + 1000;
        // An extra second of real time gives any second download time to change the grid before
        // its size is checked.
        TestMedia.idleUntil(() -> System.currentTimeMillis() > end, 2000);
        assertEquals(6, names(grid).size());

        controller.pause().stop().destroy();
        // Destroying the launcher must leave no receiver for connectivity changes.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.net.conn.CONNECTIVITY_CHANGE")).isEmpty());
    }

    @Test
    public void offlineLauncherGoesStraightToHub() {
        goOffline();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        next(welcome, NewSplash.class);
        // There is no grid at all, because the offline launcher never sets the layout that holds
        // it.
        assertNull(welcome.findViewById(R.id.gridView1));
    }

    @Test
    public void hubTileOpensPickerAndPickedVideoReachesTool() throws Exception {
        // A 1-second 160x120 clip without audio under DCIM/Camera, so the album list has one row.
        File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), "clip.mp4", 1, 160, 120, false);
        ContentValues values = new ContentValues();
        // Sets the modification date and length for the clip's media store row.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, 1000);
        values.put(MediaStore.Video.Media.DURATION, 1000);
        TestMedia.enterInMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, clip.getPath());
        // Makes a bind to OfflineSpiceService return the binder of a service set up here, so the
        // picker's RoboSpice requests can run.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineSpiceService.class),
                Robolectric.setupService(OfflineSpiceService.class).onBind(null));

        NewSplash hub = Robolectric.buildActivity(NewSplash.class).setup().get();
        // The compress tile opens the picker first, not the tool.
        hub.findViewById(R.id.compress).performClick();
        VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, next(hub, VideoPickerActivity.class)).setup().get();
        TestMedia.idleUntil(() -> list(picker, VideoAlbumFragment.TAG).getChildCount() == 1, 20000);
        // Tapping the album makes the picker swap in VideoBrowseFragment. That fragment exists
        // only after the transaction commits, which is why the wait below checks for null.
        list(picker, VideoAlbumFragment.TAG).getChildAt(0).performClick();
        TestMedia.idleUntil(() -> list(picker, VideoBrowseFragment.TAG) != null
                && list(picker, VideoBrowseFragment.TAG).getChildCount() == 1, 10000);
        // Tapping the video calls onVideoSelected, which passes the path to the picker's listener;
        // the hub then starts the compress tool.
        list(picker, VideoBrowseFragment.TAG).getChildAt(0).performClick();

        Intent tool = next(hub, Compress_Video.class);
        // The picked file's path reaches the tool in its key extra.
        assertEquals(clip.getPath(), tool.getStringExtra("key"));
        // The tool must set up from that intent without throwing.
        Robolectric.buildActivity(Compress_Video.class, tool).setup();
    }

    static RecyclerView list(VideoPickerActivity picker, String tag) {
        Fragment fragment = picker.getSupportFragmentManager().findFragmentByTag(tag);
        View view = fragment == null ? null : fragment.getView();
        // Returns null until the fragment and its view exist. The list is either the fragment's
        // root or its images_list child.
        return view == null ? null : view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) view.findViewById(R.id.images_list);
    }

    @Test
    public void backOnHubOpensExitAndNoReturnsToHub() throws Exception {
        NewSplash hub = startHub(null);
        hub.onBackPressed();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class, next(hub, Exit_Activity.class)).setup().get();
        // Exit shows the feed's entries after the hub's slots, shuffled
        List<String> shown = names((GridView) exit.findViewById(R.id.list_exit));
        // Exit shows four entries: the feed's last ones after the hub's App 7 to App 14. Their
        // order is not checked.
        assertEquals(4, shown.size());
        assertTrue(shown.containsAll(Arrays.asList("App 15", "App 16", "App 17", "App 18")));

        exit.findViewById(R.id.btnno).performClick();
        Intent back = next(exit, NewSplash.class);
        // The intent carries exactly these two flags, so the existing hub is brought back rather
        // than a second one being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void feedIsSplitBetweenScreensAndKeptForExit() throws Exception {
        // a hub start, then a later launcher start: each screen's saved list keeps its own part
        startHub(null);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TestMedia.idleUntil(() -> names((GridView) welcome.findViewById(R.id.gridView1)).size() == 6, 20000);
        // The later launcher start still saves only its own six.
        assertEquals(6, WelcomeActivity.loadAppList(app, WelcomeActivity.prefAppList).size());
        // The hub saved the four entries after its slots, starting from App 15.
        assertEquals("App 15", NewSplash.readAppList(app, NewSplash.gridListPrefKey).get(0).getName());
        assertEquals(4, NewSplash.readAppList(app, NewSplash.gridListPrefKey).size());

        // the feed fails: the hub's slots stay hidden, Exit shows the saved apps and opens the tapped one
        feed.stop();
        // Built directly rather than with startHub, whose wait for slot text would time out with
        // the feed down.
        NewSplash hub = Robolectric.buildActivity(NewSplash.class).setup().get();
        assertEquals(View.INVISIBLE, hub.findViewById(R.id.serivce_1).getVisibility());
        hub.onBackPressed();
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class, next(hub, Exit_Activity.class)).setup().get();
        GridView grid = exit.findViewById(R.id.list_exit);
        // Read from the saved list, the exact order App 15 to App 18 is asserted, unlike on the
        // online Exit screen.
        assertEquals(Arrays.asList("App 15", "App 16", "App 17", "App 18"), names(grid));
        grid.performItemClick(null, 1, 1);
        // Tapping a row opens its link with ACTION_VIEW.
        Intent open = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("/app/15"));
        exit.findViewById(R.id.btnMore).performClick();
        assertTrue(shadowOf(exit).getNextStartedActivity().getDataString().endsWith("/more"));

        // offline, a tap only asks for a connection
        goOffline();
        grid.performItemClick(null, 0, 0);
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertEquals("Start Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageAccessIsAskedAndFoldersMadeOnGrant() throws Exception {
        // Denying storage before start makes the hub ask for it while it starts.
        shadowOf(app).denyPermissions(READ, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewSplash hub = startHub(null);
        // one request at a time: storage first
        assertEquals(222, shadowOf(hub).getLastRequestedPermission().requestCode);
        File output = new File(VideoUtils.baseDirectory + "/" + VideoUtils.appFolder);
        // Deletes the output folder tree deepest path first, so each folder is empty when removed.
        // This lets the test see whether the grant creates the folder again.
        java.nio.file.Files.walk(output.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        assertTrue(!output.exists());
        shadowOf(app).grantPermissions(READ);
        // The grant result for request 222 is what creates the folder.
        hub.onRequestPermissionsResult(222, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(output.isDirectory());
        // then the rest of the set
        assertEquals(1, shadowOf(hub).getLastRequestedPermission().requestCode);

        // the slideshow tile asks for storage (with the reason first, once refused) and opens when granted
        shadowOf(app).denyPermissions(READ);
        // With a rationale due, the tile first shows a dialog, and its positive button leads to
        // the storage request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
        hub.findViewById(R.id.slideshow).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(222, shadowOf(hub).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(READ);
        // With storage now granted, the same tile opens the image picker directly.
        hub.findViewById(R.id.slideshow).performClick();
        next(hub, photovideo.videoeditor.slideshow.PickImageActivity.class);
    }
}
