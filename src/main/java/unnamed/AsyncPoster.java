/*
 * Runs each event delivery as its own task on the event bus's executor. Every enqueue adds one
 * pending post and submits this runnable once, so each run takes one post and passes it to
 * invokeSubscriber.
 */
package unnamed;

/**
 * Posts events in background.
 */
class AsyncPoster implements Runnable {

    private final EventBus eventBus;
    private final PendingPostQueue queue;

    AsyncPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        queue.enqueue(pendingPost);
        eventBus.getExecutorService().execute(this);
    }

    @Override
    public void run() {
        PendingPost pendingPost = queue.poll();
        if(pendingPost == null) {
            // Because each run is paired with one enqueue, an empty queue here means that pairing
            // broke.
            throw new IllegalStateException("No pending post available");
        }
        eventBus.invokeSubscriber(pendingPost);
    }
}
