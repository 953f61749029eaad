package views;

/**
 * The screen a SecondaryFetcher reports the white list to (SplashFragment).
 */
public interface ArtistDetailView {
}
