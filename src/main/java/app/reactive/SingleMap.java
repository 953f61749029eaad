/*
 * Applies a mapper to the success value of an upstream Single. Subscribing wraps the downstream
 * observer in MapSingleObserver and subscribes that wrapper to the source. onSubscribe and onError
 * pass straight through, so downstream disposes the upstream's own Disposable directly; only
 * onSuccess is transformed.
 */
package app.reactive;

import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public final class SingleMap<T, R> extends Single<R> {

    public final SingleSource<? extends T> source;

    public final Function<? super T, ? extends R> mapper;

    public SingleMap(SingleSource<? extends T> source, Function<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> t) {
        source.subscribe(new MapSingleObserver<T, R>(t, mapper));
    }

    public static final class MapSingleObserver<T, R> implements SingleObserver<T> {

        public final SingleObserver<? super R> downstream;

        public final Function<? super T, ? extends R> mapper;

        public MapSingleObserver(SingleObserver<? super R> actual, Function<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            R v;
            try {
                v = mapper.apply(value);
                // A mapper that returns null is reported downstream as onError with this message,
                // because a Single cannot emit null.
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                // Non-fatal throws from the mapper become downstream onError, and the return keeps
                // onSuccess from also firing.
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }

            downstream.onSuccess(v);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

    }

}
