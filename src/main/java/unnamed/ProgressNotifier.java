/*
 * Runnable that, when run, passes the index and count fixed at construction to onProgress on the
 * owner's callback. The callback is looked up at run time, and the call is skipped if it is null.
 */
package unnamed;

final class ProgressNotifier implements Runnable {
    private CallbackRelay owner;
    private int index;
    private int count;

    ProgressNotifier(final CallbackRelay owner, final int index, final int count) {
        this.owner = owner;
        this.index = index;
        this.count = count;
    }

    public final void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onProgress(this.index, this.count);
        }
    }
}
