package app.callbacks;

/**
 * A screen that gets the first chance at the back key.
 */
public interface ArtistPage {

    /**
     * Returns true when the press was consumed here, false to let the container or activity go
     * back.
     */
    boolean handleBackPress();
}
