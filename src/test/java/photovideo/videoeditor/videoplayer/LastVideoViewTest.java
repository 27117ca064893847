/*
 * Drives the player screen under Robolectric. Most tests open it through play: it writes a
 * one-second clip into EditedVideo, marks the open as coming from the favourites list, starts the
 * activity with the clip's path, then fires the prepared callback with a chosen duration. The drag
 * helper sends a down, a move and an up to the video view, then runs pending main-looper work.
 * step turns 40 dp into pixels, so each swipe length counts a whole number of steps. play sets the
 * player, video and path fields that the helpers and asserts read, so it must run before drag or
 * step.
 */
package photovideo.videoeditor.videoplayer;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;

import photovideo.videoeditor.FavouriteVideoActivity;
import photovideo.videoeditor.R;
import photovideo.videoeditor.TestMedia;
import unnamed.AppState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LastVideoViewTest {
    /**
     * Set by play; step reads the screen density through it.
     */
    private Last_VideoView player;
    /**
     * The player's video view: drag sends touches here, and the asserts read its position and
     * playing state from it.
     */
    private CustomVideoView video;
    /**
     * Absolute path of the generated clip; the properties check looks for its parent folder in the
     * dialog text.
     */
    private String path;

    /** Opens the player the way the favourites list does, then lets the video report ready. */
    private void play(int durationMs) throws Exception {
        File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "EditedVideo"), "clip.mp4", 1, 160, 120, false);
        path = clip.getAbsolutePath();
        // The tests set this static flag before the activity starts; the MediaStore test sets it
        // false to open the player the other way.
        FavouriteVideoActivity.openedFromList = true;
        player = TestMedia.startWithKey(Last_VideoView.class, path).get();
        video = player.findViewById(R.id.video_view);
        ShadowVideoView shadow = shadowOf((android.widget.VideoView) video);
        // Confirms the key passed at start reached the video view unchanged.
        assertEquals(path, shadow.getVideoURIString());
        // The duration must be set before onPrepared fires, since the seek step and the end label,
        // 60000 ms shown as 01:00, come from it.
        shadow.setDuration(durationMs);
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    private void drag(float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 200;
        video.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Runs work the player posted while handling the gesture, so the asserts see its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float step() {
        // At density 1.0 one step is 40 px, so a 2.5-step drag is 100 px and counts as two whole
        // steps.
        return 40 * player.getResources().getDisplayMetrics().density;
    }

    @Test
    public void playsTheGivenFileAndSeeks() throws Exception {
        play(60000);
        assertTrue(video.isPlaying());
        assertEquals("clip.mp4", ((TextView) player.findViewById(R.id.songname)).getText().toString());
        assertEquals("01:00", ((TextView) player.findViewById(R.id.end)).getText().toString());

        // Next jumps 3000 ms forward from the start.
        player.findViewById(R.id.btnnext).performClick();
        assertEquals(3000, video.getCurrentPosition());
        // A swipe right of two steps seeks forward twice by duration/200; left once back.
        drag(2.5f * step(), 0);
        // With 60000 ms one step is 60000/200 = 300 ms, so 3000 + 2 × 300 = 3600; the 1.5-step
        // swipe left counts once: 3600 − 300 = 3300.
        assertEquals(3600, video.getCurrentPosition());
        drag(-1.5f * step(), 0);
        assertEquals(3300, video.getCurrentPosition());

        player.findViewById(R.id.puaseplay).performClick();
        assertFalse(video.isPlaying());
        player.findViewById(R.id.btnprevise).performClick();
        // Previous jumps back 3000 ms: 3300 − 3000 = 300, which the minutes:seconds label still
        // shows as 00:00.
        assertEquals(300, video.getCurrentPosition());
        assertEquals("00:00", ((TextView) player.findViewById(R.id.start)).getText().toString());
    }

    @Test
    public void opensTheMediaStoreRowWhenNotOpenedFromTheList() throws Exception {
        // The clip sits in Movies, not EditedVideo; only its MediaStore row ties it to the player.
        File clip = TestMedia.makeClip(new File(Environment.getExternalStorageDirectory(), "Movies"), "clip.mp4", 1, 160, 120, false);
        TestMedia.enterInMediaStore(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new ContentValues(), clip.getPath());
        FavouriteVideoActivity.openedFromList = false;
        // No album has been read yet, and the view intent carries no extras.
        AppState.albumName = null;
        // The ACTION_VIEW intent carries no path, so the asserted URI can only come from the
        // MediaStore row entered above.
        player = Robolectric.buildActivity(Last_VideoView.class, new Intent(Intent.ACTION_VIEW)).setup().get();
        video = player.findViewById(R.id.video_view);
        assertEquals(clip.getPath(), shadowOf((android.widget.VideoView) video).getVideoURIString());
    }

    @Test
    public void verticalSwipesStepTheVolumeAndTapsToggleTheBarsUnlessLocked() throws Exception {
        play(60000);
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        // Starts from a known volume so the step counts give exact results.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        drag(0, -2.5f * step());
        // The upward swipe of 2.5 steps raises the volume by two, 5 → 7; the downward 1.2-step
        // swipe lowers it by one, 7 → 6.
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(0, 1.2f * step());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The vertical swipes changed only the volume; the position stayed at 0.
        assertEquals(0, video.getCurrentPosition());

        View bottom = player.findViewById(R.id.linearlayoutbottm);
        // A zero-length drag is a tap, and each tap flips the bottom bar's visibility.
        drag(0, 0);
        assertEquals(View.GONE, bottom.getVisibility());
        drag(0, 0);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        player.findViewById(R.id.screenlock).performClick();
        drag(0, 0);
        // While locked, a tap leaves the bar hidden; only the unlock click brings it back.
        assertEquals(View.GONE, bottom.getVisibility());
        player.findViewById(R.id.unsreecnlock).performClick();
        assertEquals(View.VISIBLE, bottom.getVisibility());
    }

    @Test
    public void brightnessZoomAndPropertiesActOnThisWindowAndFile() throws Exception {
        play(65000);
        player.findViewById(R.id.btnplayerbrithness).performClick();
        SeekBar bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar12);
        bar.setProgress(51);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Progress 51 on a 0..255 scale gives a window brightness of 51/255 = 0.2.
        assertEquals(0.2f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        // Touched and released without a drag: the bar's start, the system brightness, stays.
        Settings.System.putInt(player.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 102);
        player.findViewById(R.id.btnplayerbrithness).performClick();
        bar = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar12);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // 102/255 = 0.4: the bar started at the system value, and releasing it applied that value
        // unchanged.
        assertEquals(0.4f, player.getWindow().getAttributes().screenBrightness, 0.001f);

        player.findViewById(R.id.zoominout).performClick();
        AlertDialog zoom = ShadowAlertDialog.getLatestAlertDialog();
        zoom.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The second zoom item sizes the video view to 350 by 350 pixels once the looper has run
        // the relayout.
        assertEquals(350, video.getWidth());
        assertEquals(350, video.getHeight());

        player.findViewById(R.id.btnpro).performClick();
        LinearLayout info = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        String file = ((TextView) info.getChildAt(1)).getText().toString();
        assertTrue(file, file.contains("clip.mp4") && file.contains(new File(path).getParent()));
        // The duration row ends in 0:01, the file's own length, not the 1:05 that the player's
        // 65000 ms would give.
        assertTrue(((TextView) info.getChildAt(3)).getText().toString().endsWith("0:01"));
    }
}
