package app.task;

import app.content.PhotoDetailFragment2;

/**
 * Work posted to a list's message queue, chosen by kind: 1 scrolls the photo grid so the row at
 * position comes into view.
 */
public final class PositionTask implements Runnable {
    public final Object owner;
    public final int position;
    public final int kind;

    public PositionTask(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((PhotoDetailFragment2) owner).layoutManager.scrollToPosition(position);
    }
}
