package queue;

import io.reactivex.Observable;
import io.reactivex.internal.fuseable.FuseToObservable;

/**
 * Exposes an Observable for items of type T.
 */
public interface SourceProvider<T> extends FuseToObservable<T> {

    Observable<T> fuseToObservable();
}
