/*
 * Re-declares RxJava's SimpleQueue contract in this package without adding methods.
 */
package queue;

public interface SimpleQueue<T> extends io.reactivex.internal.fuseable.SimpleQueue<T> {

    boolean offer(T item);

    T poll() throws Exception;

    void clear();

    boolean isEmpty();
}
