package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import l8.a0_2;
import l8.v_2;
import l8.w_2;
import l8.y_2;

import n8.b_2;
import q8.c_2;
import q8.f_2;

public final class SingleSubscribeOn<T> extends w_2<T> {
    public final a0_2<? extends T> source;
    public final v_2 scheduler;

    public SingleSubscribeOn(a0_2<? extends T> source, v_2 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void e(final y_2<? super T> observer) {
        final SubscribeOnTask<T> task = new SubscribeOnTask<T>(observer, source);
        // Downstream gets the task before it is scheduled, so it can dispose before the source is
        // subscribed.
        observer.onSubscribe(task);
        b_2 d = scheduler.c(task);
        // The scheduled work is kept in sequentialDisposable so dispose() can reach it.
        c_2.e(task.sequentialDisposable, d);
    }

    public static final class SubscribeOnTask<T> extends AtomicReference<b_2>
    implements y_2<T>, b_2, Runnable {
        public final y_2<? super T> downstream;
        public final a0_2<? extends T> source;
        public final f_2 sequentialDisposable;

        public SubscribeOnTask(y_2<? super T> observer, a0_2<? extends T> source) {
            this.downstream = observer;
            this.source = source;
            this.sequentialDisposable = new f_2();
        }

        @Override
        public final void onSubscribe(b_2 d) {
            c_2.i(this, d);
        }

        @Override
        public final void run() {
            // The source is subscribed wherever the scheduler runs this task, not on the
            // subscribing thread.
            source.a(this);
        }

        @Override
        public final void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public final void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public final void dispose() {
            // Disposal releases both the upstream subscription and the scheduled work.
            c_2.a(this);
            c_2.a(sequentialDisposable);
        }
    }
}
