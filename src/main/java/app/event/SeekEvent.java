package app.event;

/**
 * Posted when a radio row's play button is tapped: the content, whether it may play, and the
 * row's 1-based position.
 */
public final class SeekEvent {
    public final String tabId;
    public final boolean tabSelected;
    public final int position;

    public SeekEvent(String tabId, boolean tabSelected, int position) {
        this.tabId = tabId;
        this.tabSelected = tabSelected;
        this.position = position;
    }
}
