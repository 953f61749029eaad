package app.event;

/**
 * Posted on EventBus after a pull-to-refresh fetched the menu again, so the home pager rebuilds
 * its pages from it.
 */
public final class RefreshEvent {
}
