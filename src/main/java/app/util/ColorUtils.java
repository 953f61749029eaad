package app.util;

import android.graphics.Color;

/**
 * Shades derived from the artist's theme colours.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * The colour at half its opacity, for secondary text and separators drawn over the theme
     * background: opaque black 0xFF000000 gives 0x7F000000.
     */
    public static int contrastColor(int color) {
        return Color.argb(Color.alpha(color) / 2, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * The colour mixed half and half with white: 0xFF204060 gives 0xFF8F9FAF.
     */
    public static int lighten(int color) {
        return Color.argb(Color.alpha(color), (Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2);
    }

    /**
     * The half-way mix of two colours, channel by channel: the page indicator's unselected dots
     * between the header text and background colours. White and black give 0xFF7F7F7F.
     */
    public static int blend(int color1, int color2) {
        return Color.argb((Color.alpha(color1) + Color.alpha(color2)) / 2,
                (Color.red(color1) + Color.red(color2)) / 2,
                (Color.green(color1) + Color.green(color2)) / 2,
                (Color.blue(color1) + Color.blue(color2)) / 2);
    }
}
