package app.reactive;

import l8.a0_2;
import l8.n_2;
import l8.u_2;
import l8.y_2;

import t8.h_2;

import n8.b_2;
import q8.c_2;

public final class SingleToObservable<T> extends n_2<T> {

    public final a0_2<? extends T> source;

    public SingleToObservable(a0_2<? extends T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(u_2<? super T> observer) {
        source.a(new SingleToObservableObserver<T>(observer));
    }

    public static final class SingleToObservableObserver<T> extends h_2<T> implements y_2<T> {

        public b_2 disposable;

        public SingleToObservableObserver(u_2<? super T> downstream) {
            super(downstream);
        }

        @Override
        public final void dispose() {
            super.dispose();
            // Disposing this observer also disposes the upstream Single's disposable saved in
            // onSubscribe.
            disposable.dispose();
        }

        @Override
        public final void onSubscribe(b_2 d) {
            // The upstream disposable is kept and downstream notified only when c_2.j accepts d.
            if (c_2.j(this.disposable, d)) {
                this.disposable = d;

                h.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // Success and error are forwarded through the inherited a and b.
            a(value);
        }

        @Override
        public final void onError(Throwable e) {
            b(e);
        }
    }
}
