package app.graphics;

import android.graphics.Color;

/**
 * Colours derived from the artist's theme colours.
 */
public final class ColorUtils {

    private ColorUtils() {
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
