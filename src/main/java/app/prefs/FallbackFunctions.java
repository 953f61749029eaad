package app.prefs;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Error fallbacks for the blog screen's zipped requests: a failed half still lets the other half show. A failed
 * blog list becomes a list led by null (shown as no content); failed categories or writers become an empty list.
 */
public final class FallbackFunctions {
    public static final Function<Throwable, ObservableSource<List>> categoryBlog = error -> Observable.just(Collections.singletonList(null));
    public static final Function<Throwable, ObservableSource<List>> writerBlog = categoryBlog;
    public static final Function<Throwable, ObservableSource<List>> categories = error -> Observable.just(Collections.emptyList());
    public static final Function<Throwable, ObservableSource<List>> subWriter = categories;

    private FallbackFunctions() {
    }
}
