/*
 * Moves delivery of a Single's result onto a Scheduler. The upstream signal is stored in value or
 * error, and the wrapper then schedules itself as a Runnable whose run passes the stored signal
 * downstream. The wrapper's AtomicReference first holds the upstream Disposable and then the
 * scheduled task, so dispose cancels whichever one is current.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleObserveOn<T> extends Single<T> {

    public final SingleSource<T> source;

    public final Scheduler scheduler;

    public SingleObserveOn(SingleSource<T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(final SingleObserver<? super T> observer) {

        source.subscribe(new ObserveOnSingleObserver<T>(observer, scheduler));
    }

    public static final class ObserveOnSingleObserver<T>
    extends AtomicReference<Disposable>
    implements SingleObserver<T>, Disposable, Runnable {

        public final SingleObserver<? super T> downstream;

        public final Scheduler scheduler;

        /**
         * value and error are written before scheduleDirect and read later in run on the
         * scheduler's thread.
         */
        public T value;

        public Throwable error;

        public ObserveOnSingleObserver(SingleObserver<? super T> actual, Scheduler scheduler) {
            this.downstream = actual;
            this.scheduler = scheduler;
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // Downstream sees this observer only when DisposableHelper.setOnce returns true.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            this.value = value;
            // replace swaps the upstream disposable for the scheduled task without disposing the
            // upstream one; if the wrapper was already disposed, the new task is disposed instead.
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public final void onError(Throwable e) {
            this.error = e;
            DisposableHelper.replace(this, scheduler.scheduleDirect(this));
        }

        @Override
        public final void run() {
            Throwable ex = error;
            // A non-null error means onError was the signal received, so value is ignored.
            if (ex != null) {
                downstream.onError(ex);
                return;
            } else {
                downstream.onSuccess(value);
            }
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
