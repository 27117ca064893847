/*
 * A singly linked FIFO guarded by the instance monitor. enqueue links a post at the tail and wakes
 * any waiter, and poll unlinks the head.
 */
package unnamed;

/**
 * First-in first-out queue of pending posts; poll(int) waits up to the given milliseconds.
 */
final class PendingPostQueue {
    private PendingPost head;
    private PendingPost tail;

    synchronized void enqueue(PendingPost pendingPost) {
        if (tail != null) {
            tail.next = pendingPost;
        } else {
            head = pendingPost;
        }
        tail = pendingPost;
        notifyAll();
    }

    synchronized PendingPost poll() {
        PendingPost pendingPost = head;
        if (head != null) {
            head = head.next;
            // Clearing tail when the last node leaves lets the next enqueue set head again.
            if (head == null) {
                tail = null;
            }
        }
        return pendingPost;
    }

    synchronized PendingPost poll(int maxMillisToWait) throws InterruptedException {
        if (head == null) {
            // Waits at most once. If the queue is still empty afterwards, for example after a
            // timeout, poll returns null.
            wait(maxMillisToWait);
        }
        return poll();
    }
}
