package app.ui;

/**
 * The screen SecondaryFetcher reports the white list fetch to (the splash, which falls back to
 * the bundled list on failure).
 */
public interface ArtistDetailView {
}
