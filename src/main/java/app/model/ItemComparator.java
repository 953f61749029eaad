package app.model;

import java.util.Comparator;

/**
 * Orders menu entries for the home pager by home_order, smallest first.
 */
public final class ItemComparator implements Comparator<LoadResult.MenuItemInfo> {

    @Override
    public int compare(LoadResult.MenuItemInfo a, LoadResult.MenuItemInfo b) {
        return Integer.compare(a.homeOrder, b.homeOrder);
    }
}
