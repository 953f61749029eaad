package app.reactive;

import java.util.concurrent.atomic.AtomicReference;

import l8.w_2;
import l8.x_2;
import l8.y_2;
import l8.z_2;

import n8.b_2;
import q8.c_2;
import t0.s_2$a;

public final class SingleCreate<T> extends w_2<T> {

    public final z_2<T> source;

    public SingleCreate(z_2<T> source) {
        this.source = source;
    }

    @Override
    public final void e(y_2<? super T> observer) {
        CreateEmitter<T> parent = new CreateEmitter<>(observer);
        // The observer receives the emitter before the source runs, so it can dispose it before
        // any value or error arrives.
        observer.onSubscribe(parent);

        try {
            ((s_2$a) source).a(parent);
        } catch (Throwable ex) {
            q5.e_2.g3(ex);
            // A throw after the emitter was disposed or already signalled cannot reach the
            // observer, so it goes to h9.a_2.b instead.
            if (!parent.tryOnError(ex)) {
                h9.a_2.b(ex);
            }
        }
    }

    public static final class CreateEmitter<T>
    extends AtomicReference<b_2>
    implements x_2<T>, b_2 {

        public final y_2<? super T> observer;

        public CreateEmitter(y_2<? super T> observer) {
            this.observer = observer;
        }

        // Delivers the error once; returns false if the emitter was already disposed.
        public final boolean tryOnError(Throwable e) {
            b_2 d = get();
            if (d != c_2.DISPOSED) {
                // getAndSet keeps delivery to at most once even when two callers both pass the
                // first check.
                d = getAndSet(c_2.DISPOSED);
                if (d != c_2.DISPOSED) {
                    try {
                        observer.onError(e);
                    } finally {
                        // The stored resource is disposed even if onError throws, and may be null
                        // when none was set.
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
            c_2.a(this);
        }

        @Override
        public final String toString() {
            return String.format("%s{%s}", CreateEmitter.class.getSimpleName(), super.toString());
        }
    }
}
