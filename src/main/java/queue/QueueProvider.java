package queue;

import l8.h_2;

/**
 * Exposes an h_2 for items of type T.
 */
public interface QueueProvider<T> {

    h_2<T> getQueue();
}
