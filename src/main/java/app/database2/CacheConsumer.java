package app.database2;

import java.util.List;

import androidx.core.util.Pair;

import data.TopContentCache;
import io.reactivex.functions.Consumer;
import store.BlogCache;

/**
 * Stores a fetched list before the screen gets it, chosen by kind: 3 a blog page (the list), 4 and
 * 5 a blog page zipped with its writers or categories (the pair's first list), all under the blog
 * cache key; 7 a top list page under its page text ("" = the first page).
 */
public final class CacheConsumer implements Consumer {
    public final String key;
    public final int kind;

    public CacheConsumer(String key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 7: {
                List list = (List) value;
                TopContentCache cache = TopContentCache.getInstance();
                // An empty page (no list or a null first entry) is not kept.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                if (key.isEmpty()) {
                    synchronized (cache.topItems) {
                        // Replayed lists are the cached one itself.
                        if (cache.topItems != list) {
                            cache.topItems.clear();
                            cache.topItems.addAll(list);
                        }
                    }
                } else if (cache.findPage(key) == null) {
                    synchronized (cache.pages) {
                        cache.pages.add(new TopContentCache.PageEntry(key, list));
                    }
                }
                return;
            }
            default: {
                List list = kind == 3 ? (List) value : (List) ((Pair) value).first;
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    return;
                }
                // Pages arrive in order, so the list goes under the first page number not held yet.
                BlogCache cache = BlogCache.getInstance();
                int page = 1;
                while (cache.contains(key, String.valueOf(page)) && cache.get(key, String.valueOf(page)) != list) {
                    page++;
                }
                cache.put(key, String.valueOf(page), list);
                return;
            }
        }
    }
}
