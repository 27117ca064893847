package unnamed;

import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * Each retry scales the delay by a fixed multiplier; with the default multiplier of 1.0 the delay
 * stays at 2500 ms for all three retries.
 */
public class BackoffRetryPolicy implements RetryPolicy{
	 /** The number of retries left. */
	 private int retryCount = 3;

	 /** The current backoff delay. */
	 private long backoffMs = 2500;
	
	 /** The multiplier applied to the delay after each retry. */
	 private float backoffMultiplier = 1.0F;
	
	 public BackoffRetryPolicy() {
	     this(3, 2500, 1.0F);
	 }
	
	/**
	  * Constructs a new retry policy using the specified values.
	  * @param retryCount The number of retries allowed
	  * @param backoffMs The delay before the first retry
	  * @param backoffMultiplier A multiplier to apply to the delay for backoff
	  */
	 public BackoffRetryPolicy(int retryCount, long backoffMs, float backoffMultiplier) {
	     this.retryCount = retryCount;
	     this.backoffMs = backoffMs;
	     this.backoffMultiplier = backoffMultiplier;
	 }

	 /**
	  * Prepares for the next retry by decrementing the retry count and applying a backoff to the delay.
	  * @param e The error of the last attempt.
	  */
	 @Override
	 public void onRetry(SpiceException e) {
	     // Nothing stops the count going below zero if onRetry is called more often than allowed.
	     retryCount--;
	     // The float product is truncated back to long, e.g. 2500 * 1.5 = 3750, then 5625.
	     backoffMs *= backoffMultiplier;
	 }

	 /** Returns the current backoff delay. */
	 @Override
	 public long getBackoffMs() {
	     return backoffMs;
	 }

	 /**
	  * Returns current retry count.
	  * @return The number of retries left.
	  */
	 @Override
	 public int getRetryCount() {
	     return retryCount;
	 }
}
