package app.reactive;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

/**
 * Forwards the success, error and completion signals of an upstream source to the downstream
 * observer; disposing it also disposes the upstream connection.
 *
 * @param <T> the value type
 */
public final class MaybeToObservableObserver<T> extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

    /**
     * The upstream connection.
     */
    public Disposable upstream;

    /**
     * @param downstream the observer that receives the signals
     */
    public MaybeToObservableObserver(Observer<? super T> downstream) {
        super(downstream);
    }

    /**
     * Disposes this object's own state first, then the upstream connection.
     */
    @Override
    public final void dispose() {
        super.dispose();
        upstream.dispose();
    }

    @Override
    public final void onError(Throwable e) {
        error(e);
    }

    @Override
    public final void onComplete() {
        // complete only while none of the state bits in 0x36 is set
        if ((get() & 0x36) == 0) {
            // Setting 2 before forwarding means a repeated onComplete finds bit 0x2 of the 0x36
            // mask set, so the downstream completes once.
            lazySet(2);
            downstream.onComplete();
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
        // The connection is kept and the downstream notified only when DisposableHelper.validate
        // accepts d.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            // The downstream receives this wrapper, so its dispose also reaches upstream.
            downstream.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(T value) {
        complete(value);
    }
}
