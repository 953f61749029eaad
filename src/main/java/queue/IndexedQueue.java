package queue;

public interface IndexedQueue<T> extends SimpleQueue<T> {

    /**
     * Returns an int rather than T, unlike poll.
     */
    int pollAt(int index);
}
