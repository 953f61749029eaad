package app.event;

/**
 * Posted on EventBus when a web page closes (BaseWebFragment.onDestroy), for example after a login
 * there.
 */
public final class AnalyticsEvent {
}
