package queue;

/**
 * poll declares a checked Exception, so every caller must handle or rethrow it.
 */
public interface SimpleQueue<T> {

    boolean offer(T item);

    T poll() throws Exception;

    void clear();

    boolean isEmpty();
}
