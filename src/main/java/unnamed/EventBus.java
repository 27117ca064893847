package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: greenrobot's EventBus 2.4 (subscribers declare public onEvent methods)
 * under the names the picker calls, plus what AsyncPoster and BackgroundPoster use.
 */
public class EventBus extends de.greenrobot.event.EventBus {

    private static final EventBus instance = new EventBus();

    private final ExecutorService executorService = Executors.newCachedThreadPool();

    public static EventBus getInstance() {
        return instance;
    }

    public <T> T getSticky(Class<T> eventType) {
        return getStickyEvent(eventType);
    }

    public <T> T removeSticky(Class<T> eventType) {
        return removeStickyEvent(eventType);
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    void invokeSubscriber(PendingPost pendingPost) {
        try {
            pendingPost.subscription.method.invoke(pendingPost.subscription.subscriber, pendingPost.event);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Invoking subscriber failed", e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
