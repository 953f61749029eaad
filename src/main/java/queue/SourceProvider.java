package queue;

import l8.n_2;

/**
 * Exposes an n_2 for items of type T.
 */
public interface SourceProvider<T> {

    n_2<T> getSource();
}
