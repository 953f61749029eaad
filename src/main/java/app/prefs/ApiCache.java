package app.prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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

    /**
     * The entries of a 1-based page of 10 in the list: page "2" gives entries 10 to 19, or fewer
     * at the end.
     */
    public List getPage(List list, String page) {
        int from = (Integer.parseInt(page) - 1) * 10;
        return new ArrayList<>(list.subList(from, Math.min(from + 10, list.size())));
    }
}
