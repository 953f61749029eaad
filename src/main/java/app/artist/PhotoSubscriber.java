/*
 * Adapts PhotoLoader's handlers to RxJava, with kind 0 delivering the photo list, kind 1 the error
 * and any other kind the subscription.
 */
package app.artist;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.List;
import jp.co.jalmevel.emtgapp.api.entities.EmtgPhotoResponse;

public final class PhotoSubscriber implements Consumer, Action {
    // Selects which subscription callback this instance stands for.
    public final int kind;
    public final PhotoLoader owner;

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0: {
                final List<EmtgPhotoResponse> list = (List<EmtgPhotoResponse>)value;
                this.owner.fetchDataOnNext(list);
                break;
            }
            case 1: {
                final Throwable throwable = (Throwable)value;
                this.owner.fetchDataOnError(throwable);
                break;
            }
            default: {
                final Disposable disposable = (Disposable)value;
                this.owner.fetchDataOnSubscribe(disposable);
                break;
            }
        }
    }

    /**
     * The kind has to match the Consumer slot the instance fills; used as an Action it ignores
     * kind.
     */
    public PhotoSubscriber(final PhotoLoader owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Completion is forwarded whatever the kind.
     */
    @Override
    public final void run() {
        this.owner.fetchDataOnCompleted();
    }
}
