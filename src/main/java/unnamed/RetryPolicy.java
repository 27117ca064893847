package unnamed;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * onRetry changes state, so the getters report values after the last retry.
 */
public interface RetryPolicy {
	/**
     * Prepares for the next retry.
     * @param e The error of the last attempt.
     */
   public void onRetry(SpiceException e);

    /** Returns the current backoff delay. */
   public long getBackoffMs();

    /** Returns the number of retries left for this policy. */
   public int getRetryCount();
}
