package app.deeplink;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads the font files bundled under assets/fonts/ once and keeps them for later views.
 */
public final class FontLoader {

    private static final HashMap<String, Typeface> cache = new HashMap<>();

    private FontLoader() {
    }

    /**
     * Returns the typeface of the named font file, or null when the app bundles no such file; a
     * view given null keeps the default typeface.
     */
    public static synchronized Typeface getTypeface(Context context, String fileName) {
        if (cache.containsKey(fileName)) {
            return cache.get(fileName);
        }
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
        } catch (RuntimeException e) {
            typeface = null;
        }
        cache.put(fileName, typeface);
        return typeface;
    }
}
