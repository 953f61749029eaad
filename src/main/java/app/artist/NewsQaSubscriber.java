/*
 * Adapts NewsQaLoader's handlers to RxJava's Consumer and Action, with kind picking the news, Q&A
 * or sub-category stream and the event.
 */
package app.artist;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import io.reactivex.disposables.Disposable;

import java.util.List;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgQaResponse;

public final class NewsQaSubscriber implements Consumer, Action {
    // Selects which subscription callback this instance stands for.
    public final int kind;
    public final NewsQaLoader owner;

    @Override
    public final void accept(final Object value) {
        // Kinds 0, 1 and 3 are news next, error and subscribe; 4 and 5 are sub-category next and
        // error; 6 and 7 are Q&A next and error; any other kind treats the value as the Q&A
        // subscription's Disposable.
        switch (this.kind) {
            case 0: {
                final List<EmtgNewsResponse> list = (List<EmtgNewsResponse>)value;
                this.owner.fetchNewsListOnNext(list);
                break;
            }
            case 1: {
                final Throwable throwable = (Throwable)value;
                this.owner.fetchNewsListOnError(throwable);
                break;
            }
            case 3: {
                final Disposable disposable = (Disposable)value;
                this.owner.fetchNewsListOnSubscribe(disposable);
                break;
            }
            case 4: {
                final List list2 = (List)value;
                this.owner.fetchSubCategoryOnNext(list2);
                break;
            }
            case 5: {
                final Throwable throwable2 = (Throwable)value;
                this.owner.fetchSubCategoryOnError(throwable2);
                break;
            }
            case 6: {
                final List<EmtgQaResponse> list3 = (List<EmtgQaResponse>)value;
                this.owner.fetchQaListOnNext(list3);
                break;
            }
            case 7: {
                final Throwable throwable3 = (Throwable)value;
                this.owner.fetchQaListOnError(throwable3);
                break;
            }
            default: {
                final Disposable disposable2 = (Disposable)value;
                this.owner.fetchQaListOnSubscribe(disposable2);
                break;
            }
        }
    }

    @Override
    public final void run() {
        // Kind 2 completes the news list and any other kind the Q&A list.
        switch (this.kind) {
            case 2: {
                this.owner.fetchNewsListOnCompleted();
                break;
            }
            default: {
                this.owner.fetchQaListOnCompleted();
                break;
            }
        }
    }

    /**
     * The kind has to match the callback slot the instance fills, or the value is cast to the
     * wrong type.
     */
    public NewsQaSubscriber(final NewsQaLoader owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
