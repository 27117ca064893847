/*
 * Base listener with empty callbacks, so subclasses override only the CallbackTask events they
 * need.
 */
package unnamed;

public class TaskListener {
    public void onStart() {

    }

    public void onComplete() {

    }

    public void onCancelled() {

    }

    public void onCancelledResult(boolean result) {

    }
}
