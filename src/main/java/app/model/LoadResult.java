package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgMenuResponse;
import utils.ValueUtils;

/**
 * The selected artist's menu, as the server returned it (new-app/v5/menu/index).
 */
public final class LoadResult {
    public final List<EmtgMenuResponse> responses;

    /**
     * Every entry, in server order.
     */
    public final List<MenuItemInfo> items = new ArrayList<>();

    public LoadResult(List<EmtgMenuResponse> menuResponses) {
        this.responses = menuResponses;
        if (menuResponses != null) {
            for (EmtgMenuResponse response : menuResponses) {
                items.add(new MenuItemInfo(response));
            }
        }
    }

    /**
     * The entries the menu tab lists (menu_flg), by menu_order.
     */
    public List<MenuItemInfo> getMenuItems() {
        List<MenuItemInfo> list = new ArrayList<>();
        for (MenuItemInfo item : items) {
            if (item.enabled) {
                list.add(item);
            }
        }
        Collections.sort(list, new Comparator<MenuItemInfo>() {
            @Override
            public int compare(MenuItemInfo a, MenuItemInfo b) {
                return Integer.compare(a.menuOrder, b.menuOrder);
            }
        });
        return list;
    }

    /**
     * The page kind of an entry; layout_type is the ordinal. Any other value (99 is a plain link)
     * is OTHER.
     */
    public enum LayoutType {
        HOME,
        NEWS,
        MOVIE,
        RADIO,
        PHOTO,
        QA,
        AOP_BLOG_CATEGORY,
        AOP_BLOG_WRITER,
        SNS_BLOG_CATEGORY,
        SNS_BLOG_WRITER,
        OTHER;

        public static LayoutType valueOf(int code) {
            return code >= 0 && code < OTHER.ordinal() ? values()[code] : OTHER;
        }
    }

    /**
     * One menu entry. visible and homeOrder place it in the home pager, enabled and menuOrder in
     * the menu tab. An entry with a page in the pager is a tab entry; its key is the page title.
     */
    public static final class MenuItemInfo {
        public final String name;
        public final LayoutType layoutType;
        public final String url;
        public final String apiUrl;
        public final String apiUrlParam;
        public final String categoryApiUrl;
        public final String categoryApiUrlParam;
        public final boolean isMembersOnly;
        public final boolean visible;
        public final int homeOrder;
        public final boolean enabled;
        public final int menuOrder;
        public final boolean isTab;
        public final String key;
        /**
         * The menu response carries no image, so sub rows keep their layout's image.
         */
        public final String imageUrl = "";

        public MenuItemInfo(EmtgMenuResponse response) {
            name = ValueUtils.toSafeString(response.getName());
            layoutType = LayoutType.valueOf(response.getLayoutType());
            url = ValueUtils.toSafeString(response.getUrl());
            apiUrl = ValueUtils.toSafeString(response.getApiUrl());
            apiUrlParam = ValueUtils.toSafeString(response.getApiUrlParam());
            categoryApiUrl = ValueUtils.toSafeString(response.getCategoryApiUrl());
            categoryApiUrlParam = ValueUtils.toSafeString(response.getCategoryApiUrlParam());
            isMembersOnly = ValueUtils.toBoolean(response.getIsMembersOnly());
            visible = ValueUtils.toBoolean(response.getHomeFlag());
            homeOrder = toOrder(response.getHomeOrder());
            enabled = ValueUtils.toBoolean(response.getMenuFlag());
            menuOrder = toOrder(response.getMenuOrder());
            isTab = visible && layoutType != LayoutType.OTHER;
            key = name;
        }

        /**
         * Orders come as text; "10" sorts after "9". A missing or bad order goes last.
         */
        static int toOrder(String order) {
            try {
                return Integer.parseInt(order.trim());
            } catch (RuntimeException e) {
                return Integer.MAX_VALUE;
            }
        }
    }

    /**
     * The menu used when the fetch failed or returned nothing.
     */
    public static LoadResult empty() {
        return new LoadResult(new ArrayList<>());
    }
}
