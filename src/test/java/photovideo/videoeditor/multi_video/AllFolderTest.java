/*
 * Drives the folder picker against files created under external storage. The helpers write empty
 * or playable videos, open the screen and tap the folder row with a given name, and tap grid cells
 * to pick videos. AllFolder.selectedPaths is a static list shared by the screen and these tests,
 * so it is emptied before each test. One test checks which folders are listed and what count they
 * show, and that picks enter the strip in tap order. The other scrolls the strip, removes a pick
 * with its cross, then presses next and waits for one saved file per remaining pick.
 */
package photovideo.videoeditor.multi_video;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import photovideo.videoeditor.R;
import photovideo.videoeditor.TestMedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllFolderTest {
    private final File root = Environment.getExternalStorageDirectory();
    private AllFolder screen;
    private GridView grid;

    @Before
    public void clearPicks() {
        // Because selectedPaths is static, picks left over from an earlier test would otherwise
        // shift the sizes and indexes asserted here.
        AllFolder.selectedPaths.clear();
    }

    /**
     * Creates an empty file, which is enough for the folder list to count it by its name.
     */
    private void video(String folder, String name) throws Exception {
        File file = new File(new File(root, folder), name);
        file.getParentFile().mkdirs();
        file.createNewFile();
    }

    /**
     * Makes one real one-second clip, then copies it seven times as v1.mp4 to v7.mp4, so a folder
     * started with v0.mp4 holds eight decodable videos.
     */
    private void clip(String folder, String name) throws Exception {
        File clip = TestMedia.makeClip(new File(root, folder), name, 1, 160, 120, false);
        for (int i = 1; i < 8; i++) {
            Files.copy(clip.toPath(), new File(clip.getParentFile(), "v" + i + ".mp4").toPath());
        }
    }

    /** Opens the screen, then the folder named as a tap on its row does; gives the count its row shows. */
    private String openFolder(String name) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        screen = Robolectric.buildActivity(AllFolder.class).setup().get();
        ListView folders = screen.findViewById(R.id.list);
        String count = null;
        // Every row is checked against the name. On a match its count is read and the row is
        // tapped; if no row matches, null is returned and no folder is opened.
        for (int i = 0; i < folders.getAdapter().getCount(); i++) {
            View row = folders.getAdapter().getView(i, null, folders);
            if (name.equals(((TextView) row.findViewById(R.id.txt)).getText().toString())) {
                count = ((TextView) row.findViewById(R.id.size)).getText().toString();
                shadowOf(folders).performItemClick(i);
            }
        }
        grid = screen.findViewById(R.id.gridView);
        return count;
    }

    private void pick(int position) {
        // The grid cell is tapped with no view, using the position as the id. Idling the main
        // looper lets work the tap posted, such as the strip update, run before the asserts.
        grid.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsVideoFoldersThenPicksAFoldersVideosIntoTheStrip() throws Exception {
        video("Movies", "a.mp4");
        video("Movies", "b.mp4");
        video("Movies", "notes.txt");
        video("Clips", "c.mp4");
        new File(root, "Empty").mkdirs();
        // Only Movies and Clips hold .mp4 files, and notes.txt is not counted. Movies therefore
        // shows 2, and the list has two rows with no row for Empty.
        assertEquals("2", openFolder("Movies"));
        assertEquals(2, ((ListView) screen.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getCount());

        // Picking position 1 before 0 shows that selectedPaths keeps tap order rather than grid
        // order.
        pick(1);
        pick(0);
        assertEquals(grid.getAdapter().getItem(1), AllFolder.selectedPaths.get(0));
        assertEquals(grid.getAdapter().getItem(0), AllFolder.selectedPaths.get(1));
        assertEquals(2, ((HorizontalListView) screen.findViewById(R.id.hlvCustomList)).getChildCount());
        assertTrue(((TextView) screen.findViewById(R.id.selcectphoto)).getText().toString().endsWith("(2)"));
    }

    /** Natively, as on the phone, a video file decodes to no image. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScrolledStripRemovesTheTappedPickAndNextSavesAFramePerPick() throws Exception {
        clip("Movies", "v0.mp4");
        openFolder("Movies");
        for (int i = 0; i < 8; i++) {
            pick(i);
        }
        ArrayList<String> picked = new ArrayList<>(AllFolder.selectedPaths);
        HorizontalListView strip = screen.findViewById(R.id.hlvCustomList);
        // The drag distances are measured in rows, using the width of the first strip row.
        int rowWidth = strip.getChildAt(0).getWidth();
        // Dragged left by two and a half rows: the third pick is the first row in view.
        long t = SystemClock.uptimeMillis();
        // The touch is made four pixels above the strip's bottom edge, so it lands inside the
        // strip.
        float y = strip.getHeight() - 4;
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 3 * rowWidth, y, 0));
        // The finger moves from 3 rows to half a row, a drag of 2.5 rows. Picks 0 and 1 leave the
        // view, and pick 2 becomes the strip's first child.
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, rowWidth / 2, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, rowWidth / 2, y, 0));
        // getChildAt(0) is the first visible child, not adapter position 0, so this cross removes
        // picked.get(2).
        strip.getChildAt(0).findViewById(R.id.cross).performClick();
        assertEquals(7, AllFolder.selectedPaths.size());
        assertFalse(AllFolder.selectedPaths.contains(picked.get(2)));

        screen.findViewById(R.id.next).performClick();
        // Saving runs off the test thread, so the test waits up to 10 s until the screen empties
        // selectedPaths. It then expects the files video0.mp4 to video6.mp4 under PhotoVideoTest,
        // one per remaining pick.
        TestMedia.idleUntil(() -> AllFolder.selectedPaths.isEmpty(), 10000);
        for (int i = 0; i < 7; i++) {
            assertTrue(new File(root, "PhotoVideoTest/video" + i + ".mp4").length() > 0);
        }
    }
}
