/*
 * Runs the slideshow flow under Robolectric, using the ffmpeg program found on the host's path to
 * make photos and audio and to probe or sample the resulting videos. Photos are either put in
 * MediaStore for the picker or written straight into EditedVideo/.Images, where the maker reads
 * them. The pick, arrange, maker, music and preview screens are then driven by taps, each started
 * intent being fed into the next screen. Because encoding happens asynchronously, each wait goes
 * through TestMedia.idleUntil on a condition such as the path the VideoView plays. setUp resets
 * static state first, so no test sees another's FFmpeg instance or chosen track.
 */
package photovideo.videoeditor.slideshow;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import photovideo.videoeditor.R;
import photovideo.videoeditor.TestMedia;
import photovideo.videoeditor.slideshow.gallerynew.ui.ToolbarView;
import unnamed.DragGridView;
import unnamed.MusicPlayer;
import unnamed.MusicTrack;
import unnamed.PathConstants;
import unnamed.PlayerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The slideshow: photos picked and arranged, the video made, music added, a frame burnt in, saved and previewed. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {
    private File root;

    @Before
    public void setUp() {
        TestMedia.reportX86();
        // Clearing FFmpeg's static instance field makes the library create its instance afresh in
        // this test.
        ReflectionHelpers.setStaticField(FFmpeg.class, "instance", null);
        // currentTrack is static; a track chosen in an earlier test would otherwise be joined to
        // this test's video.
        PlayerState.currentTrack = null;
        root = new File(Environment.getExternalStorageDirectory(), "EditedVideo");
    }

    @Test
    public void pickedPhotosArrangedMakeOneSlideEach() throws Exception {
        for (String colour : new String[]{"red", "lime", "blue", "white"}) {
            addPhoto("DCIM", colour);
        }
        PickImageActivity pick = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        final RecyclerView gallery = (RecyclerView) pick.findViewById(R.id.gallery_grid);
        // The gallery fills asynchronously, so the test waits up to 5 s for all four photos.
        TestMedia.idleUntil(() -> gallery.getAdapter().getItemCount() == 4, 5000);
        String[] picked = new String[4];
        for (int i = 0; i < 4; i++) {
            cell(gallery, i).performClick();
            // picked[i] holds the colour of the i-th pick, taken from its file name, so later
            // checks do not depend on the gallery's order.
            picked[i] = new File(pick.selectedPhotos.get(i).getPath()).getName().replace(".jpg", "");
        }
        assertTrue(((TextView) pick.findViewById(R.id.tv_selected_title)).getText().toString().contains("4"));
        pick.findViewById(R.id.mIconNext).performClick();

        Activity2 arrange = Robolectric.buildActivity(Activity2.class, next(pick)).setup().get();
        DragGridView grid = (DragGridView) arrange.findViewById(R.id.gridArrange);
        // Delete mode shows a delete button on each cell; layout is run so the grid has children
        // to tap.
        arrange.findViewById(R.id.btnDeleteMode).performClick();
        layout(arrange);
        // After this delete the order is picks 0, 2, 3, so child 1 is now pick 2.
        grid.getChildAt(1).findViewById(R.id.imgeDelDrop).performClick();   // the second pick goes
        layout(arrange);
        View third = grid.getChildAt(1), first = grid.getChildAt(0);        // the third is dragged onto the first
        // A long click starts the drag, and move and up over the first cell drop pick 2 there,
        // giving the order 2, 0, 3.
        grid.getOnItemLongClickListener().onItemLongClick(grid, third, 1, 1);
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, first.getLeft() + 5, first.getTop() + 5, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, first.getLeft() + 5, first.getTop() + 5, 0));
        arrange.findViewById(R.id.mIconNext).performClick();

        Intent toMaker = next(arrange);
        // The arranged photos are written as .0.jpg to .2.jpg; they are sorted because File.list
        // gives no fixed order.
        String[] written = new File(root, ".Images").list();
        Arrays.sort(written);
        assertEquals(Arrays.asList(".0.jpg", ".1.jpg", ".2.jpg"), Arrays.asList(written));
        openMaker(toMaker);
        File slide = new File(root, ".VideoTMP/.slide_video_tmp.mp4");
        // 0.5 photos a second: 3 photos, 3 frames, 6 seconds, in the arranged order
        assertEquals("3", TestMedia.probe(slide, "v:0", "nb_frames"));
        assertEquals(6.0, TestMedia.duration(slide), 0.05);
        // Each slide lasts 2 s, so samples at 0, 2 and 4 s hit one slide each: picked[2], then
        // picked[0], then picked[3].
        assertEquals(picked[2], colour(slide, 0, 300, 300));
        assertEquals(picked[0], colour(slide, 2, 300, 300));
        assertEquals(picked[3], colour(slide, 4, 300, 300));
    }

    /** A cell of the arrange grid reused for another photo shows that photo, not the one it was still loading. */
    @Test
    public void reusedArrangeCellShowsItsNewPhoto() throws Exception {
        // Writes .Images/.0.jpg, which is copied below as the source of all 40 photos.
        frames("red");
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < 40; i++) {   // more than the grid lays out, so the last two are loaded only here
            File copy = new File(root, i + ".jpg");
            Files.copy(new File(root, ".Images/.0.jpg").toPath(), copy.toPath());
            photos.add(copy.getPath());
        }
        Activity2 arrange = Robolectric.buildActivity(Activity2.class, new Intent().putStringArrayListExtra("ARRAY_IMAGE", photos)).setup().get();
        DragGridView grid = (DragGridView) arrange.findViewById(R.id.gridArrange);
        View last = grid.getAdapter().getView(39, null, grid);
        // Waits until photo 39 has loaded into a fresh cell, so its bitmap is available to compare
        // with later.
        TestMedia.idleUntil(() -> bitmap(last) != null, 10000);
        View cell = grid.getAdapter().getView(38, null, grid);    // photo 38 starts loading
        View other = grid.getAdapter().getView(38, null, grid);   // and a second cell waits for it too
        grid.getAdapter().getView(39, cell, grid);                 // the first cell reused for photo 39, kept in memory
        // Once the second cell shows photo 38, that load has finished. If it had still been
        // delivered to the reused cell, that cell would now show photo 38.
        TestMedia.idleUntil(() -> bitmap(other) != null, 10000);
        // assertSame holds only if the reused cell shows the very Bitmap object loaded for photo
        // 39.
        assertSame(bitmap(last), bitmap(cell));
    }

    @Test
    public void musicListedPlayedAppliedAndLoopedToTheVideo() throws Exception {
        // Three frames at a speed of 0.5 make a 6 s slide video.
        frames("red", "lime", "blue");
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
        File track = new File(dir, "it's tone.mp3");   // a quote in the path: the concat list must escape it
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=2.5", track.getPath());
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.TITLE, "Tone");
        values.put(MediaStore.Audio.Media.ARTIST, "Sine");
        // The 2500 ms duration is shown as "0:02" in the song row checked below.
        values.put(MediaStore.Audio.Media.DURATION, 2500);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        TestMedia.enterInMediaStore(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, track.getPath());
        // ShadowMediaPlayer needs media info registered for a data source before it can prepare
        // and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));

        Activity5 maker = openMaker(speed(0.5f));
        maker.findViewById(R.id.rlAddMusic).performClick();
        // The maker starts the music screen for a result. Its intent is used both to build that
        // screen and to hand the result back to the maker.
        ShadowActivity.IntentForResult pickMusic = shadowOf(maker).getNextStartedActivityForResult();
        org.robolectric.android.controller.ActivityController<MusicActivity> musicScreen =
                Robolectric.buildActivity(MusicActivity.class, pickMusic.intent).setup();
        MusicActivity music = musicScreen.get();
        final ListView songs = (ListView) music.findViewById(R.id.recycler_allSongs);
        TestMedia.idleUntil(() -> songs.getAdapter().getCount() == 1, 5000);
        View row = songs.getAdapter().getView(0, null, songs);
        assertEquals("Tone", ((TextView) row.findViewById(R.id.inflate_allsong_textsongname)).getText().toString());
        assertEquals("0:02 | Sine", ((TextView) row.findViewById(R.id.inflate_allsong_textsongArtisName_duration)).getText().toString());
        row.performClick();
        assertFalse(MusicPlayer.getInstance().isPaused());
        music.findViewById(R.id.btnApply).performClick();
        // Pausing the screen after Apply checks that leaving it does not resume the preview.
        musicScreen.pause();
        assertTrue("Apply stops the preview, leaving the screen does not restart it", MusicPlayer.getInstance().isPaused());
        assertEquals(Activity.RESULT_OK, shadowOf(music).getResultCode());

        // Handing back the music screen's result starts the join of the track with the slide
        // video.
        shadowOf(maker).receiveResult(pickMusic.intent, Activity.RESULT_OK, shadowOf(music).getResultIntent());
        final String withMusic = new File(root, ".VideoTMP/.audio_video_tmp.mp4").getPath();
        TestMedia.idleUntil(() -> withMusic.equals(videoPath(maker)), 60000);
        // the 2.5 s track is repeated past the 6 s video and cut to it
        assertTrue(TestMedia.hasStream(new File(withMusic), "a:0"));
        // At least three copies of the 2.5 s track (7.5 s) are needed to pass 6 s, so a 6 s audio
        // stream shows the loop was trimmed to the video.
        assertEquals(6.0, Double.parseDouble(TestMedia.probe(new File(withMusic), "a:0", "duration")), 0.1);
        assertEquals(6.0, TestMedia.duration(new File(withMusic)), 0.1);
    }

    @Test
    public void chosenFrameIsBurntIntoTheSavedVideoWhichThePreviewPlaysAndShares() throws Exception {
        frames("blue", "lime");
        Activity5 maker = openMaker(speed(0.5f));
        chooseFrame(maker, 1);   // the first frame of the list: theme_frame1, a red border
        File saved = save(maker, "My show");
        // The typed name "My show" is saved with its space dropped, as Myshow.mp4.
        assertEquals(new File(root, "Myshow.mp4"), saved);
        // Pixel (5,300) lies near the left edge, in the border, while (300,300) shows the photo
        // under it.
        assertEquals("red", colour(saved, 0, 5, 300));
        assertEquals("blue", colour(saved, 0, 300, 300));
        // At 2 s the second slide, lime, is showing.
        assertEquals("lime", colour(saved, 2, 300, 300));

        Intent toPreview = new Intent(RuntimeEnvironment.getApplication(), PreviewVideoActivity.class)
                .putExtra(PathConstants.newPathKey, saved.getPath());
        PreviewVideoActivity preview = Robolectric.buildActivity(PreviewVideoActivity.class, toPreview).setup().get();
        assertEquals(saved.getPath(), videoPath(preview));
        preview.findViewById(R.id.btnShareMore).performClick();
        // The share button starts a chooser, and the actual share intent travels inside it as
        // EXTRA_INTENT.
        Intent share = next(preview).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void activity6LoopsTheMusicAndSavesTheTappedThemeFrameOnTheVideo() throws Exception {
        frames("blue", "lime");
        // Activity6 is built without an intent and therefore without a speed extra; the test waits
        // until it plays its slide video.
        final Activity6 maker = waitForSlide(Robolectric.buildActivity(Activity6.class).setup().get());
        File track = new File(Environment.getExternalStorageDirectory(), "it's tone.mp3");   // looped through a concat list
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=0.5", track.getPath());
        // pickTrack sets the track as PlayerState.currentTrack directly, so the music screen is
        // skipped.
        pickTrack(maker, new MusicTrack(2, 0, "Sine", "Tone", track.getPath(), "", "500"));
        final String withMusic = new File(root, ".VideoTMP/.audio_video_tmp.mp4").getPath();
        TestMedia.idleUntil(() -> withMusic.equals(videoPath(maker)), 60000);
        cell((RecyclerView) maker.findViewById(R.id.recycler_frame_video), 1).performClick();   // theme_frame1, a red border
        // Waits for the maker's private isFrame field to turn true, read by reflection.
        TestMedia.idleUntil(() -> ReflectionHelpers.getField(maker, "isFrame"), 10000);
        File saved = save(maker, "six");
        assertEquals("red", colour(saved, 0, 5, 300));
        assertEquals("blue", colour(saved, 0, 300, 300));
        // The saved video keeps its audio stream after the frame is burnt in.
        assertTrue(TestMedia.hasStream(saved, "a:0"));
    }

    @Test
    public void aTrackWhoseJoinFailsLeavesTheMakersUsableAndTheVideoIsSavedWithoutIt() throws Exception {
        frames("blue", "lime");
        // The failure path is checked on Activity5 first and then on Activity6. After it,
        // Activity6 must still be able to save.
        failTrack(openMaker(speed(0.5f)));
        Activity6 six = waitForSlide(Robolectric.buildActivity(Activity6.class).setup().get());
        failTrack(six);
        File saved = save(six, "plain");
        assertEquals("blue", colour(saved, 0, 300, 300));
    }

    @Test
    public void musicScreenLeftWhilePlayingPausesThePreviewAndClosingReleasesIt() {
        MusicTrack track = new MusicTrack(1, 0, "Sine", "Tone", "/tone.mp3", "", "2500");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track.getPath()), new ShadowMediaPlayer.MediaInfo(2500, 0));
        // play returns true here because media info was registered for this track's path above.
        assertTrue(MusicPlayer.getInstance().play(track));
        org.robolectric.android.controller.ActivityController<MusicActivity> screen = Robolectric.buildActivity(MusicActivity.class).setup();
        // Pausing the screen pauses the playing preview, and destroying it leaves the track
        // inactive.
        screen.pause();
        assertTrue(MusicPlayer.getInstance().isPaused());
        screen.stop().destroy();
        assertFalse(MusicPlayer.getInstance().isActive(track));
    }

    @Test
    public void toolbarTitleTapDoesNothingAndABackLambdaStaysSet() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        music.findViewById(R.id.mTitle).performClick();   // no screen sets a title listener
        final boolean[] back = {false};
        ((ToolbarView) music.findViewById(R.id.mMainToolbar)).setOnBackClickListener(() -> back[0] = true);
        // The toolbar is given the lambda only, and no other reference stays in use. Forcing a
        // collection before the tap checks that the listener is still set.
        System.gc();
        music.findViewById(R.id.mIconBack).performClick();
        assertTrue(back[0]);
    }

    @Test
    public void onePhotoMakesOneSlideThatEnds() throws Exception {
        frames("red");
        openMaker(speed(0.5f));
        File slide = new File(root, ".VideoTMP/.slide_video_tmp.mp4");
        // One photo at 0.5 photos a second gives one frame lasting 2 s.
        assertEquals("1", TestMedia.probe(slide, "v:0", "nb_frames"));
        assertEquals(2.0, TestMedia.duration(slide), 0.05);
    }

    @Test
    public void noneTakesTheFrameOffAndASavedVideoIsNotAskedForAgain() throws Exception {
        frames("blue");
        Activity5 maker = openMaker(speed(0.5f));
        chooseFrame(maker, 1);
        chooseFrame(maker, 0);   // "none"
        File saved = save(maker, "plain");
        // After "none" the edge pixel shows the blue photo, not a border.
        assertEquals("blue", colour(saved, 0, 5, 300));
        maker.onBackPressed();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After a save, the back dialog has no No button and shows the exit warning text.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnNo).getVisibility());
        assertEquals(maker.getString(R.string.exit_warning), ((TextView) dialog.findViewById(R.id.txtTittle)).getText().toString());
    }

    @Test
    public void galleryTapsPickAndDropClearEmptiesAndBackClosesTheAlbumList() throws Exception {
        addPhoto("Camera", "red");
        addPhoto("Screens", "blue");
        PickImageActivity pick = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        final RecyclerView gallery = (RecyclerView) pick.findViewById(R.id.gallery_grid);
        TestMedia.idleUntil(() -> gallery.getAdapter().getItemCount() == 2, 5000);
        cell(gallery, 0).performClick();
        cell(gallery, 1).performClick();
        cell(gallery, 0).performClick();   // picked already: dropped
        assertEquals(1, pick.selectedPhotos.size());
        // The strip of selected photos follows the same list and shows one photo.
        assertEquals(1, ((RecyclerView) pick.findViewById(R.id.rc_selected_photos)).getAdapter().getItemCount());

        pick.findViewById(R.id.gallery_album).performClick();   // the album list: "All photos" and two albums
        assertEquals(3, gallery.getAdapter().getItemCount());
        // While the album list is open, back closes it instead of finishing the screen, and the
        // two photos return.
        pick.onBackPressed();
        assertFalse(pick.isFinishing());
        assertEquals(2, gallery.getAdapter().getItemCount());
        pick.findViewById(R.id.gallery_album).performClick();
        // Position 0 is "All photos", so position 2 is the second album, which holds one photo.
        cell(gallery, 2).performClick();   // one album: its photo only
        assertEquals(1, gallery.getAdapter().getItemCount());

        pick.findViewById(R.id.btn_clear).performClick();
        assertEquals(0, pick.selectedPhotos.size());
        assertTrue(((TextView) pick.findViewById(R.id.tv_selected_title)).getText().toString().contains("0"));
        pick.findViewById(R.id.mIconNext).performClick();
        // With nothing picked, next starts no screen.
        assertEquals(null, shadowOf(pick).getNextStartedActivity());
    }

    // helpers

    /** Taps a tile of the Theme list and waits until its picture is laid over the video. */
    private static void chooseFrame(Activity5 maker, int position) throws Exception {
        final android.widget.ImageView border = (android.widget.ImageView) maker.findViewById(R.id.iv_video_border);
        // Clearing the drawable first makes the wait below see the newly chosen frame rather than
        // one left from an earlier choice.
        border.setImageDrawable(null);
        cell((RecyclerView) maker.findViewById(R.id.recycler_frame_video), position).performClick();
        TestMedia.idleUntil(() -> border.getDrawable() != null, 10000);
    }

    /** Add music, the track chosen in the music screen, Apply. */
    private static void pickTrack(Activity maker, MusicTrack track) {
        maker.findViewById(R.id.rlAddMusic).performClick();
        // getNextStartedActivity consumes the music intent, so later checks of started activities
        // do not see it.
        Intent pick = shadowOf(maker).getNextStartedActivity();
        // The track is set before the result is delivered, because the maker reads
        // PlayerState.currentTrack while handling it; the result carries an empty intent.
        PlayerState.currentTrack = track;
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent());
    }

    /** A listed track, shorter than the video, whose file is gone: its join fails and the progress dialog closes. */
    private static void failTrack(Activity maker) throws Exception {
        String gone = new File(Environment.getExternalStorageDirectory(), "gone.mp3").getPath();
        // The toast count is taken first, so the wait below detects a toast shown after the join
        // fails.
        final int toasts = ShadowToast.shownToastCount();
        pickTrack(maker, new MusicTrack(1, 0, "Sine", "Gone", gone, "", "500"));
        TestMedia.idleUntil(() -> ShadowToast.shownToastCount() > toasts, 60000);
        assertEquals("Merge video fail", ShadowToast.getTextOfLatestToast());
        // The progress dialog is a private field, read by reflection; it must be closed after the
        // failure.
        assertFalse(((Dialog) ReflectionHelpers.getField(maker, "progressDialog")).isShowing());
    }

    /** Save in the toolbar, a name typed: the saved file, once the preview is opened with it. */
    private static File save(Activity maker, String name) throws Exception {
        maker.findViewById(R.id.mIconMenu).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(name);
        // Confirming the name starts the save. The test waits up to 60 s until the preview screen
        // is started, peeking so the intent is still there to be taken.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        final ShadowActivity shadow = shadowOf(maker);
        TestMedia.idleUntil(() -> shadow.peekNextStartedActivity() != null, 60000);
        Intent preview = shadow.getNextStartedActivity();
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        return new File(preview.getStringExtra(PathConstants.newPathKey));
    }

    /** The numbered frames Activity2 leaves for the maker, one colour each. */
    private void frames(String... colours) throws Exception {
        File images = new File(root, ".Images");
        images.mkdirs();
        for (int i = 0; i < colours.length; i++) {
            // The files are named .0.jpg, .1.jpg and so on, as Activity2 writes them in the first
            // test.
            photo(new File(images, "." + i + ".jpg"), colours[i]);
        }
    }

    private static Intent speed(float speed) {
        return new Intent(RuntimeEnvironment.getApplication(), Activity5.class).putExtra(Activity2.EXTRA_SPEED, speed);
    }

    /** Opens the maker and waits until it plays the video it made. */
    private Activity5 openMaker(Intent intent) throws Exception {
        return waitForSlide(Robolectric.buildActivity(Activity5.class, intent).setup().get());
    }

    /** Waits until the maker plays the video it made. */
    private <T extends Activity> T waitForSlide(T maker) throws Exception {
        final String slide = new File(root, ".VideoTMP/.slide_video_tmp.mp4").getPath();
        TestMedia.idleUntil(() -> slide.equals(videoPath(maker)), 60000);
        return maker;
    }

    private static String videoPath(Activity activity) {
        return shadowOf((VideoView) activity.findViewById(R.id.videoView)).getVideoPath();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measuring the window at 480x800 and laying it out gives grids and lists real child views
        // and view holders to tap.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** The photo an arrange cell shows, null while it shows none. */
    private static Bitmap bitmap(View cell) {
        Drawable shown = ((ImageView) cell.findViewById(R.id.item_img)).getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    private static View cell(RecyclerView list, int position) {
        // Layout is run first so that a view holder exists for the requested position.
        layout((Activity) list.getContext());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A one-colour photo in MediaStore, in the given folder (album). */
    private void addPhoto(String album, String colour) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), album);
        dir.mkdirs();
        File photo = photo(new File(dir, colour + ".jpg"), colour);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, photo.getName());
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ContentValues data = new ContentValues();
        // The path and the album (bucket) name are set through an update after the insert. The
        // gallery groups photos into albums by the bucket name.
        data.put(MediaStore.Images.Media.DATA, photo.getPath());
        data.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, data, null, null);
    }

    /** red, lime, blue or white: the main colour of the pixel at x,y, second s. */
    private static String colour(File video, double s, int x, int y) throws Exception {
        // Seeks to second s, takes one frame, crops it to the single pixel at x,y, and writes it
        // as raw rgb24 to stdout, which is exactly three bytes.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(s), "-i", video.getPath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-f", "rawvideo", "-").start();
        byte[] rgb = new byte[3];
        try (InputStream in = p.getInputStream()) {
            assertEquals(3, in.read(rgb));
        }
        // Masking with 255 turns Java's signed bytes into values from 0 to 255.
        int r = rgb[0] & 255, g = rgb[1] & 255, b = rgb[2] & 255;
        // White is tested first because it is high in all three channels; for example 255,0,0
        // gives "red". Any other mix is returned as "r,g,b", so a failed assertion shows the
        // values.
        return r > 200 && g > 200 && b > 200 ? "white" : r > 200 ? "red" : g > 200 ? "lime" : b > 200 ? "blue" : r + "," + g + "," + b;
    }

    /** A 320x240 picture of one colour. */
    private static File photo(File file, String colour) throws Exception {
        ffmpeg("-f", "lavfi", "-i", "color=c=" + colour + ":s=320x240", "-frames:v", "1", file.getPath());
        return file;
    }

    private static void ffmpeg(String... args) throws Exception {
        // -y overwrites existing output, and -v error limits the log to errors.
        java.util.List<String> cmd = new java.util.ArrayList<>(Arrays.asList("ffmpeg", "-y", "-v", "error"));
        cmd.addAll(Arrays.asList(args));
        // inheritIO sends ffmpeg's errors to the test output, and a non-zero exit code fails the
        // test.
        assertEquals(0, new ProcessBuilder(cmd).inheritIO().start().waitFor());
    }
}
