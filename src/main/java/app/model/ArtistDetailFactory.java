package app.model;

import app.event.EventBus;

/**
 * Gives the artist to restore the app for when it comes back without a fresh start.
 */
public final class ArtistDetailFactory {

    private ArtistDetailFactory() {
    }

    /**
     * The artist last shown, as the splash read it from the database; the empty artist when there
     * is none.
     */
    public static FanplaArtistDetailViewModel create() {
        Object current = EventBus.getInstance().value;
        if (current instanceof FanplaArtistDetailViewModel) {
            return (FanplaArtistDetailViewModel) current;
        }
        return FanplaArtistDetailViewModel.empty();
    }
}
