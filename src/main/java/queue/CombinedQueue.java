package queue;

import io.reactivex.internal.fuseable.QueueDisposable;

/**
 * Declares no members of its own; it only joins IndexedQueue with Disposable (QueueDisposable).
 */
public interface CombinedQueue<T> extends IndexedQueue<T>, QueueDisposable<T> {
}
