package w8;

import l8.k_2;
import l8.u_2;

import n8.b_2;

import q8.c_2;

import t8.h_2;

/**
 * Forwards the success, error and completion signals of an upstream source to the downstream
 * observer; disposing it also disposes the upstream connection.
 *
 * @param <T> the value type
 */
public final class a_2<T> extends h_2<T> implements k_2<T> {

    /**
     * The upstream connection.
     */
    public b_2 j;

    /**
     * @param downstream the observer that receives the signals
     */
    public a_2(u_2<? super T> downstream) {
        super(downstream);
    }

    /**
     * Disposes this object's own state first, then the upstream connection stored in j.
     */
    @Override
    public final void dispose() {
        super.dispose();
        j.dispose();
    }

    @Override
    public final void onError(Throwable e) {
        b(e);
    }

    @Override
    public final void onComplete() {
        // complete only while none of the state bits in 0x36 is set
        if ((get() & 0x36) == 0) {
            // Setting 2 before forwarding means a repeated onComplete finds bit 0x2 of the 0x36
            // mask set, so the downstream completes once.
            lazySet(2);
            h.onComplete();
        }
    }

    @Override
    public final void onSubscribe(b_2 d) {
        // The connection is kept and the downstream notified only when c_2.j accepts d.
        if (c_2.j(this.j, d)) {
            this.j = d;
            // The downstream receives this wrapper, so its dispose also reaches j.
            h.onSubscribe(this);
        }
    }

    @Override
    public final void onSuccess(T value) {
        a(value);
    }
}
