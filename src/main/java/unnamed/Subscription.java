package unnamed;

import java.lang.reflect.Method;

/**
 * One subscriber and the onEvent method that receives an event type.
 */
final class Subscription {
    final Object subscriber;
    /**
     * Both fields are final; a subscription never changes its subscriber or method.
     */
    final Method method;

    Subscription(Object subscriber, Method method) {
        this.subscriber = subscriber;
        this.method = method;
    }
}
