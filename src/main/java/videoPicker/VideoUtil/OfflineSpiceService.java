package videoPicker.VideoUtil;

import android.app.Application;
import android.content.Context;

import com.octo.android.robospice.SpiceService;
import com.octo.android.robospice.networkstate.NetworkStateChecker;
import com.octo.android.robospice.persistence.CacheManager;

/**
 * RoboSpice service for the picker's requests, which read the phone's media database: they need no
 * network and no cache.
 */
public class OfflineSpiceService extends SpiceService {

    /**
     * With no persisters added to this cache manager, request results are not cached.
     */
    @Override
    public CacheManager createCacheManager(Application application) {
        return new CacheManager();
    }

    @Override
    protected NetworkStateChecker getNetworkStateChecker() {
        return new NetworkStateChecker() {
            @Override
            public boolean isNetworkAvailable(Context context) {
                // Always reports a network, so RoboSpice runs these requests even when the device
                // is offline.
                return true;
            }

            @Override
            public void checkPermissions(Context context) {
            }
        };
    }
}
