/*
 * Receives the outcome of a pending call and forwards any unsuccessful status code to the media
 * channel, tagged with the request id given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class StatusResultCallback implements ResultCallback<Result> {
    private MediaClient.RequestHandler owner;
    private final long requestId;

    StatusResultCallback(MediaClient.RequestHandler owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public final void onResult(Result result) {
        // The cast assumes every result delivered here is a Status; any other Result type throws
        // ClassCastException.
        Status status = (Status) result;
        // Statuses for which isSuccess() returns true are not reported.
        if (!status.isSuccess()) {
            owner.client.mediaChannel.reportStatus(requestId, status.getStatusCode());
        }

    }
}
