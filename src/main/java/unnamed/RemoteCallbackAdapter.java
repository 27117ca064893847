/*
 * Turns request-listener callbacks into results on one media operation.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class RemoteCallbackAdapter implements RequestListener {
    private MediaClient.MediaOperation operation;

    RemoteCallbackAdapter(MediaClient.MediaOperation operation) {
        this.operation = operation;
    }

    @Override
    public void onRequestCompleted(long requestId, int statusCode, Object attachments) {
        JSONObject jsonData = null;
        // Attachments that are not a JSONObject, including null, leave the result's data null.
        if (attachments instanceof JSONObject) {
            jsonData = (JSONObject) attachments;
        }
        operation.setResult(new MediaClient.DataResult(new Status(statusCode), jsonData));
    }

    @Override
    public void onRequestFailed(long requestId) {
        // A failed request completes the operation with status code 2103, distinct from the 2100
        // used when a send throws.
        operation.setResult(operation.createFailedResult(new Status(2103)));
    }
}
