/*
 * Adapts a callback-style SingleOnSubscribe into a Single. Each subscription builds a fresh
 * CreateEmitter, hands it to the observer as its Disposable, and only then runs the source
 * callback with that emitter. The emitter is an AtomicReference that holds either the resource
 * registered through setDisposable or setCancellable, or the DISPOSED marker. The first of
 * onSuccess, onError or dispose swaps in DISPOSED, so the observer gets at most one terminal
 * signal, and the held resource is disposed after it.
 */
package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Cancellable;
import io.reactivex.internal.disposables.CancellableDisposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

public final class SingleCreate<T> extends Single<T> {

    public final SingleOnSubscribe<T> source;

    public SingleCreate(SingleOnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        // The observer receives the emitter before the source runs, so it can dispose it even
        // while source.subscribe is still executing.
        observer.onSubscribe(parent);

        try {
            source.subscribe(parent);
        } catch (Throwable ex) {
            // Fatal errors, as judged by Exceptions.throwIfFatal, are rethrown here instead of
            // being turned into onError.
            Exceptions.throwIfFatal(ex);
            // A throw after the emitter was disposed or already signalled cannot reach the
            // observer, so it goes to RxJavaPlugins.onError instead.
            if (!parent.tryOnError(ex)) {
                RxJavaPlugins.onError(ex);
            }
        }
    }

    public static final class CreateEmitter<T>
    extends AtomicReference<Disposable>
    implements SingleEmitter<T>, Disposable {

        public final SingleObserver<? super T> observer;

        public CreateEmitter(SingleObserver<? super T> observer) {
            this.observer = observer;
        }

        @Override
        public final void onSuccess(T value) {
            // The plain read avoids an atomic write once terminated. getAndSet then picks one
            // winner when onSuccess, tryOnError and dispose race: only the caller that sees a
            // previous value other than DISPOSED delivers a signal.
            if (get() != DisposableHelper.DISPOSED) {
                Disposable d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    try {
                        // A null value becomes onError with a NullPointerException, because a
                        // Single cannot emit null.
                        if (value == null) {
                            observer.onError(new NullPointerException("onSuccess called with null."));
                        } else {
                            observer.onSuccess(value);
                        }
                    } finally {
                        // The finally block disposes the registered resource even when the
                        // observer callback throws; d is null when nothing was ever registered.
                        if (d != null) {
                            d.dispose();
                        }
                    }
                }
            }
        }

        @Override
        public final void onError(Throwable e) {
            if (!tryOnError(e)) {
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public final void setDisposable(Disposable d) {
            // DisposableHelper.set disposes any resource it replaces, and disposes d at once if
            // the emitter is already disposed.
            DisposableHelper.set(this, d);
        }

        @Override
        public final void setCancellable(Cancellable c) {
            setDisposable(new CancellableDisposable(c));
        }

        @Override
        public final boolean isDisposed() {
            return DisposableHelper.isDisposed(get());
        }

        // Delivers the error once; returns false if the emitter was already disposed.
        @Override
        public final boolean tryOnError(Throwable e) {
            Disposable d = get();
            if (d != DisposableHelper.DISPOSED) {
                d = getAndSet(DisposableHelper.DISPOSED);
                if (d != DisposableHelper.DISPOSED) {
                    try {
                        observer.onError(e);
                    } finally {
                        if (d != null) {
                            d.dispose();
                        }
                    }
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void dispose() {
            // After dispose, onSuccess does nothing and onError falls through to
            // RxJavaPlugins.onError.
            DisposableHelper.dispose(this);
        }

        @Override
        public final String toString() {
            // super.toString shows the currently held disposable or the DISPOSED marker.
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
