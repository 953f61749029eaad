/*
 * Clears one touch-guard flag on its owner when run: kind 0 clears gestureLocked, and any other
 * kind clears navBlocked. It is posted on the owner's handler to end a lock window.
 */
package app.ui.handlers;

//タッチ抑制フラグを解除する処理
public final class ResetFlagRunnable implements Runnable {
    public final int kind;
    public final BaseTouchGuardActivity owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                owner.gestureLocked = false; return;
            default:
                owner.navBlocked = false;
        }
    }

    public ResetFlagRunnable(BaseTouchGuardActivity owner, int kind) {
        this.kind = kind; this.owner = owner;
    }
}
