/*
 * Runs the subscription to a source Single on a Scheduler. subscribeActual gives downstream a
 * SubscribeOnTask as its Disposable and then schedules that task; the task's run subscribes it to
 * the source on the scheduler's thread. Results are forwarded unchanged on whatever thread the
 * source signals. The task tracks two resources: its own AtomicReference holds the upstream
 * Disposable, and sequentialDisposable holds the scheduled work; dispose clears both.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

public final class SingleSubscribeOn<T> extends Single<T> {
    public final SingleSource<? extends T> source;
    public final Scheduler scheduler;

    public SingleSubscribeOn(SingleSource<? extends T> source, Scheduler scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(final SingleObserver<? super T> observer) {
        final SubscribeOnTask<T> task = new SubscribeOnTask<T>(observer, source);
        // Downstream gets the task before scheduling, so it can dispose it before the source is
        // ever subscribed.
        observer.onSubscribe(task);
        Disposable d = scheduler.scheduleDirect(task);
        // If the task was disposed before this point, replace disposes the work that was just
        // scheduled.
        DisposableHelper.replace(task.sequentialDisposable, d);
    }

    public static final class SubscribeOnTask<T> extends AtomicReference<Disposable>
    implements SingleObserver<T>, Disposable, Runnable {
        public final SingleObserver<? super T> downstream;
        public final SingleSource<? extends T> source;
        public final SequentialDisposable sequentialDisposable;

        public SubscribeOnTask(SingleObserver<? super T> observer, SingleSource<? extends T> source) {
            this.downstream = observer;
            this.source = source;
            this.sequentialDisposable = new SequentialDisposable();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // setOnce stores the upstream disposable; if the task was disposed first, d is
            // disposed immediately.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public final void run() {
            source.subscribe(this);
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
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(sequentialDisposable);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }
    }
}
