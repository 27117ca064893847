/*
 * Bundles a Custom Tabs service interface, the client callback and the service's component for one
 * session. sendRequest passes a likely-URL hint to mayLaunchUrl together with this session's
 * callback. getBinder and getComponentName expose the callback's binder and the component to code
 * in this package.
 */
package unnamed;

import android.support.customtabs.ICustomTabsService;
import android.support.customtabs.ICustomTabsCallback;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

public final class ServiceSession {
    private final Object mLock = new Object();
    private final ComponentName componentName;
    private final ICustomTabsService service;
    private final ICustomTabsCallback callback;

    /**
     * The constructor is package-private, so sessions are created only from inside this package.
     */
    ServiceSession(ICustomTabsService service, ICustomTabsCallback  callback,
                   ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }

    // Forwards the request to the remote service; a failed remote call counts as not submitted.
    public boolean sendRequest(Uri url, Bundle extras,
                               List<Bundle> otherLikelyBundles) {
        boolean isSubmitted = false;

        try {
            isSubmitted = service.mayLaunchUrl(callback, url, extras, otherLikelyBundles);
        } catch (RemoteException e) {

        }

        return isSubmitted;
    }

    IBinder getBinder() {
        return callback.asBinder();
    }

    ComponentName getComponentName() {
        return componentName;
    }
}
