package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import l8.a0_2;
import l8.v_2;
import l8.w_2;
import l8.y_2;

import n8.b_2;
import q8.c_2;

public final class SingleObserveOn<T> extends w_2<T> {

    public final a0_2<T> source;

    public final v_2 scheduler;

    public SingleObserveOn(a0_2<T> source, v_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void e(final y_2<? super T> observer) {

        source.a(new ObserveOnSingleObserver<T>(observer, scheduler));
    }

    public static final class ObserveOnSingleObserver<T>
    extends AtomicReference<b_2>
    implements y_2<T>, b_2, Runnable {

        public final y_2<? super T> downstream;

        public final v_2 scheduler;

        /**
         * Written by onSuccess or onError before scheduling and read later in run().
         */
        public T value;

        public Throwable error;

        public ObserveOnSingleObserver(y_2<? super T> actual, v_2 scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public final void onSubscribe(b_2 d) {
            // Downstream sees this observer only when c_2.i returns true.
            if (c_2.i(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // Stored before this is handed to the scheduler, so run() finds the value.
            this.value = value;
            c_2.e(this, scheduler.c(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            c_2.e(this, scheduler.c(this));
        }

        @Override
        public final void run() {
            // A non-null error wins: downstream then gets onError and never onSuccess.
            Throwable ex = error;
            if (ex != null) {
                downstream.onError(ex);
                return;
            } else {
                downstream.onSuccess(value);
            }
        }

        @Override
        public final void dispose() {
            c_2.a(this);
        }
    }
}
