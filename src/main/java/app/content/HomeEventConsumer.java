/*
 * Reacts to RadioListFragment events by reading and writing the fragment's fields directly; the
 * kind field decides how the argument is cast. A row seek records the chosen row in selectedItem
 * and selectedPosition, and a later web-page-closed event uses that pair, re-fetching the row when
 * the selection was not logged in, then clears it. Pause sets forceReload, which the next tab seek
 * reads and resets. Reload restarts paging unless a refresh or load is already under way.
 */
package app.content;

import java.util.Objects;

import app.artist.MovieLoader;
import app.common.DisplayMode;
import app.event.AnalyticsEvent;
import app.event.PauseEvent;
import app.event.RefreshEvent;
import app.event.SeekEvent;
import app.model.ContentResponse;
import io.reactivex.functions.Consumer;

/**
 * One consumer for four RadioListFragment events, chosen by kind: 0 web page closed (after a
 * login there), 1 reload, 2 pause, any other value seek.
 */
public final class HomeEventConsumer implements Consumer {
    public final int kind;
    public final RadioListFragment owner;
    public HomeEventConsumer(RadioListFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    @Override
    public void accept(Object arg) {
        // The argument is cast to the event class for the kind, so an argument of another class
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                RadioListFragment fragment = owner;
                AnalyticsEvent event = (AnalyticsEvent) arg;
                int index = fragment.selectedPosition;
                // -1 or null means nothing is selected. Both fields are reset afterwards whatever
                // the login state, so each selection is handled by one such event.
                if (index != -1 && fragment.selectedItem != null) {
                    RadioListFragment f = fragment;
                    int position = index;
                    RadioItem selectedItem = f.selectedItem;
                    // Only a selection that was not logged in re-fetches its row. The stored
                    // position plus one is sent, so row 0 sends "1".
                    if (!selectedItem.content.loggedIn) {
                        String url = f.buildRequestUrl();
                        int expected = 1;
                        MovieLoader loader = f.presenter;
                        loader.fetchRadioList(url, String.valueOf(position + 1), String.valueOf(expected), true);
                        f.radioAdapter.notifyItemChanged(position);
                        f.selectedPosition = -1;
                        f.selectedItem = null;
                    }
                    f.selectedItem = null;
                    f.selectedPosition = -1;
                }
            }
            break;
            case 1: {
                RadioListFragment fragment = owner;
                RefreshEvent event = (RefreshEvent) arg;
                int initial = RadioListFragment.INITIAL_PAGE;
                // A reload that arrives during a refresh or a load is dropped, not queued.
                if (fragment.refreshing || fragment.loading) {
                    return;
                }
                // The page index is reset before refreshing starts, so beginLoadIfIdle loads from
                // the first page. The display state is changed only when a load actually began.
                fragment.resetPageIndex();
                fragment.startRefreshing();
                if (fragment.beginLoadIfIdle()) {
                    fragment.adapter.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
                }
            }
            break;
            case 2: {
                RadioListFragment fragment = owner;
                PauseEvent event = (PauseEvent) arg;
                fragment.forceReload = true;
            }
            break;
            default: {
                RadioListFragment fragment = owner;
                SeekEvent event = (SeekEvent) arg;
                int initial = RadioListFragment.INITIAL_PAGE;
                Objects.requireNonNull(fragment);
                if (event.tabSelected) {
                    // Re-selecting the same tab fetches nothing unless a pause set forceReload.
                    // The flag is cleared in both cases, so one pause forces at most one reload.
                    // selectedId must be non-null here.
                    if (!fragment.selectedId.equals(event.tabId) || fragment.forceReload) {
                        fragment.presenter.fetchVideoList(event.tabId);
                        fragment.selectedId = event.tabId;
                    }
                    fragment.forceReload = false;
                } else {
                    RadioItem item = fragment.findItemByPosition(event.position);
                    if (item != null) {
                        ContentResponse.Entry content = item.content;
                        if (content != null) {
                            fragment.loadByCategory(content.detailUrl);
                            fragment.selectedItem = item;
                            // The position is stored minus one. For example, seek position 3
                            // stores 2, which case 0 later notifies as row 2 and sends to
                            // fetchRadioList as "3".
                            fragment.selectedPosition = event.position - 1;
                        }
                    }
                }
            }
            break;
        }
    }
}
