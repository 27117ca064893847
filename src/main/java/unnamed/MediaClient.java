package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.zzayr;

import java.io.IOException;

import org.json.JSONObject;

/** The media client that the send operations run against: a lock, its channel, and the results they set. */
class MediaClient {
    final Object mLock = new Object();
    Channel mediaChannel;

    /** The media channel: sends a request and answers the listener by request id. */
    interface Channel {
        void sendJson(RequestListener listener, JSONObject json) throws IOException, zzayr;

        void sendCustomData(RequestListener listener, long requestId, int dataLength, JSONObject customData) throws IOException, zzayr;

        void sendRequest(RequestListener listener) throws IOException;

        void reportStatus(long requestId, int statusCode);
    }

    interface MediaResult extends Result {
    }

    /**
     * customData is stored, but only the status is exposed here.
     */
    static class DataResult implements MediaResult {
        private final Status status;
        private final JSONObject customData;

        DataResult(Status status, JSONObject customData) {
            this.status = status;
            this.customData = customData;
        }

        @Override
        public Status getStatus() {
            return status;
        }
    }

    abstract static class MediaOperation extends BasePendingResult<MediaResult> {
        /**
         * Each operation owns one adapter, bound to itself when the operation is created.
         */
        final RemoteCallbackAdapter listener = new RemoteCallbackAdapter(this);

        MediaOperation(GoogleApiClient client) {
            super(client);
        }

        /**
         * Subclasses send their request through the given client.
         */
        protected abstract void execute(ServiceClient client);

        @Override
        protected MediaResult createFailedResult(Status status) {
            // BasePendingResult uses this when the operation fails or is cancelled, so the result
            // carries only the status.
            return new StatusResult(this, status);
        }
    }

    /** Reports a status back on the channel of the client it belongs to. */
    static class RequestHandler {
        MediaClient client;
    }
}
