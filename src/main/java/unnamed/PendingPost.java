package unnamed;

/**
 * An event waiting in a PendingPostQueue for its subscription.
 */
final class PendingPost {
    final Object event;
    final Subscription subscription;
    /**
     * Link used only by PendingPostQueue; it is null at the tail.
     */
    PendingPost next;

    private PendingPost(Object event, Subscription subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    /**
     * Takes the subscription first, the reverse of the constructor's order.
     */
    static PendingPost obtainPendingPost(Subscription subscription, Object event) {
        return new PendingPost(event, subscription);
    }
}
