/*
 * Bottom navigation bar whose menu slot cycles between MENU, CLOSE and HOME and whose member slot
 * toggles between MEMBER and MEMBER_CLOSE, with each slot's state read back from its current
 * title. A tap goes through handleMenuItemSelected, which calls updateMenu to swap icons, titles
 * and tints, then selectItem to record the current item and drive MainActivity through the tab
 * listener. When the bar is attached, it finds its item views, restyles their labels, records
 * their ids and turns off the item transition, then runs any setCurrentItem request made before
 * the ids were known. Tint colours come from the view model held by EventBus and fall back to
 * resource colours.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.artist.CallbackAdapter;
import app.callbacks.ActivityCallbacks;
import app.database2.CallbackDispatcher;
import app.deeplink.FontLoader;
import app.feed.BackStackFragment;
import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;
import app.runnables.ArgsRunnable;
import app.ui.handlers.MainActivityCallback;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.transition.TransitionSet;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarMenuView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Objects;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.fanpla.app.R;

public class CustomBottomNavigationViewBar extends BottomNavigationView {

    /**
     * selectItem casts this to MainActivityCallback, so it must be that type when set; while it is
     * null, selections only update currentItem.
     */
    public CustomBottomNavigationViewBar.TabSelectedListener tabSelectedListener = null;
    public static final int initialIndex = 0;

    /**
     * Starts as MENU; selectItem and setCurrentItem compare against it to decide what to do.
     */
    public CustomBottomNavigationViewBar.NavItem currentItem;
    /**
     * View ids of the bar's item views in on-screen order, filled in onAttachedToWindow and empty
     * before that.
     */
    public ArrayList<Integer> navigationItemIds;
    /**
     * A setCurrentItem request held until the ids are known; onAttachedToWindow runs it once and
     * then clears it.
     */
    public ArgsRunnable pendingAction;

    public CustomBottomNavigationViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentItem = NavItem.MENU;
        this.navigationItemIds = new ArrayList();
        this.pendingAction = null;
        setOnNavigationItemSelectedListener(new CallbackAdapter(this, 2));
    }

    public CustomBottomNavigationViewBar.NavItem getCurrentItem() {
        return this.currentItem;
    }

    public final void selectItem(CustomBottomNavigationViewBar.NavItem item) {
        // A repeat tap on the same item is forced only for TICKET, MY_PAGE and MEMBER; for
        // example, MENU after MENU is not forced, but TICKET after TICKET is.
        boolean isForceSelect = false;
        if (!currentItem.equals(item)) {
            isForceSelect = true;
        }
        if (!isForceSelect && NavItem.isReloadExceptionItem(item)) {
            isForceSelect = true;
        }
        // Recorded even when the activity's tab is INVALID and nothing else happens.
        currentItem = item;
        TabSelectedListener listener = this.tabSelectedListener;
        if (listener != null) {
            MainActivity activity = ((MainActivityCallback) listener).activity;
            String tag = MainActivity.TAG;
            // While the activity has no valid tab, no fragment is notified and no switch is
            // posted.
            if (ActivityCallbacks.Tab.INVALID.equals(activity.currentTab)) {
                Objects.toString(activity.currentTab);
            } else if (isForceSelect) {
                BackStackFragment fragment = activity.getTabFragment(activity.currentTab);
                if (fragment != null) {
                    // The old screen is told it lost the tab before the tab switch below.
                    fragment.notifyTabSelected(false);
                }
                // Runs before the posted switch below, so the coach state follows the new item
                // first.
                activity.updateCoachVisibility(activity.toTabState(item));
                // The item hops to an io thread and back to the main thread, so the tab switch
                // runs on a later main-thread pass, after this method returns.
                Observable.just(item).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new CallbackDispatcher(activity, item, 16));
            } else {
                // For a repeat selection that is not forced, the current fragment is told its tab
                // was selected again.
                BackStackFragment fragment = activity.getTabFragment(activity.currentTab);
                if (fragment != null) {
                    fragment.notifyTabSelected(true);
                }
            }
        }

    }


    public final void setItemTinted(View view, boolean isTinted) {
        if (view == null) {
            return;
        }
        // Colours come from the view model held by EventBus. A missing model, a model of another
        // type, or a null or malformed colour string throws, which falls through to the resource
        // colours.
        try {
            String tabBackgroundColor = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).tabBackgroundColorString;
            int color = Color.parseColor(tabBackgroundColor);
            String tabSelectedBackgroundColor = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).tabSelectedBackgroundColorString;
            int selectedColor = Color.parseColor(tabSelectedBackgroundColor);
            if (isTinted) {
                view.setBackgroundColor(selectedColor);
            } else {
                view.setBackgroundColor(color);
            }
        } catch (Exception e) {
            if (isTinted) {
                view.setBackgroundColor(getResources().getColor(R.color.navigation_bar_select_color));
            } else {
                view.setBackgroundColor(getResources().getColor(R.color.navigation_bar_unselect_color));
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Cleared first so that attaching again does not append the same ids twice.
        navigationItemIds.clear();
        // Searches from the root view, so the first BottomNavigationMenuView found depth-first in
        // the whole window is used.
        ViewGroup bottomTabContainer = findBottomBar(getRootView());
        if (bottomTabContainer != null) {
            for (int i = 0; i < bottomTabContainer.getChildCount(); i++) {
                View view = bottomTabContainer.getChildAt(i);
                if (view instanceof BottomNavigationItemView) {
                    BottomNavigationItemView itemView = (BottomNavigationItemView) view;
                    TextView textView1 = itemView.findViewById(R.id.navigation_bar_item_small_label_view);
                    TextView textView2 = itemView.findViewById(R.id.navigation_bar_item_large_label_view);
                    // Hides the large label and shows the small one; both still get the same font
                    // and spacing.
                    textView2.setVisibility(View.GONE);
                    textView1.setVisibility(View.VISIBLE);
                    applyLabelStyle(textView1);
                    applyLabelStyle(textView2);

                    View view1 = itemView.findViewById(R.id.navigation_bar_item_icon_view);
                    if (view1 != null) {
                        // -2 is WRAP_CONTENT, so the icon takes its drawable's own size.
                        view1.getLayoutParams().width = -2;
                        view1.getLayoutParams().height = -2;
                    }

                    navigationItemIds.add(itemView.getId());
                }
            }
            Object value = null;
            try {
                // Reads the menu view's private field named set by reflection; if the lookup
                // fails, the value stays null and the transition keeps its default duration.
                Field field = NavigationBarMenuView.class.getDeclaredField("set");
                field.setAccessible(true);
                value = field.get(bottomTabContainer);
            } catch (Exception e) {
            }
            TransitionSet topNavigationViews = (TransitionSet) value;
            if (topNavigationViews != null) {
                // A zero duration makes item changes apply without animation.
                topNavigationViews.setDuration(0L);
            }
        }

        // Runs only after the ids exist, so the deferred request can find the item views.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    /**
     * Depth-first search that returns the first BottomNavigationMenuView in the tree, or null if
     * there is none.
     */
    public final BottomNavigationMenuView findBottomBar(View view) {
        if (view instanceof BottomNavigationMenuView) {
            return (BottomNavigationMenuView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BottomNavigationMenuView bottomTabContainer = findBottomBar(group.getChildAt(i));
                if (bottomTabContainer != null) {
                    return bottomTabContainer;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for an index past the recorded ids, which covers every index before attach.
     */
    public final View getNavigationItemView(int i) {
        View nv = null;
        if (i < navigationItemIds.size()) {
            nv = findViewById(navigationItemIds.get(i));
        }
        return nv;
    }

    /**
     * A resource id of -1 gives null without a lookup.
     */
    public final Drawable getItemIcon(CustomBottomNavigationViewBar.NavItem item) {
        Drawable dr = null;
        if (item.getIconId() != -1) {
            dr = AppCompatResources.getDrawable(getContext(), item.getIconId());
        }
        return dr;
    }

    public final String getItemTitle(CustomBottomNavigationViewBar.NavItem item) {
        String title = null;
        if (item.getTitleId() != -1) {
            title = getContext().getString(item.getTitleId());
        }
        return title;
    }

    public final void updateMenu(NavItem navItem) {
        Menu menu = getMenu();
        // The menu slot is found by HOME's item id, which MENU and CLOSE share, so item is that
        // slot whatever state it shows.
        MenuItem item = menu.getItem(this.getMenuIndex(NavItem.HOME));

        NavItem tappedMenuItem = null;
        // For the menu slot, the new state comes from its title rather than from navItem: a slot
        // titled MENU becomes CLOSE, and any other title makes it MENU. For example,
        // updateMenu(CLOSE) on a slot showing HOME sets MENU.
        switch (navItem) {
            case HOME:
            case MENU:
            case CLOSE:
                String text = item.getTitle().toString();
                if (text.equals(NavItem.MENU.getTitle(getContext()))) {
                    tappedMenuItem = NavItem.CLOSE;
                } else {
                    tappedMenuItem = NavItem.MENU;
                }
                break;
            default:
                tappedMenuItem = navItem;
                break;
        }
        int idx = getMenuIndex(tappedMenuItem);

        View navigationItemView = getNavigationItemView(idx);
        // Stops before any change when the ids are not yet recorded or the index is past them.
        if (navigationItemView == null) {
            return;
        }
        // Moving to TICKET or MY_PAGE turns the menu slot into HOME; the tab chosen is that other
        // slot, so the menu slot keeps HOME.
        if (navItem == NavItem.MY_PAGE || navItem == NavItem.TICKET) {
            item.setIcon(getItemIcon(NavItem.HOME));
            item.setTitle(getItemTitle(NavItem.HOME));
        } else if (navItem == NavItem.MEMBER || navItem == NavItem.MEMBER_CLOSE) {
            //メンバーから遷移された場合は「メニュー」にする
            item.setIcon(getItemIcon(NavItem.MENU));
            item.setTitle(getItemTitle(NavItem.MENU));
        }
        // Every update except MEMBER_CLOSE resets the member slot to MEMBER, untinted.
        if (navItem != NavItem.MEMBER_CLOSE) {
            MenuItem memberItem = menu.getItem(this.getMenuIndex(NavItem.MEMBER));
            memberItem.setIcon(getItemIcon(NavItem.MEMBER));
            memberItem.setTitle(getItemTitle(NavItem.MEMBER));
            View memberView = this.getNavigationItemView(this.getMenuIndex(NavItem.MEMBER));
            this.setItemTinted(memberView, false);
        }

        // All items are untinted first, so only the chosen one ends up tinted below.
        for (int i = 0; i < this.navigationItemIds.size(); ++i) {
            View view = findViewById(this.navigationItemIds.get(i));
            this.setItemTinted((View) view, false);
        }

        // MEMBER_CLOSE shares the member slot's id, so that slot is the one that gets the close
        // icon and title.
        MenuItem tempItem = menu.getItem(idx);
        NavItem tempNavItem = tappedMenuItem;
        tempItem.setIcon(getItemIcon(tempNavItem));
        tempItem.setTitle(getItemTitle(tempNavItem));
        // MENU and MEMBER are shown activated and untinted; other items, such as TICKET or CLOSE,
        // are tinted and not activated.
        if (tappedMenuItem != NavItem.MENU && tappedMenuItem != NavItem.MEMBER) {
            setItemTinted(navigationItemView, true);
            navigationItemView.setActivated(false);
            NavItem.setActivated(tappedMenuItem, false);
        } else {
            navigationItemView.setActivated(true);
            NavItem.setActivated(tappedMenuItem, true);
        }

    }


    /**
     * Linear search by item id that returns menu.size() when nothing matches; MENU, CLOSE and HOME
     * share one id, so all three give the same index.
     */
    public final int getMenuIndex(NavItem navItem) {
        Menu menu = getMenu();
        int idx = 0;
        while (idx < menu.size()) {
            MenuItem item = menu.getItem(idx);
            if (item.getItemId() == navItem.getItemId()) {
                break;
            }
            idx++;
        }
        return idx;
    }


    /**
     * Returns false for unknown ids, or for a slot whose title matches none of its known states.
     */
    public final boolean handleMenuItemSelected(MenuItem item) {
        NavItem newItem;
        Context context = getContext();
        String text = item.getTitle().toString();

        switch (item.getItemId()) {
            default:
                return false;
            // The menu slot cycles by its title: HOME switches the slot to MENU and selects HOME,
            // MENU switches it to CLOSE and selects MENU, and CLOSE switches it to MENU and
            // selects HOME.
            case R.id.bottom_navigation_bar_item_menu:
                if (text.equals(NavItem.HOME.getTitle(context))) {
                    this.updateMenu(NavItem.MENU);
                    this.selectItem(NavItem.HOME);
                } else if (text.equals(NavItem.MENU.getTitle(context))) {
                    this.updateMenu(NavItem.CLOSE);
                    this.selectItem(NavItem.MENU);
                } else {
                    if (!text.equals(NavItem.CLOSE.getTitle(context))) {
                        return false;
                    }
                    this.updateMenu(NavItem.MENU);
                    this.selectItem(NavItem.HOME);
                }
                return true;
            case R.id.bottom_navigation_bar_item_ticket:
                newItem = NavItem.TICKET;
                break;
            case R.id.bottom_navigation_bar_item_my_page:
                newItem = NavItem.MY_PAGE;
                break;
            // Member slot: a MEMBER title switches it to close and selects MEMBER, and a close
            // title switches it back and selects HOME.
            case R.id.bottom_navigation_bar_item_member:
                if (text.equals(NavItem.MEMBER.getTitle(context))) {
                    this.updateMenu(NavItem.MEMBER_CLOSE);
                    this.selectItem(NavItem.MEMBER);
                } else if (text.equals(NavItem.MEMBER_CLOSE.getTitle(context))) {
                    this.updateMenu(NavItem.MEMBER);
                    this.selectItem(NavItem.HOME);
                } else {
                    return false;
                }
                return true;
        }
        // The menu is updated before selection, so icons and tints change before the activity is
        // told.
        this.updateMenu(newItem);
        this.selectItem(newItem);
        return true;
    }

    /**
     * Letter spacing is in ems, so 0.1 adds a tenth of the text size between letters.
     */
    public final void applyLabelStyle(TextView textView) {
        textView.setTypeface(FontLoader.getTypeface(getContext(), "Roboto-Bold.ttf"));
        textView.setLetterSpacing(0.1f);
    }

    public int getNavigationItemIdListSize() {
        return this.navigationItemIds.size();
    }

    public void setOnTabSelectedListener(CustomBottomNavigationViewBar.TabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    /**
     * Before attach, the request is wrapped in an ArgsRunnable held as pendingAction, and a later
     * call replaces it. After attach, only updateMenu runs and currentItem is set, without going
     * through selectItem's listener path.
     */
    public void setCurrentItem(final CustomBottomNavigationViewBar.NavItem item) {

        if (this.navigationItemIds.size() == 0) {
            this.pendingAction = new ArgsRunnable(this, item, 18);
        } else if (!this.currentItem.equals(item)) {
            this.updateMenu(item);
            this.currentItem = item;
        }
    }

    /**
     * Has no methods; selectItem casts the listener to MainActivityCallback to reach the activity.
     */
    public interface TabSelectedListener {
    }

    /**
     * MENU, CLOSE and HOME share the menu slot's id, and MEMBER and MEMBER_CLOSE share the member
     * slot's id, so items in the same slot differ only by icon and title. CLOSE and MEMBER_CLOSE
     * also share a title string.
     */
    public enum NavItem {
        MENU(R.id.bottom_navigation_bar_item_menu, R.drawable.global_navi_menu_drawable, R.string.bottom_navigation_tab_menu),
        TICKET(R.id.bottom_navigation_bar_item_ticket, R.drawable.global_navi_ticket_drawable, R.string.bottom_navigation_tab_ticket),
        MY_PAGE(R.id.bottom_navigation_bar_item_my_page, R.drawable.global_navi_my_page_drawable, R.string.bottom_navigation_tab_my_page),
        CLOSE(R.id.bottom_navigation_bar_item_menu, R.drawable.global_navi_close_drawable, R.string.bottom_navigation_tab_close),
        HOME(R.id.bottom_navigation_bar_item_menu, R.drawable.global_navi_home_drawable, R.string.bottom_navigation_tab_home),
        MEMBER(R.id.bottom_navigation_bar_item_member, R.drawable.global_navi_member_drawable, R.string.bottom_navigation_tab_member),
        MEMBER_CLOSE(R.id.bottom_navigation_bar_item_member, R.drawable.global_navi_close_drawable, R.string.bottom_navigation_tab_close);

        private int itemId, iconId, titleId;
        /**
         * Kept on the enum constant, so it is shared by every bar in the process; it starts true
         * and is written only through setActivated.
         */
        private boolean isActivated = true;

        private NavItem(int itemId, int iconId, int titleId) {
            this.itemId = itemId;
            this.iconId = iconId;
            this.titleId = titleId;
        }

        public static void setActivated(NavItem navItem, boolean isShow) {
            navItem.isActivated = isShow;
        }

        /**
         * Items whose selection is forced even when they are tapped again.
         */
        public static boolean isReloadExceptionItem(CustomBottomNavigationViewBar.NavItem navItem) {
            return navItem.equals(CustomBottomNavigationViewBar.NavItem.TICKET) || navItem.equals(CustomBottomNavigationViewBar.NavItem.MY_PAGE) || navItem.equals(CustomBottomNavigationViewBar.NavItem.MEMBER);
        }

        public Drawable getIcon(Context context) {
            return AppCompatResources.getDrawable(context, iconId);
        }

        public int getIconId() {
            return iconId;
        }

        public int getItemId() {
            return itemId;
        }

        public String getTitle(Context context) {
            return context.getString(titleId);
        }

        public int getTitleId() {
            return titleId;
        }


    }
}
