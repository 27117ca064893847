package stubs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Stand-in for the phone's one external storage: Robolectric gives every test a new folder, but
 * the app keeps the storage root in static fields (VideoUtils) set once per run. Here every test
 * gets the same folder, target/sdcard, emptied first. Loaded by Robolectric through
 * src/test/resources/META-INF/services.
 */
public class SharedExternalStorage implements TestEnvironmentLifecyclePlugin {
    private static final Path SDCARD = Paths.get("target", "sdcard").toAbsolutePath();

    @Override
    public void onSetupApplicationState() {
        empty(SDCARD.toFile());
        SDCARD.toFile().mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(SDCARD);
    }

    private static void empty(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!Files.isSymbolicLink(child.toPath())) {
                    empty(child);
                }
                child.delete();
            }
        }
    }
}
