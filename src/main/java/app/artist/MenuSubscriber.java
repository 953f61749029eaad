/*
 * Adapts one MenuLoader fetch to RxJava callback types, with kind choosing which of the owner's
 * fetchMenuOn* methods a call goes to.
 */
package app.artist;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class MenuSubscriber implements Consumer, Action {

    // Selects which subscription callback this instance stands for.
    public final int kind;
    public final MenuLoader owner;

    @Override
    public final void accept(final Object value) {
        // Kind 0 treats the value as the response list, kind 1 as the error, and any other kind as
        // the subscription's Disposable.
        switch (this.kind) {
            case 0: {
                final List list = (List)value;
                this.owner.fetchMenuOnNext(list);
                break;
            }
            case 1: {
                final Throwable throwable = (Throwable)value;
                this.owner.fetchMenuOnError(throwable);
                break;
            }
            default: {
                final Disposable disposable = (Disposable)value;
                this.owner.fetchMenuOnSubscribe(disposable);
                break;
            }
        }
    }

    /**
     * Used as the onComplete Action; it ignores kind and always reports completion.
     */
    @Override
    public final void run() {
        this.owner.fetchMenuOnCompleted();
    }

    public MenuSubscriber(final MenuLoader owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
