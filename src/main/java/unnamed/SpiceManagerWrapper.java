package unnamed;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.SpiceService;

/**
 * Robospice's SpiceManager; shutdown() stops it.
 */
public class SpiceManagerWrapper extends SpiceManager {

    public SpiceManagerWrapper(Class<? extends SpiceService> spiceServiceClass) {
        super(spiceServiceClass);
    }

    public void shutdown() {
        shouldStop();
    }
}
