package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Responses kept in memory between screens of the same artist. MainActivity empties all of it
 * when the artist changes.
 */
public final class ApiCache {
    private static final ApiCache instance = new ApiCache();

    /**
     * Responses already marked as cached, as loaded page after page (the Q&A list).
     */
    public final ArrayList<Object> responseCache = new ArrayList<>();

    /**
     * Pages by request key.
     */
    public final HashMap<String, Object> requestCache = new HashMap<>();

    /**
     * Pages by page number.
     */
    public final HashMap<String, Object> pageCache = new HashMap<>();

    /**
     * The first page's items.
     */
    public final ArrayList<Object> listCache = new ArrayList<>();

    private ApiCache() {
    }

    public static ApiCache getInstance() {
        return instance;
    }
}
