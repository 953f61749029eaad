package queue;

import io.reactivex.Maybe;
import io.reactivex.internal.fuseable.FuseToMaybe;

/**
 * Exposes a Maybe for items of type T.
 */
public interface QueueProvider<T> extends FuseToMaybe<T> {

    Maybe<T> fuseToMaybe();
}
