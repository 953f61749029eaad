/*
 * Immutable event carrying one integer state value to EventBus subscribers.
 */
package app.event;

/**
 * 状態変化の通知
 */
public final class StateChangedEvent {
    public final int state;

    public StateChangedEvent(int state) {
        this.state = state;
    }
}
