/*
 * Process-wide event hub that also holds the selected artist. post pushes any object into one
 * PublishSubject, and observe or subscribe filter that stream by class, so a subscriber only sees
 * events posted after it subscribed.
 */
package app.event;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import app.model.FanplaArtistDetailViewModel;

/**
 * アプリ内イベントの配信と、選択中アーティスト情報（FanplaArtistDetailViewModel）の保持
 */
public final class EventBus {
    public static final EventBus instance = new EventBus();

    /**
     * 選択中アーティストの詳細。未選択の間は空のモデル。
     */
    public volatile Object value = FanplaArtistDetailViewModel.empty();

    /**
     * toSerialized lets post be called from several threads without breaking the subject's
     * one-at-a-time onNext rule.
     */
    public final Subject<Object> events = PublishSubject.create().toSerialized();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        events.onNext(event);
    }

    public <T> Observable<T> observe(Class<T> eventClass) {
        return events.ofType(eventClass);
    }

    public <T> Disposable subscribe(Class<T> eventClass, Consumer<? super T> consumer) {
        return observe(eventClass).subscribe(consumer);
    }
}
