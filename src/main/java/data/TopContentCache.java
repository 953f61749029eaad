package data;

import java.util.ArrayList;
import java.util.List;

/**
 * Top list responses already fetched, kept in memory: the first page (no page text) in topItems,
 * later pages by their page text.
 */
public final class TopContentCache {
    private static final TopContentCache instance = new TopContentCache();

    public final ArrayList topItems = new ArrayList<>();
    public final ArrayList<PageEntry> pages = new ArrayList<>();

    public static TopContentCache getInstance() {
        return instance;
    }

    /**
     * Null when the page was not fetched yet.
     */
    public PageEntry findPage(String page) {
        synchronized (pages) {
            for (PageEntry entry : pages) {
                if (entry.page.equals(page)) {
                    return entry;
                }
            }
        }
        return null;
    }

    public static final class PageEntry {
        public final String page;
        public final List items;

        public PageEntry(String page, List items) {
            this.page = page;
            this.items = items;
        }
    }
}
