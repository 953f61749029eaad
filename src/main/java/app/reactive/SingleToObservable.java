/*
 * Exposes a Single as an Observable that emits at most one item. The upstream Single is subscribed
 * with an observer built on DeferredScalarDisposable, whose complete emits the value as onNext
 * followed by onComplete, and whose error forwards onError. Disposing on the Observable side
 * disposes both the inherited scalar state and the stored upstream disposable.
 */
package app.reactive;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class SingleToObservable<T> extends Observable<T> {

    public final SingleSource<? extends T> source;

    public SingleToObservable(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new SingleToObservableObserver<T>(observer));
    }

    public static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {

        public Disposable disposable;

        public SingleToObservableObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public final void dispose() {
            // super.dispose marks the scalar state as disposed, so a complete or error that
            // arrives later is not forwarded.
            super.dispose();
            disposable.dispose();
        }

        @Override
        public final void onSubscribe(Disposable d) {
            // The upstream disposable is kept and downstream notified only when
            // DisposableHelper.validate accepts d.
            if (DisposableHelper.validate(this.disposable, d)) {
                this.disposable = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(T value) {
            // Success and error are forwarded through the inherited complete and error.
            complete(value);
        }

        @Override
        public final void onError(Throwable e) {
            error(e);
        }
    }
}
