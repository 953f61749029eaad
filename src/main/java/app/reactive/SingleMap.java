package app.reactive;

import java.util.Objects;

import l8.a0_2;
import l8.w_2;
import l8.y_2;

import n8.b_2;
import app.function2.n_2;

public final class SingleMap<T, R> extends w_2<R> {

    public final a0_2<? extends T> source;

    public final n_2<? super T, ? extends R> mapper;

    public SingleMap(a0_2<? extends T> source, n_2<? super T, ? extends R> mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    public final void e(y_2<? super R> t) {
        source.a(new MapSingleObserver<T, R>(t, mapper));
    }

    public static final class MapSingleObserver<T, R> implements y_2<T> {

        public final y_2<? super R> downstream;

        public final n_2<? super T, ? extends R> mapper;

        public MapSingleObserver(y_2<? super R> actual, n_2<? super T, ? extends R> mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public final void onSubscribe(b_2 d) {
            // The upstream disposable is passed straight through; this observer adds no disposal
            // of its own.
            downstream.onSubscribe(d);
        }

        @Override
        public final void onSuccess(T value) {
            R v;
            try {
                v = mapper.apply(value);
                // A null result becomes an error here, so downstream never gets null from this
                // onSuccess.
                Objects.requireNonNull(v, "The mapper function returned a null value.");
            } catch (Throwable e) {
                q5.e_2.g3(e);
                // Mapper failures take the error path; the return stops onSuccess from also
                // reaching downstream.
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
