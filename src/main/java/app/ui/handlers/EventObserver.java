/*
 * Consumes touch-guard bus events for a BaseTouchGuardActivity. Kind 0 starts a 2000 ms gesture
 * lock, and any other kind handles state changes.
 */
package app.ui.handlers;

import app.event.StateChangedEvent;
import app.function2.ThrowingConsumer;

//タッチ抑制イベントの受信処理
public final class EventObserver implements ThrowingConsumer {
    public final int kind;
    public final BaseTouchGuardActivity owner;

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    owner.gestureLocked = true;
                    // Cancelling the pending unlock before reposting means each new signal extends
                    // the lock. For example, signals at 0 and 1500 ms keep touches locked until
                    // 3500 ms.
                    owner.handler.removeCallbacks(owner.unlockTask);
                    owner.handler.postDelayed(owner.unlockTask, 2000L);
                    return;
                }
            default:
                {
                    StateChangedEvent event = (StateChangedEvent) o;
                    int state = event.state;
                    // Only states 1 and 2 start the 200 ms navigation block. Other states leave
                    // the flags untouched.
                    if (state == 1 || state == 2) {
                        owner.handler.removeCallbacks(owner.navRestoreTask);
                        owner.handler.postDelayed(owner.navRestoreTask, 200L);
                        owner.navBlocked = true;
                    }
                    return;
                }
        }
    }

    public EventObserver(BaseTouchGuardActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
