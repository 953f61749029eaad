package app.media;

/**
 * Registered in BackgroundService.playbackListeners under an item id.
 */
public interface PlaybackListener {
    /**
     * stateName is one of "loading", "playing", "pause", "ready" and "none".
     */
    void onStateChanged(String playBackId, String stateName);

    void onProgressChanged(String playBackId, long durationMillis, long positionMillis);

    /**
     * Called when the player fails; no item id is passed.
     */
    void onCleared();
}
