/*
 * Issues a plain request on the owner's media channel under owner.mLock, passing the inherited
 * listener to receive the reply.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

final class RequestSendOperation extends MediaClient.MediaOperation {
    private MediaClient owner;

    RequestSendOperation(MediaClient owner, GoogleApiClient client) {
        super(client);
        this.owner = owner;
    }

    @Override
    protected final void execute(ServiceClient client) {
        synchronized (owner.mLock) {
            try {
                owner.mediaChannel.sendRequest(listener);
            } catch (IOException e) {
                setResult(createFailedResult(new Status(2100)));
            }
        }
    }
}
