/*
 * Holds news and Q&A items as Entry records. Each Entry fixes its text fields at construction,
 * while thumbnail stays non-final so it can be set afterwards.
 */
package app.model;

import java.util.List;

/**
 * EMTG: ニュース・Q&A 取得データ. The loader fills entries in server order.
 */
public final class NewsQaContent {
    /**
     * Null until the loader assigns it, because nothing here creates the list.
     */
    public List<Entry> entries;

    public static final class Entry {
        public final String index;
        public final String categoryName;
        /**
         * True for news, false for Q&A.
         */
        public final boolean isNews;
        public final String title;
        public final String startTime;
        public final String detailUrl;
        public String thumbnail;

        public Entry(String index, String categoryName, boolean isNews, String title, String startTime, String detailUrl) {
            this.index = index;
            this.categoryName = categoryName;
            this.isNews = isNews;
            this.title = title;
            this.startTime = startTime;
            this.detailUrl = detailUrl;
        }
    }
}
