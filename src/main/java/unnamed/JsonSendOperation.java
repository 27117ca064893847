/*
 * Sends a JSON object over the owner's media channel as a media operation, failing the operation
 * with status code 2100 when the send throws.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzayr;

import java.io.IOException;

import org.json.JSONObject;

final class JsonSendOperation extends MediaClient.MediaOperation {
    private MediaClient owner;
    private JSONObject json;

    JsonSendOperation(MediaClient owner, GoogleApiClient client, JSONObject json) {
        super(client);
        this.owner = owner;
        this.json = json;
    }

    @Override
    protected final void execute(ServiceClient service) {
        // Takes the same owner.mLock the other send operations use, so sends on the channel run
        // one at a time.
        synchronized (owner.mLock) {
            try {
                owner.mediaChannel.sendJson(listener, json);
            } catch (IOException | zzayr e) {
                setResult(createFailedResult(new Status(2100)));
            }
        }
    }
}
