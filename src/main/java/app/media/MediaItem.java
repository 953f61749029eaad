package app.media;

import java.io.Serializable;

/**
 * One item for BackgroundService, sent as the "data" extra of its start intent. An empty id is
 * replaced by the stream url in the service.
 */
public class MediaItem implements Serializable {
    public String id;
    public String streamUrl;
    public String title;
    public String contentText;
    /**
     * Background items play on the service's main player with the notification and progress
     * reports; other items play on its second player.
     */
    public boolean isBackground;
}
