/*
 * Runnable that, when run, passes the key and value fixed at construction to onMessage on the
 * owner's callback. The callback is read at run time, not at construction, and nothing happens if
 * it is null.
 */
package unnamed;

final class MessageNotifier implements Runnable {
    private CallbackRelay owner;
    private String key, value;

    MessageNotifier(final CallbackRelay owner, final String key, final String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public final void run() {
        if (this.owner.callback != null) {
            this.owner.callback.onMessage(this.key, this.value);
        }
    }
}
