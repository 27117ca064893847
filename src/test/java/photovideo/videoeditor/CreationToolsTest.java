/*
 * Robolectric tests that run each conversion screen on a real clip and check the file ffmpeg
 * writes. setUp installs ffmpeg and makes a 2-second 320x240 clip with audio in the cache folder.
 * Each test starts a tool screen on that clip, and run() clicks the tool's button, waits for the
 * screen to finish and returns the intent that opens Mycreation. output() takes the written path
 * from that intent's videofilename extra, and tab() and listed() open Mycreation on it to read
 * what each tab shows. Durations are compared with 0.1-second slack.
 */
package photovideo.videoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.VideoUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools that end in My creation, each run through its own button on a clip made with Debian's ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class CreationToolsTest {
    /**
     * These are the page positions of Mycreation's ViewPager, and tab() also builds the fragment
     * tag from them.
     */
    private static final int VIDEOS = 0, AUDIOS = 1, IMAGES = 2;
    private File dir;
    private File clip;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestMedia.installFfmpeg();
        // Inputs and the picked track are written here. The outputs go wherever each screen
        // chooses and are read back from the videofilename extra.
        dir = app.getCacheDir();
        // The expected values below rest on this clip being 2 seconds long and 320x240, so the
        // extracted audio and the GIF both last 2.0 seconds.
        clip = TestMedia.makeClip(dir, "clip.mp4", 2, 320, 240, true);
    }

    @Test
    public void extractAudioWritesTheTrackAlone() throws Exception {
        Intent creation = run(TestMedia.startWithKey(convert_mp3.class, clip.getPath()).get(), R.id.btnExtractAudio);
        File out = output(creation);
        assertTrue(TestMedia.hasStream(out, "a:0"));
        assertFalse(TestMedia.hasStream(out, "v:0"));
        // The audio keeps the clip's full 2 seconds.
        assertEquals(2.0, TestMedia.duration(out), 0.1);
        assertTrue(listed(creation, AUDIOS).contains(out.getPath()));
    }

    @Test
    public void gifIsAnAnimatedImage() throws Exception {
        Intent creation = run(TestMedia.startWithKey(Convert_gif.class, clip.getPath()).get(), R.id.gif);
        File out = output(creation);
        assertEquals("gif", TestMedia.probe(out, "v:0", "codec_name"));
        assertEquals(2.0, TestMedia.duration(out), 0.1);
        assertTrue(listed(creation, IMAGES).contains(out.getPath()));
    }

    @Test
    public void fastMotionPlaysTwiceAsFastByDefault() throws Exception {
        Intent creation = run(TestMedia.startWithKey(Convert_FastMotion.class, clip.getPath()).get(), R.id.btnFast);
        File out = output(creation);
        // The default speed doubles the rate, so 2 s of clip becomes 1.0 s.
        assertEquals(1.0, TestMedia.duration(out), 0.1);
        assertTrue(listed(creation, VIDEOS).contains(out.getPath()));
    }

    @Test
    public void slowMotionPlaysOneAndAHalfTimesAsLongByDefault() throws Exception {
        Intent creation = run(TestMedia.startWithKey(Convert_SlowMotion.class, clip.getPath()).get(), R.id.btnSlow);
        File out = output(creation);
        // The default slow factor is 1.5, so 2 s × 1.5 = 3.0 s.
        assertEquals(3.0, TestMedia.duration(out), 0.1);
        assertTrue(listed(creation, VIDEOS).contains(out.getPath()));
    }

    @Test
    public void compressGives320x240ByDefault() throws Exception {
        Intent creation = run(TestMedia.startWithKey(Compress_Video.class, clip.getPath()).get(), R.id.btnCompress);
        File out = output(creation);
        // Width and height come back one per line in the order asked, and 320x240 equals the
        // input's size.
        assertEquals("320\n240", TestMedia.probe(out, "v:0", "width,height"));
        assertTrue(listed(creation, VIDEOS).contains(out.getPath()));
    }

    @Test
    public void addMp3PutsThePickedTrackUnderTheVideo() throws Exception {
        // This clip has no audio stream, so any audio in the result comes from the picked track.
        File silent = TestMedia.makeClip(dir, "silent.mp4", 2, 320, 240, false);
        File track = new File(dir, "track.mp3");
        // One second of an 880 Hz sine wave as an MP3, made with ffmpeg's lavfi source.
        TestMedia.run(Arrays.asList("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "sine=frequency=880:duration=1", track.getPath()));
        // Enters the track in the media store so the content Uri handed back as the pick can be
        // resolved to a path.
        Uri row = TestMedia.enterInMediaStore(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new ContentValues(), track.getPath());

        Add_Mp3 screen = TestMedia.startWithKey(Add_Mp3.class, silent.getPath()).get();
        screen.findViewById(R.id.btnAddAudio).performClick();
        // The button starts a pick for a result, and receiveResult then feeds the stored row's Uri
        // back as if the user had chosen it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        Intent creation = run(screen, R.id.btnSave);
        File out = output(creation);
        assertTrue(TestMedia.hasStream(out, "v:0"));
        // The audio lasts 1.0 s though the video runs 2 s, so the track is used as it is and is
        // neither stretched nor looped.
        assertEquals(1.0, Double.parseDouble(TestMedia.probe(out, "a:0", "duration")), 0.1);
        assertTrue(listed(creation, VIDEOS).contains(out.getPath()));
    }

    /** Each radio choice gives its own speed: the setpts factors the screens build. */
    @Test
    public void speedTables() throws Exception {
        // A 4-second 64x48 clip without audio keeps the ten runs quick. Each expected length is 4
        // × factor; for example, rb3x gives 4 × 0.25 = 1.0 s fast and 4 × 2.5 = 10 s slow.
        File small = TestMedia.makeClip(dir, "small.mp4", 4, 64, 48, false);
        int[] radios = {R.id.rb1x, R.id.rb2x, R.id.rb3x, R.id.rb4x, R.id.rb5x};
        // fast[i] and slow[i] are the factors expected for radios[i]. With 0.1 s slack on a 4 s
        // clip, a factor only has to match within 0.025.
        double[] fast = {0.50, 0.33, 0.25, 0.20, 0.16};
        double[] slow = {1.5, 2, 2.5, 3, 3.5};
        for (int i = 0; i < radios.length; i++) {
            assertEquals(4 * fast[i], TestMedia.duration(output(chooseAndRun(Convert_FastMotion.class, small, radios[i], R.id.btnFast))), 0.1);
            assertEquals(4 * slow[i], TestMedia.duration(output(chooseAndRun(Convert_SlowMotion.class, small, radios[i], R.id.btnSlow))), 0.1);
        }
    }

    /** Each radio size gives an output of that frame size. */
    @Test
    public void sizeTable() throws Exception {
        int[] radios = {R.id.rb720, R.id.rb640, R.id.rb320};
        // Output sizes do not follow the 320x240 input: rb720 gives 720x480, which is larger than
        // the source.
        String[] sizes = {"720\n480", "640\n480", "320\n240"};
        for (int i = 0; i < radios.length; i++) {
            File out = output(chooseAndRun(Compress_Video.class, clip, radios[i], R.id.btnCompress));
            assertEquals(sizes[i], TestMedia.probe(out, "v:0", "width,height"));
        }
    }

    /** A missing input writes nothing; the dialog still closes and My creation opens, with nothing listed. */
    @Test
    public void missingInputWritesNothing() throws Exception {
        // gone.mp4 is never created in the cache folder.
        Intent creation = run(TestMedia.startWithKey(Compress_Video.class, new File(dir, "gone.mp4").getPath()).get(), R.id.btnCompress);
        assertFalse(output(creation).exists());
        assertTrue(listed(creation, VIDEOS).isEmpty());
    }

    /** Share on each My creation tab's row and on the results list's row; Delete removes a row only on YES. */
    @Test
    public void shareAndDeleteRows() throws Exception {
        // Makes one output per tab: a compressed video, an extracted audio and, last, a GIF whose
        // Mycreation intent is kept.
        File video = output(run(TestMedia.startWithKey(Compress_Video.class, clip.getPath()).get(), R.id.btnCompress));
        File audio = output(run(TestMedia.startWithKey(convert_mp3.class, clip.getPath()).get(), R.id.btnExtractAudio));
        Intent creation = run(TestMedia.startWithKey(Convert_gif.class, clip.getPath()).get(), R.id.gif);
        assertShares(tab(creation, VIDEOS), R.id.btnShare, video);
        assertShares(tab(creation, AUDIOS), R.id.btnShare, audio);
        assertShares(tab(creation, IMAGES), R.id.share, output(creation));
        // The compressed video also shows in FavouriteVideoActivity's list, and its share is
        // checked the same way.
        assertShares(Robolectric.buildActivity(FavouriteVideoActivity.class).setup().get()
                .findViewById(R.id.lstfavouriteVideo), R.id.btnShare, video);
        AdapterView<?> videos = tab(creation, VIDEOS);
        // No comes before Yes. After No, the file and its single row must remain, and Yes then
        // deletes both, leaving the count at 0.
        for (int answer : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            tapRow(videos, R.id.imgIcondelete);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer).performClick();
            // Runs the main looper so the work posted by the dialog click finishes before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(answer == DialogInterface.BUTTON_NEGATIVE, video.exists());
            assertEquals(answer == DialogInterface.BUTTON_NEGATIVE ? 1 : 0, videos.getAdapter().getCount());
        }
    }

    /** In an Image folder reached through a link, the media store delete is retried by absolute path: Delete still drops that row alone. */
    @Test
    public void deleteInALinkedImageFolderDropsOnlyThatRow() throws Exception {
        File pictures = new File(VideoUtils.rootPath, "Pictures");
        pictures.mkdirs();
        assertTrue(new File(pictures, "a.gif").createNewFile() && new File(pictures, "b.gif").createNewFile());
        File images = new File(VideoUtils.rootPath + VideoUtils.appFolder, VideoUtils.imageFolder);
        images.getParentFile().mkdirs();
        // The app's Image folder becomes a symbolic link to Pictures, so Mycreation's image tab
        // lists a.gif and b.gif through the link.
        Files.createSymbolicLink(images.toPath(), pictures.toPath());
        AdapterView<?> grid = tab(new Intent(), IMAGES);
        tapRow(grid, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only b.gif remains, under the link's path rather than Pictures'. This shows the first
        // row, a.gif, was removed and nothing else.
        assertEquals(Arrays.asList(new File(images, "b.gif").getPath()), ReflectionHelpers.getField(grid.getAdapter(), "paths"));
    }

    /** Clicks the screen's button, waits for it to finish, checks the dialog closed; returns the My creation intent. */
    private static Intent run(Activity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        // Waits up to 60000 ms for the screen to finish, so a tool that never finishes fails here.
        TestMedia.idleUntil(screen::isFinishing, 60000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Mycreation.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Starts the tool on the input, clicks one size or speed radio, then runs it the same way
     * run() does.
     */
    private static Intent chooseAndRun(Class<? extends Activity> screenClass, File input, int radio, int button) throws Exception {
        Activity screen = TestMedia.startWithKey(screenClass, input.getPath()).get();
        screen.findViewById(radio).performClick();
        return run(screen, button);
    }

    private static File output(Intent creation) {
        return new File(creation.getStringExtra("videofilename"));
    }

    /** The paths My creation's tab lists. */
    private static List<String> listed(Intent creation, int tab) {
        // Reads the adapter's private list by reflection. The audio tab's adapter keeps it in
        // items; the video and image adapters keep it in paths.
        return ReflectionHelpers.getField(tab(creation, tab).getAdapter(), tab == AUDIOS ? "items" : "paths");
    }

    /** My creation's list on the given tab. */
    private static AdapterView<?> tab(Intent creation, int tab) {
        Mycreation screen = Robolectric.buildActivity(Mycreation.class, creation).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Jumps to the tab without animation. The idle below lets the pager attach the page's
        // fragment before it is looked up.
        pager.setCurrentItem(tab, false);
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>. The
        // fragment's root view must itself be the list.
        return (AdapterView<?>) screen.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab).getView();
    }

    /** Taps a button on the list's first row. */
    private static void tapRow(AdapterView<?> list, int button) {
        // Calling getView with no recycled view inflates a fresh row bound to item 0, carrying the
        // click listeners the adapter sets.
        list.getAdapter().getView(0, null, list).findViewById(button).performClick();
    }

    /** Share on the list's first row opens the chooser for an ACTION_SEND of the file's media store entry. */
    private static void assertShares(AdapterView<?> list, int button, File file) {
        tapRow(list, button);
        // The chooser is started through the application, so it is read from the application's
        // shadow rather than the activity's.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must resolve, through the media store, back to the file's path.
        assertEquals(file.getPath(), VideoUtils.getPathFromUri(list.getContext(), uri));
    }
}
