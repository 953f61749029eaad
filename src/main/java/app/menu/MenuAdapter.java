/*
 * Binds a RecyclerView menu whose rows come from the inherited FeedAdapter list. getItemViewType
 * turns each MenuItem2 into its numeric type code, and onCreateViewHolder resolves that code
 * through MenuItemType to a layout, storing both in a MenuLayoutInfo on the holder.
 * onBindViewHolder maps the holder's stored code back to a MenuItemType to decide how to fill the
 * row. Header, padding and divider rows only get a height. Main, sub and other rows get an
 * ItemClickListener and text colored from the view model that EventBus.getInstance() holds. Codes
 * that match no constant fall back to INVALID and its dummy layout.
 */
package app.menu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import jp.fanpla.app.R;

import app.event.EventBus;
import app.feed.FeedAdapter;
import app.feed.ScaleInfo;
import app.model.FanplaArtistDetailViewModel;
import app.model.LoadResult;

/**
 * Menu list backed by the FeedAdapter item list. Each row's view type is its MenuItem2's type code,
 * and that code alone picks the layout.
 */
public final class MenuAdapter extends FeedAdapter {

    public MenuAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater, null);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getItemCount() {
        // The row count equals the inherited list size, so header, padding and divider rows are
        // list entries like any other.
        return getListSize();
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list or a non-MenuItem2 entry maps to INVALID (-1), which inflates the dummy
        // layout and binds nothing.
        if (getListSize() > 0 && getItem(position) instanceof MenuItem2) {
            // The type code itself is the view type; for example a MenuItem2 of type MENU_SUB_ITEM
            // yields 3, which onCreateViewHolder later resolves to the sub item layout.
            return ((MenuItem2) getItem(position)).type.type;
        }

        return MenuItemType.INVALID.type;
    }

    /**
     * Maps each numeric view type code to the layout it inflates. Lookups scan values() in
     * declaration order and return the first match.
     */
    public enum MenuItemType {
        /**
         * MENU_HEADER_LAYOUT and MENU_PADDING_LAYOUT share one layout but keep distinct codes, so
         * they stay separate view types while binding through the same height branch.
         */
        MENU_HEADER_LAYOUT(1, R.layout.menu_list_space_layout),
        MENU_MAIN_ITEM(2, R.layout.menu_list_main_item_layout),
        MENU_SUB_ITEM(3, R.layout.menu_list_sub_item_layout),
        MENU_PADDING_LAYOUT(4, R.layout.menu_list_space_layout),
        MENU_LINK_ITEM_LEFT(5, R.layout.menu_list_link_item_left_layout),
        MENU_LINK_ITEM_RIGHT(6, R.layout.menu_list_link_item_right_layout),
        MENU_DIVIDER_LAYOUT(7, R.layout.menu_list_divider_layout),
        MENU_OTHER_ITEM_LEFT(8, R.layout.menu_list_other_item_left_layout),
        MENU_OTHER_ITEM_RIGHT(9, R.layout.menu_list_other_item_right_layout),
        MENU_OTHER_ITEM_MIDDEL(10, R.layout.menu_list_other_item_middle_layout),
        INVALID(-1, R.layout.dummy_content_layout);

        public int type;
        public int layoutId;

        MenuItemType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }

        /**
         * Returns the layout for a code; for example 7 gives the divider layout, and an unknown
         * code such as 42 gives the dummy layout of INVALID.
         */
        public static int getLayoutId(int type) {
            for (MenuItemType t : MenuItemType.values()) {
                if (t.type == type) {
                    return t.layoutId;
                }
            }
            return MenuItemType.INVALID.layoutId;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by code; an unknown code
         * returns INVALID instead of throwing.
         */
        public static MenuItemType valueOf(int type) {
            for (MenuItemType t : MenuItemType.values()) {
                if(t.type == type) {
                    return t;
                }
            }
            return INVALID;
        }

        /**
         * Same lookup keyed by the code stored in an ItemSize; onBindViewHolder uses it with the
         * holder's MenuLayoutInfo, so binding follows the code the holder was created with.
         */
        public static MenuItemType valueOf(ItemSize size) {
            for (MenuItemType t : MenuItemType.values()) {
                if (t.type == size.type) {
                    return t;
                }
            }
            return INVALID;
        }
    }

    /**
     * Inner, not static, so each instance keeps a reference to the adapter that made it; it pairs
     * a type code with that code's layout.
     */
    public final class MenuLayoutInfo extends ItemSize {

        public MenuLayoutInfo(int type) {
            super(type, MenuItemType.getLayoutId(type));
        }
    }

    /**
     * Holder for every menu row; beyond FeedViewHolder it only receives the ItemSize that records
     * the code it was created for.
     */
    public static final class MenuViewHolder extends FeedViewHolder {
        public static final int DEFAULT_ID = 0;

        public MenuViewHolder(View itemView, ItemSize itemSize) {
            super(itemView, itemSize);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);

        // viewType is the code from getItemViewType, so the layout depends on the item's type code
        // alone.
        ItemSize itemSize = new MenuLayoutInfo(viewType);
        View view = inflater.inflate(itemSize.layoutId, parent, false);
        return new MenuViewHolder(view, itemSize);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class are left unbound.
        if (holder instanceof MenuViewHolder) {
            MenuViewHolder vh = (MenuViewHolder) holder;
            // Dispatches on the code stored at creation, which matches the item at position
            // because RecyclerView only hands this holder to items of the same view type.
            switch (MenuItemType.valueOf(vh.itemSize)) {
                case MENU_HEADER_LAYOUT:
                case MENU_DIVIDER_LAYOUT:
                case MENU_PADDING_LAYOUT: {
                    // These rows only set their height from the inherited itemWidth: with
                    // itemWidth 100, a scaled item of weight 0.5 gets 50 pixels and an unscaled
                    // one 100.
                    ScaleInfo item = getItem(position);
                    if (item instanceof MenuItem2){
                        MenuItem2 menuItem = (MenuItem2) item;
                        int height = itemWidth * 1;
                        if (menuItem.isScaled()) {
                            int extraHeight = Math.round(height * menuItem.weight);
                            vh.itemView.getLayoutParams().height = extraHeight;
                        } else {
                            vh.itemView.getLayoutParams().height = height;
                        }
                    }
                    break;
                }

                // Main rows put the listener on the menu_list_item_main view rather than the whole
                // row, then color that text and the separator.
                case MENU_MAIN_ITEM: {
                    ScaleInfo item = getItem(position);
                    if (item instanceof MenuItem2){
                        MenuItem2 menuItem = (MenuItem2) item;
                        int itemId = menuItem.itemId;
                        // A row without info still gets a listener, but with enabled false it
                        // ignores clicks.
                        boolean enabled = menuItem.info != null && menuItem.info.enabled;
                        // An id of zero or below means no action, so the listener is removed;
                        // otherwise a recycled row would keep the previous item's listener.
                        if (itemId > 0) {
                            View view = vh.itemView.findViewById(R.id.menu_list_item_main);
                            if (view != null) {
                                view.setOnClickListener(new ItemClickListener(this, itemId, enabled, 0));
                            }
                        } else {
                            View view = vh.itemView.findViewById(R.id.menu_list_item_main);
                            if (view != null) {
                                view.setOnClickListener(null);
                            }
                        }

                        View itemView = vh.itemView;
                        LoadResult.MenuItemInfo data = menuItem.info;
                        // Without info the row keeps whatever text and colors it had, since the
                        // return exits onBindViewHolder at once.
                        if (data == null) {
                            return;
                        }

                        TextView name = itemView.findViewById(R.id.menu_list_item_main);
                        // An empty name leaves the view's current text and color untouched.
                        if (name != null && !TextUtils.isEmpty(data.name)) {
                            name.setText(data.name);
                            try {
                                // Any exception here, such as a failed cast, a null value or a
                                // string Color.parseColor rejects, is swallowed, and the view
                                // keeps its current color.
                                int color = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                                name.setTextColor(color);
                            } catch (Exception ignore) {
                            }
                        }
                        // The separator takes the same text color, parsed again with the same
                        // fallback.
                        View separatorView = itemView.findViewById(R.id.separator);
                        if (separatorView != null) {
                            try {
                                int color = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                                separatorView.setBackgroundColor(color);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    break;
                }

                // Sub rows put a kind 1 listener on the whole row and show a name, an optional
                // thumbnail and a divider.
                case MENU_SUB_ITEM: {
                    ScaleInfo item = getItem(position);
                    if (item instanceof MenuItem2){
                        MenuItem2 menuItem = (MenuItem2) item;
                        int itemId = menuItem.itemId;
                        boolean enabled = menuItem.info != null && menuItem.info.enabled;
                        if (itemId > 0) {
                            holder.itemView.setOnClickListener(new ItemClickListener(this, itemId, enabled, 1));
                        }

                        View itemView = vh.itemView;
                        LoadResult.MenuItemInfo data = menuItem.info;
                        if (data == null) {
                            return;
                        }

                        TextView name = itemView.findViewById(R.id.menu_list_item_main);
                        ImageView image = itemView.findViewById(R.id.image_menu_list_sub_item);
                        ImageView newImage = itemView.findViewById(R.id.image_sub_item_new);
                        View divider = itemView.findViewById(R.id.sub_item_separator);

                        // Unlike main rows, the name is set even when empty, which replaces any
                        // recycled text.
                        if (name != null) {
                            name.setText(data.name);
                            try {
                                int color = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                                name.setTextColor(color);
                            } catch (Exception ignore) {
                            }
                        }

                        // newImage is used without a null check, so the sub item layout must
                        // contain image_sub_item_new.
                        newImage.setVisibility(View.GONE);

                        // The thumbnail is loaded only for a non-empty URL. Otherwise the image
                        // view is cleared.
                        if (image != null && ! TextUtils.isEmpty(data.imageUrl)) {
                            loadThumbnail(image, data.imageUrl);
                        } else if (image != null) {
                            image.setImageDrawable(null);
                        }

                        if (divider != null) {
                            try {
                                int color = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                                divider.setBackgroundColor(color);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    break;
                }

                // These rows size themselves like the padding rows, then attach an always enabled
                // kind 4 listener to the menu_list_item_view cell and show the label text.
                case MENU_OTHER_ITEM_LEFT:
                case MENU_OTHER_ITEM_RIGHT:
                case MENU_OTHER_ITEM_MIDDEL: {
                    ScaleInfo item = getItem(position);
                    if (item instanceof MenuItem2) {
                        MenuItem2 menuItem = (MenuItem2) item;
                        int height = itemWidth * 1;
                        if (menuItem.isScaled()) {
                            // The cast truncates toward zero, so itemWidth 100 with weight 0.335
                            // gives 33 here, while the header branch rounds the same product to
                            // 34.
                            int extraHeight = (int) (height * menuItem.weight);
                            vh.itemView.getLayoutParams().height = extraHeight;
                        } else {
                            vh.itemView.getLayoutParams().height = height;
                        }

                        int itemId = menuItem.itemId;

                        if (itemId > 0) {
                            View cell = vh.itemView.findViewById(R.id.menu_list_item_view);
                            if (cell != null) {
                                // Kind 4 reports the id as an action, unlike the main and sub items.
                                cell.setOnClickListener(new ItemClickListener(this, itemId, true, 4));
                            }
                        }

                        View itemView = vh.itemView;
                        MenuItem2.MenuItemLabel data = menuItem.label;
                        // Without a label the row keeps its recycled category text.
                        if (data == null) {
                            return;
                        }

                        TextView category = itemView.findViewById(R.id.menu_list_other_item_category);
                        if (category != null) {
                            category.setText(data.text);
                            try {
                                int color = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                                category.setTextColor(color);
                            } catch (Exception ignore) {
                            }
                        }
                    }
                    break;
                }

                // INVALID and any code outside the switch bind nothing.
                case INVALID:
                default: {
                    break;
                }
            }

        }
    }
}
