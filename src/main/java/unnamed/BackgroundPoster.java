/*
 * Delivers queued events one after another, with at most one executor task draining the queue at a
 * time. enqueue adds a post and starts this runnable only when the executing flag is false. run
 * keeps taking posts until a locked recheck finds the queue empty.
 */
package unnamed;

import android.util.Log;

/**
 * Posts events in background.
 */
final class BackgroundPoster implements Runnable {

    private final EventBus eventBus;
    private final PendingPostQueue queue;

    private volatile boolean executing;

    BackgroundPoster(EventBus eventBus) {
        this.eventBus = eventBus;
        queue = new PendingPostQueue();
    }

    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        // This lock is also taken for run's final check, so a post added before the flag clears is
        // always picked up by some task.
        synchronized (this) {
            queue.enqueue(pendingPost);
            if (!executing) {
                executing = true;
                eventBus.getExecutorService().execute(this);
            }
        }
    }

    /**
     * This method automatically process all pending events, it doesn't only process
     * the last posted event.
     */
    @Override
    public void run() {
        try {
        	PendingPost pendingPost;
            try {
                while (true) {
                    // A null result here is not final; the check below repeats it under the lock.
                    pendingPost = queue.poll(1000);
                    if (pendingPost == null) {
                        synchronized (this) {
                            // Check again, this time in synchronized
                            pendingPost = queue.poll();
                            if (pendingPost == null) {
                                executing = false;
                                return;
                            }
                        }
                    }
                    eventBus.invokeSubscriber(pendingPost);
                }
            } catch (InterruptedException e) {
                Log.w("Event", Thread.currentThread().getName() + " was interruppted", e);
            }
        } finally {
            // The flag is also cleared after an interrupt, so the next enqueue starts a fresh
            // task.
            executing = false;
        }
    }
}
