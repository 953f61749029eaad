package app.screens;

/**
 * Told when "see all" is tapped on an artist section header.
 */
public interface IArtistOtherHeaderViewClick {
    void onSeeAllClick();
}
