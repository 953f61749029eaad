/*
 * Process-wide in-memory cache of fetched blog page lists. It keys first by a list key from
 * Keys.create and then by page text. Every method synchronizes on the single instance, so the
 * nested maps are only read or changed by one thread at a time.
 */
package store;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Blog pages already fetched, kept in memory per list key and page.
 */
public final class BlogCache {
    private static final BlogCache instance = new BlogCache();

    private final Map<String, Map<String, List>> pages = new HashMap<>();

    public static BlogCache getInstance() {
        return instance;
    }

    /**
     * Creates the inner map on the first put for a key. Storing the same page again replaces its
     * list.
     */
    public synchronized void put(String key, String page, List list) {
        Map<String, List> byPage = pages.get(key);
        if (byPage == null) {
            byPage = new HashMap<>();
            pages.put(key, byPage);
        }
        byPage.put(page, list);
    }

    /**
     * Unlike get, this tells a page cached with a null list apart from one never cached.
     */
    public synchronized boolean contains(String key, String page) {
        Map<String, List> byPage = pages.get(key);
        return byPage != null && byPage.containsKey(page);
    }

    /**
     * Returns null both for an unknown key and for a missing page.
     */
    public synchronized List get(String key, String page) {
        Map<String, List> byPage = pages.get(key);
        return byPage == null ? null : byPage.get(page);
    }

    /**
     * Drops every cached page of the key.
     */
    public synchronized void clear(String key) {
        pages.remove(key);
    }

    public static final class Keys {
        private Keys() {
        }

        /**
         * One key per list title and category.
         */
        public static String create(String title, String categoryId) {
            // Joins the two parts with "/". For example, title "News" and category "5" give
            // "News/5", and a null categoryId gives "News/null".
            return title + "/" + categoryId;
        }
    }
}
