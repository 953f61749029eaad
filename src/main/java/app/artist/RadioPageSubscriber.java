/*
 * Holds the page number and detailed flag of one radio-list request, and passes them together with
 * the received list to MovieLoader's onNext handler.
 */
package app.artist;

import io.reactivex.functions.Consumer;

import java.util.List;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;

public final class RadioPageSubscriber implements Consumer {

    public final MovieLoader owner;
    public final String pageNumber;
    public final boolean detailed;

    @Override
    public final void accept(final Object value) {
        // The value is cast unchecked to a list of movie responses.
        this.owner.fetchRadioListOnNext(this.pageNumber, this.detailed, (List<EmtgMovieResponse>)value);
    }

    public RadioPageSubscriber(final MovieLoader owner, final String pageNumber, final boolean detailed) {
        this.owner = owner;
        this.pageNumber = pageNumber;
        this.detailed = detailed;
    }
}
