/*
 * Sends a request's custom JSON data, with its request id and length, over the owner's media
 * channel as a media operation. It holds the owner's lock for the send and turns a thrown send
 * into a failed result.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.zzayr;

import java.io.IOException;

import org.json.JSONObject;

final class CustomDataSendOperation extends MediaClient.MediaOperation {
    private int dataLength;
    private MediaClient owner;
    private long requestId;
    private JSONObject customData;

    CustomDataSendOperation(MediaClient owner, GoogleApiClient client, long requestId, int dataLength, JSONObject customData) {
        super(client);
        this.owner = owner;
        this.requestId = requestId;
        this.dataLength = dataLength;
        this.customData = customData;
    }

    @Override
    protected final void execute(ServiceClient service) {
        synchronized (owner.mLock) {
            try {
                owner.mediaChannel.sendCustomData(listener, requestId, dataLength, customData);
            } catch (IOException | zzayr e) {
                // Both exception types are caught, so execute never throws; instead the operation
                // completes with status code 2100.
                setResult(createFailedResult(new Status(2100)));
            }
        }
    }
}
