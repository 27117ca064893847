/*
 * Runnable that calls onCancel on the owner's callback when run, skipping the call if that
 * callback is null.
 */
package unnamed;

final class CancelNotifier implements Runnable {
    private CallbackRelay owner;

    CancelNotifier(final CallbackRelay owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onCancel();
        }
    }
}
