package queue;

/**
 * Declares no members of its own; it only joins IndexedQueue with n8.b_2.
 */
public interface CombinedQueue<T> extends IndexedQueue<T>, n8.b_2 {
}
