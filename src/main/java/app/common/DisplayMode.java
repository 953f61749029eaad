package app.common;

/**
 * How a list adapter shows its rows: not at all, with the one-time enter animation, or plainly.
 */
public enum DisplayMode {
    INVISIBLE,
    VISIBLE_FIRST_ANIME,
    VISIBLE_NO_ANIME
}
