/*
 * Tests the saved-videos screen, which lists files in FileUtils.getRootDirPath(). The saved helper
 * writes either a real clip of the given length or an empty file there, then sets its modification
 * time, so each test controls both the listed order and the shown length. One test expects only
 * the three .mp4 files, newest first, with lengths for the real clips. The other deletes the only
 * video through its row's overflow menu and the confirm dialog, and expects the empty view.
 */
package photovideo.videoeditor.slideshow;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

import photovideo.videoeditor.R;
import photovideo.videoeditor.TestMedia;
import unnamed.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Activity4Test {

    /** A saved clip of the given seconds (an empty file when 0). */
    private void saved(String name, long modified, int seconds) throws Exception {
        // makeClip writes into the same folder under the same name, so both branches produce the
        // file at this path.
        File file = new File(FileUtils.getRootDirPath(), name);
        if (seconds > 0) {
            TestMedia.makeClip(file.getParentFile(), name, seconds, 160, 120, false);
        } else {
            file.createNewFile();
        }
        // The time is set after the file is written, because writing would otherwise leave the
        // current time; the newest-first order rests on these values.
        file.setLastModified(modified);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSavedVideosNewestFirst() throws Exception {
        saved("Trip.mp4", 1000000000000L, 2);
        saved("Party.mp4", 1300000000000L, 3);
        saved("Walk.mp4", 1100000000000L, 0);
        // notes.txt is the newest file but is not a video, and it must stay out of the three
        // listed rows.
        saved("notes.txt", 1400000000000L, 0);
        Activity4 screen = Robolectric.buildActivity(Activity4.class).setup().get();
        // Idling the main looper lets the list load and lay out its rows before getChildAt is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.video_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Party", text(list.getChildAt(0), R.id.title));
        assertEquals("0:03", text(list.getChildAt(0), R.id.count));
        // Walk is an empty file, so only its title and place between Party and Trip are checked,
        // not its length.
        assertEquals("Walk", text(list.getChildAt(1), R.id.title));
        assertEquals("Trip", text(list.getChildAt(2), R.id.title));
        assertEquals("0:02", text(list.getChildAt(2), R.id.count));
    }

    @Test
    public void deletingTheLastVideoThroughItsMenuLeavesTheEmptyView() throws Exception {
        saved("Trip.mp4", 1000000000000L, 2);
        Activity4 screen = Robolectric.buildActivity(Activity4.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(R.id.video_list);
        list.getChildAt(0).findViewById(R.id.overflow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The overflow tap opens a popup window whose content is a ListView; item 1 of that menu
        // is the entry that leads to the delete confirmation.
        ListView menu = (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, 1, 1);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes the file, and with the list now empty the screen shows its empty
        // view.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(new File(FileUtils.getRootDirPath(), "Trip.mp4").exists());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }
}
