/*
 * Turns the server's movie and radio responses into flat Entry records. The constructor walks the
 * list and passes each non-null response to entryOf, which copies the text fields and then derives
 * loggedIn, enabled and playable in that order, each flag built from the one before.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import utils.ValueUtils;

/**
 * EMTG: 動画・ラジオ 取得データ. One entry per movie or radio response, in server order.
 */
public final class ContentResponse {
    public final List<Entry> entries = new ArrayList<>();

    /**
     * Null elements are skipped.
     */
    public ContentResponse(List<EmtgMovieResponse> list) {
        // The list itself must not be null, since the loop iterates it directly; an empty list
        // leaves entries empty.
        for (EmtgMovieResponse response : list) {
            if (response != null) {
                entries.add(entryOf(response));
            }
        }
    }

    /**
     * Missing fields become empty strings. An entry plays only when logged_in is "1" and it has a
     * player_url.
     */
    public static Entry entryOf(EmtgMovieResponse response) {
        Entry entry = new Entry();
        entry.contentId = ValueUtils.toSafeString(response.getIndex());
        entry.title = ValueUtils.toSafeString(response.getTitle());
        entry.startTime = ValueUtils.toSafeString(response.getStartTime());
        entry.thumbnailUrl = ValueUtils.toSafeString(response.getThumbnail());
        entry.streamUrl = ValueUtils.toSafeString(response.getPlayerUrl());
        entry.detailUrl = ValueUtils.toSafeString(response.getDetailUrl());
        entry.categoryName = ValueUtils.toSafeString(response.getCategoryName());
        entry.loggedIn = ValueUtils.toBoolean(response.getLoggedIn());
        // enabled mirrors loggedIn, and playable below is computed from enabled, so this line has
        // to run first.
        entry.enabled = entry.loggedIn;
        // Example: logged in with no player_url gives enabled true and playable false.
        entry.playable = entry.enabled && !entry.streamUrl.isEmpty();
        return entry;
    }

    public static final class Entry {
        public String contentId;
        public String title;
        public String startTime;
        public String thumbnailUrl;
        public String streamUrl;
        public String detailUrl;
        public String categoryName;
        public boolean loggedIn;
        public boolean enabled;
        public boolean playable;

        /**
         * An entry whose index was missing has an empty contentId, so it is not valid.
         */
        public boolean isValid() {
            return contentId != null && !contentId.isEmpty();
        }
    }
}
