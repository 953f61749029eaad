/*
 * Adapts MovieLoader's handlers to RxJava's Consumer and Action, with kind choosing the stream and
 * the event. Some kinds are used only through one of the two interfaces.
 */
package app.artist;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.List;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;

public final class MovieSubscriber implements Action, Consumer {
    // Selects which subscription callback this instance stands for.
    public final int kind;
    public final MovieLoader owner;

    @Override
    public final void accept(final Object value) {
        // Kind 1 is the movies-log subscribe, 2 and 3 the sub-category next and error, 4 and 6 the
        // radio error and subscribe, and 7 and 8 the video next and error; any other kind treats
        // the value as a Disposable for the video-list subscribe.
        switch (this.kind) {
            case 1: {
                final Disposable disposable = (Disposable)value;
                this.owner.onMoviesLogSubscribe(disposable);
                break;
            }
            case 2: {
                final List list = (List)value;
                this.owner.fetchSubCategoryOnNext(list);
                break;
            }
            case 3: {
                final Throwable throwable = (Throwable)value;
                this.owner.fetchSubCategoryOnError(throwable);
                break;
            }
            case 4: {
                final Throwable throwable2 = (Throwable)value;
                this.owner.fetchRadioListOnError(throwable2);
                break;
            }
            case 6: {
                final Disposable disposable2 = (Disposable)value;
                this.owner.fetchRadioListOnSubscribe(disposable2);
                break;
            }
            case 7: {
                final List<EmtgMovieResponse> list2 = (List<EmtgMovieResponse>)value;
                this.owner.fetchVideoListOnNext(list2);
                break;
            }
            case 8: {
                final Throwable throwable3 = (Throwable)value;
                this.owner.fetchVideoListOnError(throwable3);
                break;
            }
            default: {
                final Disposable disposable3 = (Disposable)value;
                this.owner.fetchVideoListOnSubscribe(disposable3);
                break;
            }
        }
    }

    @Override
    public final void run() {
        // Kind 0 completes the movies log, kind 5 the radio list, and any other kind the video
        // list.
        switch (this.kind) {
            case 0: {
                this.owner.onMoviesLogCompleted();
                break;
            }
            case 5: {
                this.owner.fetchRadioListOnCompleted();
                break;
            }
            default: {
                this.owner.fetchVideoListOnCompleted();
                break;
            }
        }
    }

    /**
     * The kind has to match the callback slot the instance is given to, because a mismatch sends
     * the value to the wrong handler or fails the cast.
     */
    public MovieSubscriber(final MovieLoader owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
