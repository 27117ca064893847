/*
 * Wraps a single Status as a media result; the operation passed to the constructor is not kept.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusResult implements MediaClient.MediaResult {
    private Status status;

    StatusResult(MediaClient.MediaOperation operation, Status status) {
        this.status = status;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
