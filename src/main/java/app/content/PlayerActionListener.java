/*
 * Click listener that sends one of three actions for a row to its RadioAdapter, chosen by the
 * actionId fixed at construction. Id 0 starts playback with "pause". Id 1 uses
 * "pause_seek_begining" and also posts a PauseEvent on the shared bus. Any other id calls
 * notifyCallback with the row position.
 */
package app.content;

import android.view.View;

import app.event.EventBus;
import app.event.PauseEvent;

public final class PlayerActionListener implements View.OnClickListener {
    public final int actionId;
    public final RadioAdapter owner;
    public final int position;

    public PlayerActionListener(RadioAdapter owner, int position, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (actionId) {
            case 0:
                owner.startPlayback("pause", position);
                return;
            case 1:
                owner.startPlayback("pause_seek_begining", position);
                EventBus.instance.post(new PauseEvent());
                return;
            default:
                owner.notifyCallback(position);
                return;
        }
    }
}
