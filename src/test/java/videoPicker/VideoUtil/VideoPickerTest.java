/*
 * Checks the video picker end to end, and its album query on its own. Rows enter the Robolectric
 * MediaStore with a path, a modification date and a duration, either for real generated clips or
 * for bare paths. The picker opens the way a host activity would open it: through
 * VideoPicker.Builder, then by building the intent that show starts. Before each test, the
 * picker's OfflineSpiceService is bound to a live binder. The list and text helpers read the
 * RecyclerViews of the album and browse fragments by tag, and the tests poll them with
 * TestMedia.idleUntil until the expected rows are laid out.
 */
package videoPicker.VideoUtil;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.IBinder;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import photovideo.videoeditor.R;
import photovideo.videoeditor.TestMedia;
import unnamed.VideoAlbumFragment;
import unnamed.VideoBrowseFragment;
import unnamed.VideoPickerEvents;
import unnamed.VideoPickerUtils;
import videoPicker.VideoModel.VideoAlbumEntry;
import videoPicker.VideoUi.VideoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPickerTest {

    /** A MediaStore video row as the phone's scanner leaves it: _data is set by update. */
    private static void addVideo(String path, long dateModified, Long durationMs) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateModified);
        // DURATION may be null here, as for a row the scanner left without one; the path is passed
        // to enterInMediaStore, not put in these values.
        values.put(MediaStore.Video.Media.DURATION, durationMs);
        TestMedia.enterInMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, path);
    }

    private static File addClip(String folder, String name, long dateModified) throws Exception {
        File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), folder), name, 1, 160, 120, false);
        // The duration is the clip's measured length in seconds × 1000, rounded, so a one-second
        // clip is listed as 0:01.
        addVideo(clip.getPath(), dateModified, Math.round(TestMedia.duration(clip) * 1000));
        return clip;
    }

    /** The list of the picker's fragment with that tag, or null while it isn't shown. */
    private static RecyclerView list(VideoPickerActivity picker, String tag) {
        Fragment fragment = picker.getSupportFragmentManager().findFragmentByTag(tag);
        View view = fragment == null ? null : fragment.getView();
        // Returns null both when no fragment has the tag and when its view is not built yet, so
        // callers can poll safely; a fragment's view is either the list itself or holds it as
        // images_list.
        return view == null ? null : view instanceof RecyclerView ? (RecyclerView) view : (RecyclerView) view.findViewById(R.id.images_list);
    }

    private static String text(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // call this for shown positions.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The phone creates the picker's robospice service when the picker binds to it. */
    @Before
    public void bindSpiceService() {
        Application app = RuntimeEnvironment.getApplication();
        // onBind on a started service yields the binder that the picker's bindService call will
        // receive.
        IBinder binder = Robolectric.setupService(OfflineSpiceService.class).onBind(null);
        // This maps the service's component to that binder, so Robolectric connects the picker's
        // bind request to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, OfflineSpiceService.class), binder);
    }

    @Test
    public void pickingAVideoHandsItsPathToTheListener() throws Exception {
        addClip("DCIM/Camera", "older.mp4", 1000);
        // Camera's newest date, 3000, beats Trips' 2000, so Camera is listed first, and newer.mp4
        // leads inside it.
        File newer = addClip("DCIM/Camera", "newer.mp4", 3000);
        addClip("Movies/Trips", "sea.mp4", 2000);

        final String[] picked = new String[1];
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoPicker.Builder(hub, new VideoPicker.Listener() {
            @Override
            public void onVideoPicked(String videoPath) {
                picked[0] = videoPath;
            }
        }, R.style.AppTheme2).setPickMode(VideoPicker.PickMode.SINGLE_IMAGE).build().show();
        // show only starts the picker from the host; the test builds that started intent into a
        // live picker activity.
        Intent started = shadowOf(hub).getNextStartedActivity();
        final VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, started).setup().get();

        // Polls until both album rows are laid out, giving up at the 20000 limit.
        TestMedia.idleUntil(() -> list(picker, VideoAlbumFragment.TAG).getChildCount() == 2, 20000);
        RecyclerView albums = list(picker, VideoAlbumFragment.TAG);
        assertEquals("Camera", text(albums, 0, R.id.album_name));
        assertEquals("2", text(albums, 0, R.id.album_count));
        assertEquals("Trips", text(albums, 1, R.id.album_name));
        assertEquals("1", text(albums, 1, R.id.album_count));

        // Clicking Camera opens the browse fragment, whose two videos run newest first.
        albums.getChildAt(0).performClick();
        TestMedia.idleUntil(() -> list(picker, VideoBrowseFragment.TAG) != null
                && list(picker, VideoBrowseFragment.TAG).getChildCount() == 2, 10000);
        RecyclerView videos = list(picker, VideoBrowseFragment.TAG);
        assertEquals("newer.mp4", text(videos, 0, R.id.txtName));
        assertEquals("older.mp4", text(videos, 1, R.id.txtName));
        assertEquals("0:01", text(videos, 0, R.id.txtDuration));

        videos.getChildAt(0).performClick();
        // Picking the first video hands newer.mp4's path to the listener and finishes the picker.
        assertEquals(newer.getPath(), picked[0]);
        assertTrue(picker.isFinishing());
    }

    /** A reload opens the captured album, also when its row lies below the rows laid out. */
    @Test
    public void reloadOpensTheCapturedAlbumBelowTheShownRows() throws Exception {
        for (int i = 0; i < 8; i++) {
            // Eight one-video albums dated 1000 to 1007; captured_images, at 500, sorts ninth and
            // last.
            addVideo("/sdcard/Album" + i + "/v.mp4", 1000 + i, 1000L);
        }
        addVideo("/sdcard/captured_images/c.mp4", 500, 1000L);   // the oldest: the last album
        Activity hub = Robolectric.buildActivity(Activity.class).setup().get();
        new VideoPicker.Builder(hub, path -> { }, R.style.AppTheme2).build().show();
        final VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        TestMedia.idleUntil(() -> list(picker, VideoAlbumFragment.TAG).getChildCount() > 0, 20000);
        // Fewer than nine laid-out rows shows the captured album's row is off screen.
        assertTrue(list(picker, VideoAlbumFragment.TAG).getChildCount() < 9);

        EventBus.getDefault().post(new VideoPickerEvents.ReloadAlbumsEvent());
        TestMedia.idleUntil(() -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed posts from the
            // reload can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return list(picker, VideoBrowseFragment.TAG) != null && list(picker, VideoBrowseFragment.TAG).getChildCount() == 1;
        }, 20000);
        // The one video shown is c.mp4, so the album opened is captured_images.
        assertEquals("c.mp4", text(list(picker, VideoBrowseFragment.TAG), 0, R.id.txtName));
    }

    @Test
    public void albumsAreFoldersNewestFirst() {
        addVideo("/sdcard/DCIM/Camera/a.mp4", 1000, 4000L);
        addVideo("/sdcard/Movies/b.mp4", 3000, 61000L);
        addVideo("/sdcard/DCIM/Camera/c.mp4", 2000, 5000L);
        addVideo("/sdcard/Movies/d.mp4", 500, null);
        // Two folders named Camera under different parents, plus Movies with one row lacking a
        // duration; by newest date the albums order as Movies (3000), DCIM/Camera (2000),
        // Backup/Camera (100).
        addVideo("/sdcard/Backup/Camera/e.mp4", 100, 1000L);

        ArrayList<VideoAlbumEntry> albums = VideoPickerUtils.findAlbums(RuntimeEnvironment.getApplication(), null);
        // Rows are grouped by full folder path, so five rows make three albums.
        assertEquals(3, albums.size());
        assertEquals("Movies", albums.get(0).name);
        assertEquals("/sdcard/Movies/b.mp4", albums.get(0).latest.path);
        // 61000 ms is formatted as 1:01.
        assertEquals("1:01", albums.get(0).entries.get(0).duration);
        // a row the scanner left without a duration is listed at 0:00
        assertEquals("/sdcard/Movies/d.mp4", albums.get(0).entries.get(1).path);
        assertEquals("0:00", albums.get(0).entries.get(1).duration);
        assertEquals("Camera", albums.get(1).name);
        assertEquals("/sdcard/DCIM/Camera/c.mp4", albums.get(1).entries.get(0).path);
        // Within an album, entries run newest first: c at 2000 comes before a at 1000.
        assertEquals("/sdcard/DCIM/Camera/a.mp4", albums.get(1).entries.get(1).path);
        // a folder of the same name elsewhere is an album of its own
        assertEquals("Camera", albums.get(2).name);
        // Backup/Camera holds only e.mp4, and its date of 100 puts it last.
        assertEquals(1, albums.get(2).entries.size());
    }

    @Test
    public void anEmptyLibraryHasNoAlbums() {
        // With no MediaStore rows, findAlbums returns an empty list, not null.
        assertTrue(VideoPickerUtils.findAlbums(RuntimeEnvironment.getApplication(), null).isEmpty());
    }
}
