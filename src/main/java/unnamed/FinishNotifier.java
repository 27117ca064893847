/*
 * Runnable that calls onFinish on the owner's callback when run, skipping the call if that
 * callback is null.
 */
package unnamed;

final class FinishNotifier implements Runnable {
    private CallbackRelay owner;

    FinishNotifier(final CallbackRelay owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onFinish();
        }
    }
}
