package app.util;

import android.graphics.Color;

/**
 * Theme shades derived from one theme colour.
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
}
