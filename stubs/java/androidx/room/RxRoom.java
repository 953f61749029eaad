package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * Stands in for androidx.room.RxRoom of room-rxjava2, which no registry here serves; only the
 * member the DAO implementations call.
 */
public final class RxRoom {

    private RxRoom() {
    }

    /**
     * Runs the query each time the Single is subscribed to. An empty result set reaches the
     * subscriber as an error; any other exception goes through the emitter the same way.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(new SingleOnSubscribe<T>() {
            @Override
            public void subscribe(SingleEmitter<T> emitter) throws Exception {
                try {
                    emitter.onSuccess(callable.call());
                } catch (EmptyResultSetException e) {
                    emitter.tryOnError(e);
                }
            }
        });
    }
}
