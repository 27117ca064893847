package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * greenrobot's EventBus 2.4 with what AsyncPoster and BackgroundPoster use: an executor and the
 * call of a pending post's subscriber. The picker posts on the library's default bus.
 */
public class EventBus extends de.greenrobot.event.EventBus {

    /**
     * A cached pool makes threads as needed and reuses idle ones. Nothing here shuts it down.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    ExecutorService getExecutorService() {
        return executorService;
    }

    void invokeSubscriber(PendingPost pendingPost) {
        try {
            pendingPost.subscription.method.invoke(pendingPost.subscription.subscriber, pendingPost.event);
        } catch (InvocationTargetException e) {
            // Passes on the subscriber's own exception as the cause, rather than the reflection
            // wrapper.
            throw new RuntimeException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
