/*
 * Stores four tag-to-layout-id pairs in the caller's map per call. Each put overwrites, so a
 * repeated tag keeps its later layout id.
 */
package collection;

import java.util.HashMap;

/**
 * Fills a tag-to-layout map four entries at a time.
 */
public final class MapFiller {

    private MapFiller() {
    }

    /**
     * The arguments interleave ids and tags, with the first layout id placed before the map.
     */
    public static void putEntries(int layoutId1, HashMap<String, Integer> map, String tag1,
            int layoutId2, String tag2, int layoutId3, String tag3, int layoutId4, String tag4) {
        map.put(tag1, layoutId1);
        map.put(tag2, layoutId2);
        map.put(tag3, layoutId3);
        map.put(tag4, layoutId4);
    }
}
