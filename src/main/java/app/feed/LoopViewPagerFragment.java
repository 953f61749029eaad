/*
 * Hosts a horizontally looping pager of content pages built from the menu in AppConfig. Above the
 * pager sits a header that shows the titles of the current page and its neighbours. onAttach fills
 * fragmentDataList, and onCreateView turns that list into ContainerFragment pages held in
 * fragments, which runs parallel to it by index, before wiring the adapter, header colours and
 * listeners. Page-change callbacks slide and fade the header rows during drags and wrap the first
 * and last pages into each other. updateHeader keeps currentPosition, the header texts and the
 * active list page in step. reloadFragments rebuilds everything when the login state has changed.
 */
package app.feed;

import app.logging.AppLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.bridge.TaskRouter;
import app.callbacks.FragmentCallback;
import app.callbacks.PushSettingsFragment;
import app.common.DisplayMode;
import app.content.BlogListFragment;
import app.content.ContentListFragment;
import app.content.ContentListFragment2;
import app.content.HomeFragment;
import app.content.RadioListFragment;
import app.content.VideoListFragment;
import app.databinding.HomePagerBindingBase;
import app.deeplink.AppConfig;
import app.event.EventBus;
import app.event.RefreshEvent;
import app.util.ColorUtils;
import app.model.FanplaArtistDetailViewModel;
import app.model.ItemComparator;
import app.model.LoadResult;
import io.reactivex.disposables.Disposable;

import jp.fanpla.app.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Forwards the FragmentCallback and visibility callbacks to whichever list page is current,
 * through getCurrentPage.
 */
public class LoopViewPagerFragment extends UrlFragment implements FragmentCallback, PushSettingsFragment {

    /**
     * Start page used when there is no saved state and no HOME-type entry in fragmentDataList.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Holds one ContainerFragment per fragmentDataList entry at the same index. The wildcard
     * element type means every read returns Object, so callers cast to Fragment or
     * ContainerFragment.
     */
    public ArrayList<? super Fragment> fragments = new ArrayList<>();  // コンテンツEntityフラグメント
    /**
     * Written only by updateHeader. It is read by getPreviousPosition, getNextPosition,
     * getCurrentPage, reloadFragments and onSaveInstanceState, so it is the one source of truth
     * for the shown page.
     */
    public int currentPosition = 0;

    public HomePagerBindingBase binding;
    /**
     * One-shot header slide-in listener. It unregisters itself and resets this field to null after
     * its first run.
     */
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener = null;  // レイアウトリスナー
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * fragment is resumed.
     */
    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Created in onAttach and disposed and cleared in onDetach.
     */
    public Disposable subscription;
    /**
     * Login state captured by the last loadFragmentData. onVisibilityChanged compares it with
     * AppConfig to decide whether the pages need rebuilding.
     */
    public boolean loggedIn = false;

    // ページ変更リスナー
    public ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        // Set true when a drag starts and false only at IDLE, so the header keeps animating while
        // the pager settles after the finger lifts.
        public boolean dragging = false;

        @Override
        public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            if (dragging) {
                boolean next = true;
                final int count = fragments.size();
                int preNext = 0;

                // dragging stays set until the pager is idle. While the finger is down on the last
                // page with zero offset, the pager cannot move further forward, so the drag wraps
                // to index 0.
                if (binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_DRAGGING
                        && currentPosition == position && position == (count - 1)
                        && positionOffset == 0.0f
                        && positionOffsetPixels == 0) {
                    // 最後→最初
                    selectPage(getNextPosition());
                    return;
                }
                if (binding.pager.getScrollState() == ViewPager2.SCROLL_STATE_DRAGGING
                        && currentPosition == position && position == 0
                        && positionOffset == 0.0f
                        && positionOffsetPixels == 0) {
                    // 最初→最後
                    selectPage(getPreviousPosition());
                    return;
                }

                // The three stacked centre titles move by one full text height over a whole swipe.
                // Going forward, position equals currentPosition and the offset grows from 0 to 1.
                // Example with height 60 and offset 0.25: the current title is at y -15, the
                // previous at -75 and the next at 45, and the side labels fade to alpha 0.75 while
                // the next ones reach 0.25.
                final int height = binding.headerBinding.centerText.getMeasuredHeight();
                float y;
                float offset;
                if (currentPosition == position) {
                    y = height * positionOffset * -1;
                    offset = positionOffset;
                    // positionOffset is reused from here on as the fading alpha of the current
                    // side labels. It runs from 1 at the start of the swipe to 0 at the end.
                    positionOffset = 1.0f - positionOffset;

                    // The forward neighbour wraps to index 0 past the last entry. For example,
                    // with 5 entries and current 4, preNext is 0.
                    preNext = (currentPosition + 1 <= fragmentDataList.size() - 1) ? currentPosition
                            + 1
                            : 0;
                } else {
                    // Going backward, ViewPager2 reports the previous page as position, and its
                    // offset runs from 1 down to 0. So offset = 1 - positionOffset grows from 0 to
                    // 1, and y becomes positive as the current title slides down. Example:
                    // positionOffset 0.75 gives offset 0.25 and y = 15 for height 60.
                    offset = 1.0f - positionOffset;
                    y = height * offset;

                    // The backward neighbour wraps to the last index. For example, with current 0
                    // and 5 entries, preNext is 4.
                    preNext = currentPosition - 1;
                    if (preNext < 0) {
                        preNext = fragmentDataList.size() - 1;
                    }
                    next = false;
                }

                binding.headerBinding.centerText.setY(y);
                binding.headerBinding.centerTextPrev.setY(y - height);
                binding.headerBinding.centerTextNext.setY(y + height);

                if (next) {
                    binding.headerBinding.leftText.setAlpha(positionOffset);
                    binding.headerBinding.rightText.setAlpha(positionOffset);
                    binding.headerBinding.leftTextNext.setAlpha(offset);
                    binding.headerBinding.rightTextNext.setAlpha(offset);
                } else {
                    binding.headerBinding.leftText.setAlpha(positionOffset);
                    binding.headerBinding.rightText.setAlpha(positionOffset);
                    binding.headerBinding.leftTextPrev.setAlpha(offset);
                    binding.headerBinding.rightTextPrev.setAlpha(offset);
                }

                LoopFragmentData currentFragmentData = currentPosition < fragmentDataList.size()
                        ? fragmentDataList.get(currentPosition)
                        : null;
                LoopFragmentData nearFragmentData = preNext < fragmentDataList.size() ? fragmentDataList.get(preNext) : null;

                // The members-only background fades only when the current and neighbouring pages
                // differ in that flag. It fades out as the current members-only page leaves, or
                // fades in as a members-only neighbour arrives.
                if (currentFragmentData != null && nearFragmentData != null && currentFragmentData.isMembersOnly != nearFragmentData.isMembersOnly) {
                    if (currentFragmentData.isMembersOnly) {
                        binding.headerBinding.memberOnlyBackground.setAlpha(positionOffset);
                    } else {
                        binding.headerBinding.memberOnlyBackground.setAlpha(offset);
                    }
                }

                try {
                    // Theme colours are strings in the selected artist. Any exception from the
                    // cast or the parse falls back to the resource colour below.
                    final int artistHeaderTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
                    final int artistFCHeaderTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcTextColorString);

                    // The incoming prev and next centre titles take the colour that matches the
                    // current page's members-only flag.
                    if (currentFragmentData.isMembersOnly) {
                        binding.headerBinding.centerTextNext.setTextColor(artistFCHeaderTextColor);
                        binding.headerBinding.centerTextPrev.setTextColor(artistFCHeaderTextColor);
                    } else {
                        binding.headerBinding.centerTextNext.setTextColor(artistHeaderTextColor);
                        binding.headerBinding.centerTextPrev.setTextColor(artistHeaderTextColor);
                    }
                } catch (Exception e) {
                    // Fallback when the theme cannot be read: both incoming titles use the
                    // resource centre colour.
                    binding.headerBinding.centerTextNext.setTextColor(getResources()
                            .getColor(R.color.home_header_layout_center_item_text_color));
                    binding.headerBinding.centerTextPrev.setTextColor(getResources()
                            .getColor(R.color.home_header_layout_center_item_text_color));
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // updateHeader redraws the texts and records the new currentPosition. resetHeaderAlpha
            // then clears any alpha left over from the drag, so the settled header shows only the
            // main rows.
            updateHeader(position);
            resetHeaderAlpha();
            binding.headerBinding.indicatorView.setCurrentIndex(
                    position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            switch (state) {
                case ViewPager2.SCROLL_STATE_DRAGGING:
                    dragging = true;

                    // The sliding prev and next centre titles are made opaque at the start of a
                    // drag so they are visible while they move in. resetHeaderAlpha hides them
                    // again once a page is selected.
                    binding.headerBinding.centerTextPrev.setAlpha(1.0f);
                    binding.headerBinding.centerTextNext.setAlpha(1.0f);
                    break;
                case ViewPager2.SCROLL_STATE_IDLE:
                    dragging = false;
                    break;
                case ViewPager2.SCROLL_STATE_SETTLING:
                default:
                    break;
            }
        }

    };

    /**
     * One display mode per page, aligned with fragments. initAnimationStates sizes and fills it,
     * and updateHeader reads it and changes it.
     */
    public DisplayMode[] animationStates = null;

    // fragments info
    public static final class LoopFragmentData implements Serializable {
        public final LoadResult.LayoutType layoutType;
        public final Class fragmentClass;
        public final String titleText;
        public final String apiUrl;
        public final String apiUrlParam;
        public final String categoryApiUrl;
        public final String categoryApiUrlParam;
        public final boolean isMembersOnly;

        /**
         * Lists every field, for logging.
         */
        @Override
        public final String toString() {
            return "LoopViewPagerFragment.LoopFragmentData(layoutType="
                    + this.layoutType
                    + ", fragmentClass="
                    + this.fragmentClass
                    + ", titleText="
                    + this.titleText
                    + ", apiUrl="
                    + this.apiUrl
                    + ", apiUrlParam="
                    + this.apiUrlParam
                    + ", categoryApiUrl="
                    + this.categoryApiUrl
                    + ", categoryApiUrlParam="
                    + this.categoryApiUrlParam
                    + ", isMembersOnly="
                    + this.isMembersOnly
                    + ")";
        }

        /**
         * Stores each value as given, with no null checks or defaults. loadFragmentData supplies
         * empty strings for fields it could not read.
         */
        public LoopFragmentData(LoadResult.LayoutType layoutType,
                                Class fragmentClass,
                                String titleText,
                                String apiUrl,
                                String apiUrlParam,
                                String categoryApiUrl,
                                String categoryApiUrlParam,
                                boolean isMembersOnly) {
            this.layoutType = layoutType;
            this.fragmentClass = fragmentClass;
            this.titleText = titleText;
            this.apiUrl = apiUrl;
            this.apiUrlParam = apiUrlParam;
            this.categoryApiUrl = categoryApiUrl;
            this.categoryApiUrlParam = categoryApiUrlParam;
            this.isMembersOnly = isMembersOnly;
        }
    }

    // fragments info list
    public ArrayList<LoopFragmentData> fragmentDataList = new ArrayList<>();

    /**
     * Fragmentの復元・生成
     *
     * @param savedInstanceState
     */
    public final void restoreFragments(final Bundle savedInstanceState) {
        // Both paths clear the list first, so new pages never add to what fragments already holds.
        if ((savedInstanceState != null)) {

            fragments.clear();

            // Reads the tag list that onSaveInstanceState writes under the same key.
            final ArrayList<String> tags = savedInstanceState.getStringArrayList(
                    "fragment_" + "tags");

            if ((tags != null) && (!tags.isEmpty())) {

                // Tags are aligned with fragmentDataList by index. A tag still known to the
                // activity's support fragment manager lets the existing ContainerFragment be
                // reused instead of creating a second one.
                for (int i = 0; i < tags.size(); i++) {

                    boolean restore = true;

                    final String tag = tags.get(i);

                    if (!TextUtils.isEmpty(tag)) {

                        ContainerFragment fragment = (ContainerFragment) getActivity().getSupportFragmentManager()
                                                                                      .findFragmentByTag(tag);
                        if (fragment != null) {

                            fragments.add(fragment);
                            restore = false;
                        }
                    }

                    // When the tag is empty or no longer found, a fresh page is built from the
                    // fragmentDataList entry at the same index.
                    if (restore) {

                        LoopFragmentData fragmentData = fragmentDataList.get(i);
                        fragments.add(ContainerFragment.createWithArgs(
                                fragmentData.fragmentClass,
                                fragmentData.titleText,
                                fragmentData.apiUrl,
                                fragmentData.apiUrlParam,
                                fragmentData.categoryApiUrl,
                                fragmentData.categoryApiUrlParam,
                                fragmentData));
                    }
                }
            } else {

                // A Bundle with no saved tags builds every page from fragmentDataList, just as a
                // first start does.
                for (int i = 0; i < fragmentDataList.size(); i++) {

                    final LoopFragmentData fragmentData = fragmentDataList.get(i);
                    fragments.add(ContainerFragment.createWithArgs(
                            fragmentData.fragmentClass,
                            fragmentData.titleText,
                            fragmentData.apiUrl,
                            fragmentData.apiUrlParam,
                            fragmentData.categoryApiUrl,
                            fragmentData.categoryApiUrlParam,
                            fragmentData));
                }
            }
        } else {

            fragments.clear();

            for (int i = 0; i < fragmentDataList.size(); i++) {

                final LoopFragmentData fragmentData = fragmentDataList.get(i);
                fragments.add(ContainerFragment.createWithArgs(fragmentData.fragmentClass,
                        fragmentData.titleText, fragmentData.apiUrl,
                        fragmentData.apiUrlParam,
                        fragmentData.categoryApiUrl,
                        fragmentData.categoryApiUrlParam, fragmentData));
            }
        }
    }

    // 全てのFragmentを削除
    public final void removeFragments() {

        // With no adapter yet, before onCreateView has run, there is nothing to remove.
        LoopPagerAdapter adapter = (LoopPagerAdapter) binding.pager.getAdapter();
        if (adapter == null) {
            return;
        }

        // The bound comes from the adapter, whose count is fragments.size(), so each page held in
        // fragments is visited once.
        for (int i = 0; i < adapter.getItemCount(); i++) {

            Object object = fragments.get(i);

            if (object instanceof Fragment) {

                final Fragment fragment = (Fragment) object;

                FragmentActivity activity = null;

                // Each page is removed through its own activity's manager. commitAllowingStateLoss
                // lets the removal run even after the state has been saved, and pages not attached
                // to an activity are skipped.
                try {
                    activity = fragment.getActivity();
                    if (activity != null) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commitAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * 現在表示中のリスト画面を返す
     */
    public final BaseListFragment getCurrentPage() {

        // Returns null before pages exist or when currentPosition is out of range, so every caller
        // checks for null.
        if ((fragments == null) || (fragments.isEmpty()) || (fragments.size() <= currentPosition)) {

            return null;
        }

        ContainerFragment fragment = (ContainerFragment) fragments.get(currentPosition);

        // Also returns null while the container has no child yet, or when its child is not a list
        // page.
        if ((fragment.child == null) || (!(fragment.child instanceof BaseListFragment))) {

            return null;
        }

        return (BaseListFragment) fragment.child;
    }

    public final void loadFragmentData() {
        // Clears and rebuilds fragmentDataList from the menu held in AppConfig.
        fragmentDataList.clear();

        final LoadResult menu = AppConfig.INSTANCE.menu;

        List<LoadResult.MenuItemInfo> items;
        // A menu with no items yields an empty list, so no pages are built.
        if (menu.items == null) {
            items = new ArrayList<LoadResult.MenuItemInfo>();
        } else {
            items = new ArrayList<LoadResult.MenuItemInfo>();

            for (final LoadResult.MenuItemInfo itemInfo : menu.items) {

                // Only visible items are kept, and they are then ordered by ItemComparator, so
                // page order follows that comparator and not the menu order.
                if (itemInfo.visible) {

                    items.add(itemInfo);
                }
            }

            Collections.sort(items, new ItemComparator());
        }

        loggedIn = AppConfig.INSTANCE.loggedIn;

        for (int i = 0; i < items.size(); i++) {
            LoadResult.LayoutType layoutType = LoadResult.LayoutType.OTHER;
            String titleText = "";
            String apiUrl = "", intentParam = "", categoryApiUrl = "", categoryApiUrlParam = "";
            boolean isMembersOnly = false;

            // If an IllegalArgumentException is thrown, the fields not yet read keep their
            // defaults. If layoutType was not reached, it stays OTHER and the item is dropped
            // below.
            try {
                titleText = items.get(i).name;
                layoutType = items.get(i).layoutType;
                apiUrl = items.get(i).apiUrl;
                intentParam = items.get(i).apiUrlParam;
                categoryApiUrl = items.get(i).categoryApiUrl;
                categoryApiUrlParam = items.get(i).categoryApiUrlParam;
                isMembersOnly = items.get(i).isMembersOnly;
            } catch (IllegalArgumentException ignored) {
                // titleText may still be empty here when the failure happened before the name was
                // read.
                AppLogger.instance.log("Unknown name: " + titleText, new Object[0]);
            }

            // OTHER items never get a page, so fragmentDataList indices can differ from the menu
            // indices.
            if (layoutType == LoadResult.LayoutType.OTHER) {
                continue;
            }

            // LayoutTypeの序数で表示するFragmentを決める
            Class fragmentClass;
            // The page class depends on the enum's declaration order, so reordering LayoutType
            // changes which page each entry gets. Ordinals 1 and 5, and any above 9, fall to
            // ContentListFragment2.
            switch (layoutType.ordinal()) {
                case 0:
                    fragmentClass = HomeFragment.class;
                    break;
                case 2:
                    fragmentClass = VideoListFragment.class;
                    break;
                case 3:
                    fragmentClass = RadioListFragment.class;
                    break;
                case 4:
                    fragmentClass = ContentListFragment.class;
                    break;
                case 6:
                case 7:
                case 8:
                case 9:
                    fragmentClass = BlogListFragment.class;
                    break;
                default:
                    fragmentClass = ContentListFragment2.class;
                    break;
            }

            LoopFragmentData data = new LoopFragmentData(
                    layoutType,
                    fragmentClass,
                    titleText,
                    apiUrl, intentParam,
                    categoryApiUrl,
                    categoryApiUrlParam,
                    isMembersOnly);
            fragmentDataList.add(data);
        }
    }

    /**
     * ヘッダーの更新
     *
     * @param position
     */
    public final void updateHeader(final int position) {

        // Called from onCreateView and the page callbacks, and does nothing until the header views
        // exist.
        if (binding.headerBinding == null) {
            return;
        }

        final int count = this.fragments.size();
        // With no pages there are no titles to show, and currentPosition is left unchanged.
        if (count <= 0) {
            return;
        }

        // headerの更新
        final Fragment currentFragment = (Fragment) fragments.get(position);
        // 再描画
        if (currentFragment.getView() != null) {
            currentFragment.getView().invalidate();
        }

        // The centre index is clamped to the last page. The neighbours wrap around. Example with 5
        // pages at position 4: left 3, right 0, far-left 2, far-right 1. With a single page, all
        // five indices are 0.
        final int center = count <= position ? count - 1 : position;
        final int left = ((center - 1) < 0) ? count + (center - 1) : (center - 1);
        final int right = ((center + 1) >= count) ? (center + 1) - count : center + 1;
        final int farLeft = ((left - 1) < 0) ? count + (left - 1) : (left - 1);
        final int farRight = ((right + 1) >= count) ? (right + 1) - count : right + 1;

        final String centerText = getTitleText(center);
        final String leftText = getTitleText(left);
        final String rightText = getTitleText(right);
        final String farLeftText = getTitleText(farLeft);
        final String farRightText = getTitleText(farRight);

        // 設定値の変更
        binding.headerBinding.centerText.setText(centerText);
        // The prev and next rows hold the neighbour titles that onPageScrolled slides in. The left
        // row's next text is the current title, because after a forward swipe the old centre
        // becomes the left label. The right row's prev text mirrors this for backward swipes.
        binding.headerBinding.centerTextPrev.setText(leftText);
        binding.headerBinding.centerTextNext.setText(rightText);

        binding.headerBinding.leftText.setText(leftText);
        binding.headerBinding.leftTextPrev.setText(farLeftText);
        binding.headerBinding.leftTextNext.setText(centerText);

        binding.headerBinding.rightText.setText(rightText);
        binding.headerBinding.rightTextPrev.setText(centerText);
        binding.headerBinding.rightTextNext.setText(farRightText);

        try {
            final int backgroundColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).backgroundColorString);
            final int artistHeaderTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
            // The second indicator colour is a blend of the text and background colours. The
            // members-only variant below does the same with its own pair.
            final int artistHeaderIndicatorColor = ColorUtils.blend(artistHeaderTextColor, backgroundColor);
            final int artistFCHeaderTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcTextColorString);
            final int artistFCHeaderIndicatorColor = ColorUtils.blend(artistFCHeaderTextColor,
                    Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcBackgroundColorString));

            binding.headerBinding.indicatorView.setIndicatorColors(
                    fragmentDataList.size(),
                    artistHeaderTextColor,
                    artistHeaderIndicatorColor);

            // FC 選択
            final LoopFragmentData currentFragmentData = position < fragmentDataList.size()
                    ? fragmentDataList.get(position)
                    : null;
            // A members-only page switches the whole header to the members-only colours and shows
            // the members-only background at full alpha. Other pages hide that background and use
            // the normal theme.
            if (currentFragmentData.isMembersOnly) {
                binding.headerBinding.memberOnlyBackground.setAlpha(1f);

                binding.headerBinding.centerText.setTextColor(artistFCHeaderTextColor);
                binding.headerBinding.leftText.setTextColor(artistFCHeaderTextColor);
                binding.headerBinding.leftTextPrev.setTextColor(artistFCHeaderTextColor);
                binding.headerBinding.leftTextNext.setTextColor(artistFCHeaderTextColor);
                binding.headerBinding.rightText.setTextColor(artistFCHeaderTextColor);
                binding.headerBinding.rightTextPrev.setTextColor(artistFCHeaderTextColor);
                binding.headerBinding.rightTextNext.setTextColor(artistFCHeaderTextColor);

                GradientDrawable leftGradientDrawable = (GradientDrawable) binding.headerBinding.leftItemLayout.getBackground();
                // Buttons are recoloured by restroking their existing GradientDrawable backgrounds
                // with a width of 3.
                leftGradientDrawable.setStroke(3, artistFCHeaderTextColor);
                GradientDrawable rightGradientDrawable = (GradientDrawable) binding.headerBinding.rightItemLayout.getBackground();
                rightGradientDrawable.setStroke(3, artistFCHeaderTextColor);

                binding.headerBinding.leftImage.setColorFilter(artistFCHeaderTextColor);
                binding.headerBinding.rightImage.setColorFilter(artistFCHeaderTextColor);

                binding.headerBinding.indicatorView.setIndicatorColors(
                        fragmentDataList.size(),
                        artistFCHeaderTextColor,
                        artistFCHeaderIndicatorColor);
                binding.headerBinding.indicatorView.setCurrentIndex(
                        position);
            } else {
                binding.headerBinding.memberOnlyBackground.setAlpha(0f);

                binding.headerBinding.centerText.setTextColor(artistHeaderTextColor);
                binding.headerBinding.leftText.setTextColor(artistHeaderTextColor);
                binding.headerBinding.leftTextPrev.setTextColor(artistHeaderTextColor);
                binding.headerBinding.leftTextNext.setTextColor(artistHeaderTextColor);
                binding.headerBinding.rightText.setTextColor(artistHeaderTextColor);
                binding.headerBinding.rightTextPrev.setTextColor(artistHeaderTextColor);
                binding.headerBinding.rightTextNext.setTextColor(artistHeaderTextColor);

                GradientDrawable leftGradientDrawable = (GradientDrawable) binding.headerBinding.leftItemLayout.getBackground();
                leftGradientDrawable.setStroke(3, artistHeaderTextColor);
                GradientDrawable rightGradientDrawable = (GradientDrawable) binding.headerBinding.rightItemLayout.getBackground();
                rightGradientDrawable.setStroke(3, artistHeaderTextColor);

                binding.headerBinding.leftImage.setColorFilter(artistHeaderTextColor);
                binding.headerBinding.rightImage.setColorFilter(artistHeaderTextColor);

                binding.headerBinding.indicatorView.setIndicatorColors(
                        fragmentDataList.size(),
                        artistHeaderTextColor,
                        artistHeaderIndicatorColor);
                binding.headerBinding.indicatorView.setCurrentIndex(
                        position);
            }
        } catch (Exception e) {
            binding.headerBinding.memberOnlyBackground.setAlpha(0f);

            binding.headerBinding.centerText.setTextColor(
                    getContext().getResources().getColor(R.color.home_header_layout_center_item_text_color));
            binding.headerBinding.leftText.setTextColor(
                    getContext().getResources().getColor(R.color.home_header_layout_left_item_text_color));
            binding.headerBinding.rightText.setTextColor(
                    getContext().getResources().getColor(R.color.home_header_layout_right_item_text_color));

            binding.headerBinding.leftItemLayout.setBackground(
                    getContext().getResources().getDrawable(R.drawable.header_left_item_drawable));
            binding.headerBinding.rightItemLayout.setBackground(
                    getContext().getResources().getDrawable(R.drawable.header_right_item_drawable));
            binding.headerBinding.leftImage.setImageDrawable(
                    getContext().getResources().getDrawable(R.drawable.home_header_arrow_left));
            binding.headerBinding.rightImage.setImageDrawable(
                    getContext().getResources().getDrawable(R.drawable.home_header_arrow_right));

            binding.headerBinding.indicatorView.setCurrentIndex(position);
        }

        // Recorded after the header is drawn, whether or not the theme colours could be applied.
        this.currentPosition = position;

        if ((fragments == null) || (fragments.isEmpty())) {
            return;
        }

        // 表示中以外は非アクティブにする
        BaseListFragment currentListFragment = null;
        // Every list page except the one at position is made inactive. Containers whose child is
        // not yet a list page are skipped.
        for (int index = 0; index < fragments.size(); index++) {
            ContainerFragment fragment = (ContainerFragment) fragments.get(index);

            if ((fragment.child == null) || (!(fragment.child instanceof BaseListFragment))) {
                continue;
            }

            BaseListFragment firstListFragment = (BaseListFragment) fragment.child;

            if (index == position) {
                currentListFragment = firstListFragment;
            } else {
                firstListFragment.setPageActive(false);
            }
        }

        // 表示中のみアクティブにする
        if (currentListFragment != null) {
            currentListFragment.setPageActive(true);

            // A page's first animated visit is consumed here: the stored state flips to
            // VISIBLE_NO_ANIME, while the local keeps the original value for this visit.
            DisplayMode displayMode = animationStates[position];
            if (displayMode == DisplayMode.VISIBLE_FIRST_ANIME) {
                animationStates[position] = DisplayMode.VISIBLE_NO_ANIME;
            }

            // 直前の表示状態がアニメーションなしでなければ再描画する
            final FeedAdapter adapter = currentListFragment.adapter;
            // Trace for a page that starts as VISIBLE_FIRST_ANIME. Visit 1 stores FIRST_ANIME on
            // the adapter. Visit 2 sees FIRST_ANIME, calls notifyDataSetChanged and stores
            // NO_ANIME. From visit 3 on, the page is not refreshed.
            if (adapter.displayState != DisplayMode.VISIBLE_NO_ANIME) {
                adapter.notifyDataSetChanged();
            }
            adapter.displayState = displayMode;
        }
    }

    @Override
    public final void onVisibilityChanged(final boolean visible) {

        final BaseListFragment currentPage = getCurrentPage();

        if (currentPage == null) {
            return;
        }

        // When the page becomes visible after the login state has changed, all pages are rebuilt.
        // Both branches then set autoplay to match visibility.
        if (visible && (loggedIn != AppConfig.INSTANCE.loggedIn)) {
            reloadFragments();
            currentPage.setAutoPlayEnabled(visible);
        } else {
            currentPage.setAutoPlayEnabled(visible);
        }
    }

    // region Lifecycle events

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The data must be loaded before onCreateView, which looks up the HOME entry in
        // fragmentDataList and builds the pages from it.
        loadFragmentData();
        subscription = EventBus.instance.subscribe(RefreshEvent.class,
                new TaskRouter(this, 22));
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        Objects.toString(savedInstanceState);

        // restore index
        int index = DEFAULT_INDEX;

        // A fresh start opens on the first HOME-type entry, or on DEFAULT_INDEX if there is none.
        // A restored start uses the saved position, which Bundle.getInt returns as 0 when the key
        // is missing.
        if (savedInstanceState == null) {

            for (int i = 0; i < fragmentDataList.size(); i++) {
                if (fragmentDataList.get(i).layoutType == LoadResult.LayoutType.HOME) {
                    index = i;
                    break;
                }
            }
        } else {

            index = savedInstanceState.getInt("current_position");
        }

        binding = (HomePagerBindingBase) DataBindingUtil.inflate(inflater,
                R.layout.fragment_loop_view_page, container, false);

        // The order matters. initAnimationStates and updateHeader both read fragments, so the
        // pages must exist first, and updateHeader also sets currentPosition to index.
        restoreFragments(savedInstanceState);
        initAnimationStates(index);
        updateHeader(
                index);
        resetHeaderAlpha();

        try {
            // Applies the theme to the whole header once, using the normal colours. updateHeader
            // later swaps in the members-only colours when needed.
            final int headerTextColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.getInstance().value).textColorString);
            final int headerBackgroundColor = Color.parseColor(
                    ((FanplaArtistDetailViewModel) EventBus.getInstance().value).backgroundColorString);
            final int memberOnlyBackgroundColor = Color.parseColor(
                    ((FanplaArtistDetailViewModel) EventBus.getInstance().value).fcBackgroundColorString);
            final int headerIndicatorColor = ColorUtils.blend(headerTextColor, headerBackgroundColor);

            binding.headerBinding.indicatorView.setIndicatorColors(
                    fragmentDataList.size(),
                    headerTextColor,
                    headerIndicatorColor);
            binding.headerBinding.contentFrame.setBackgroundColor(headerBackgroundColor);

            binding.headerBinding.memberOnlyBackground.setBackgroundColor(memberOnlyBackgroundColor);

            GradientDrawable leftGradientDrawable = (GradientDrawable) binding.headerBinding.leftItemLayout.getBackground();
            leftGradientDrawable.setStroke(3, headerTextColor);
            GradientDrawable rightGradientDrawable = (GradientDrawable) binding.headerBinding.rightItemLayout.getBackground();
            rightGradientDrawable.setStroke(3, headerTextColor);

            binding.headerBinding.leftImage.setColorFilter(headerTextColor);
            binding.headerBinding.leftText.setTextColor(headerTextColor);
            binding.headerBinding.leftTextNext.setTextColor(headerTextColor);
            binding.headerBinding.leftTextPrev.setTextColor(headerTextColor);

            binding.headerBinding.centerText.setTextColor(headerTextColor);
            binding.headerBinding.centerTextNext.setTextColor(headerTextColor);
            binding.headerBinding.centerTextPrev.setTextColor(headerTextColor);

            binding.headerBinding.rightImage.setColorFilter(headerTextColor);
            binding.headerBinding.rightText.setTextColor(headerTextColor);
            binding.headerBinding.rightTextNext.setTextColor(headerTextColor);
            binding.headerBinding.rightTextPrev.setTextColor(headerTextColor);
        } catch (Exception e) {
            binding.headerBinding.indicatorView.setIndicatorColors(
                    fragmentDataList.size(),
                    getResources().getColor(R.color.home_header_layout_indicator_selected_color),
                    getResources().getColor(R.color.home_header_layout_indicator_normal_color));

            final int backgroundColor = getResources().getColor(
                    R.color.home_header_layout_background_color);
            binding.headerBinding.contentFrame.setBackgroundColor(backgroundColor);

            final int memberOnlyColor = getResources().getColor(
                    R.color.home_header_layout_member_only_background_color);
            binding.headerBinding.memberOnlyBackground.setBackgroundColor(
                    memberOnlyColor);

            final int leftTextColor = getResources().getColor(R.color.home_header_layout_left_item_text_color);
            binding.headerBinding.leftImage.setColorFilter(leftTextColor);
            binding.headerBinding.leftText.setTextColor(leftTextColor);
            binding.headerBinding.leftTextNext.setTextColor(leftTextColor);
            binding.headerBinding.leftTextPrev.setTextColor(leftTextColor);

            final int centerTextColor = getResources().getColor(R.color.home_header_layout_center_item_text_color);
            binding.headerBinding.centerText.setTextColor(centerTextColor);
            binding.headerBinding.centerTextNext.setTextColor(centerTextColor);
            binding.headerBinding.centerTextPrev.setTextColor(centerTextColor);

            final int rightTextColor = getResources().getColor(R.color.home_header_layout_right_item_text_color);
            binding.headerBinding.rightImage.setColorFilter(rightTextColor);
            binding.headerBinding.rightText.setTextColor(rightTextColor);
            binding.headerBinding.rightTextNext.setTextColor(rightTextColor);
            binding.headerBinding.rightTextPrev.setTextColor(rightTextColor);
        }

        // The adapter serves the already built instances from fragments, using the activity's
        // FragmentManager and this fragment's lifecycle.
        LoopPagerAdapter adapter = new LoopPagerAdapter(getActivity().getSupportFragmentManager(), getLifecycle());

        binding.pager.setAdapter(adapter);
        binding.pager.registerOnPageChangeCallback(pageChangeListener);

        binding.headerBinding.indicatorView.setCurrentIndex(index);

        // headerのリスナーを設定
        binding.headerBinding.leftItemLayout.setOnClickListener(new ButtonClickListener(this, 0));
        binding.headerBinding.rightItemLayout.setOnClickListener(new ButtonClickListener(this, 1));
        binding.headerBinding.centerItemLayout.setOnClickListener(new ButtonClickListener(this, 2));

        // Runs after the first layout, once the height is known. The header is moved up by its
        // full height and animated back to 0 over 750 ms, then the listener removes itself so this
        // happens only once.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final int startY = binding.headerBinding.baseLayout.getHeight() * -1;
                binding.headerBinding.baseLayout.setTranslationY(startY);
                // animationする
                binding.headerBinding.baseLayout
                        .animate()
                        .translationY(0)
                        .setDuration(750)
                        .start();
                binding.headerBinding.baseLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                        layoutListener);
                layoutListener = null;
            }
        };

        binding.headerBinding.baseLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);

        // Selecting the start page goes through onPageSelected, which runs updateHeader again for
        // the same index.
        binding.pager.setCurrentItem(index);

        return binding.getRoot();
    }

    @Override
    public final void onSaveInstanceState(final Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // Nothing is saved before the pages exist, though the current position below is always
        // saved.
        if ((fragments != null) && (!fragments.isEmpty())) {

            // ContainerFragmentの保存
            final ArrayList<String> tags = new ArrayList<>();

            for (int i = 0; i < fragmentDataList.size(); i++) {

                // Each tag is also stored under the page class name. Pages sharing a class
                // overwrite each other's entry here, and restoreFragments reads only the ordered
                // list.
                String key = fragmentDataList.get(i).fragmentClass.toString();
                Fragment fragment = (ContainerFragment) fragments.get(i);

                tags.add(fragment.getTag());
                savedInstanceState.putSerializable(key, fragment.getTag());
            }

            if (!tags.isEmpty()) {

                savedInstanceState.putStringArrayList("fragment_tags", tags);
            }
        }

        // Read back by onCreateView as the start index.
        savedInstanceState.putInt("current_position", currentPosition);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Ends the RefreshEvent subscription made in onAttach.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Matches the registration in onResume.
        getActivity().unregisterReceiver(connectivityReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        // Listens for the platform connectivity-change broadcast.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    // endregion

    // region Interface implementations

    @Override
    public final void handleScheme(PendingSchemeFragment.SchemeType schemeType,
                             String apiUrl, String param1) {
    }

    /**
     * Does nothing.
     */
    @Override
    public final void onPageReset() {
    }

    /**
     * Does nothing.
     */
    @Override
    public final void onRetry() {
    }

    @Override
    public final void onSelectedChanged(final boolean selected) {

        // Forwards the selection state to the current list page as its loading state.
        final BaseListFragment currentFragment = getCurrentPage();

        if (currentFragment != null) {

            currentFragment.onLoadingChanged(selected);
        }
    }

    @Override
    public final void onUrlFinished() {

        // Lets the current page react, and does nothing if no list page is current yet.
        final UrlFragment currentFragment = getCurrentPage();

        if (currentFragment != null) {

            currentFragment.onUrlFinished();
        }
    }

    // endregion

    // region Inner classes

    /**
     * ページ用アダプター
     */
    public final class LoopPagerAdapter extends FragmentStateAdapter {

        /**
         * The pages are created in advance. This adapter only hands them out, so fragments must be
         * rebuilt before a new adapter is set.
         */
        public LoopPagerAdapter(
                FragmentManager fm, Lifecycle lifecycle) {
            super(fm, lifecycle);
        }

        @Override
        public final Fragment createFragment(int position) {
            // Returns the instance held in fragments rather than creating a new page.
            return (Fragment) fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            // The count follows fragments, which is parallel to fragmentDataList.
            return fragments.size();
        }
    }

    /**
     * 受信
     */
    public final class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(final Context context, final Intent intent) {

            // Ignores any other action delivered to this receiver.
            if (!intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {

                return;
            }

            // A connectivity change tells the current list page that its URL work has finished,
            // just as onUrlFinished does.
            final UrlFragment currentFragment = getCurrentPage();

            if (currentFragment != null) {

                currentFragment.onUrlFinished();
            }
        }
    }

    // endregion

    // region Private

    public final String getTitleText(int position) {
        // Callers pass indices already wrapped into the range of the list.
        return fragmentDataList.get(position).titleText;
    }

    /**
     * Steps back with wrap-around. With 4 pages and current 0, the result is -1 + 4 = 3. An empty
     * list gives 0.
     */
    public final int getPreviousPosition() {
        int position = currentPosition;

        if ((fragmentDataList == null) || (fragmentDataList.isEmpty())) {
            position = 0;
        } else {
            final int count = fragmentDataList.size();

            position--;

            if (position < 0) {
                position += count;
            }
        }

        return position;
    }

    /**
     * Steps forward with wrap-around. With 4 pages and current 3, the result is 4 - 4 = 0. An
     * empty list gives 0.
     */
    public final int getNextPosition() {
        int position = currentPosition;

        if ((fragmentDataList == null) || (fragmentDataList.isEmpty())) {
            position = 0;
        } else {

            final int count = fragmentDataList.size();

            position++;

            if (count <= position) {
                position -= count;
            }
        }

        return position;
    }

    /**
     * The starting page begins as VISIBLE_NO_ANIME and every other page as VISIBLE_FIRST_ANIME.
     * Example with index 1 and 3 pages: FIRST, NO, FIRST.
     */
    public final void initAnimationStates(int index) {
        animationStates = new DisplayMode[fragments.size()];

        for (int i = 0; i < animationStates.length; i++) {
            if (i == index) {
                animationStates[i] = DisplayMode.VISIBLE_NO_ANIME;
            } else {
                animationStates[i] = DisplayMode.VISIBLE_FIRST_ANIME;
            }
        }
    }

    /**
     * Resting header: only the main left and right labels are shown. The sliding prev and next
     * texts are hidden, and the main centre title's alpha is left as is.
     */
    public final void resetHeaderAlpha() {
        binding.headerBinding.centerTextPrev.setAlpha(0.0f);
        binding.headerBinding.centerTextNext.setAlpha(0.0f);

        binding.headerBinding.leftText.setAlpha(1.0f);
        binding.headerBinding.leftTextPrev.setAlpha(0.0f);
        binding.headerBinding.leftTextNext.setAlpha(0.0f);

        binding.headerBinding.rightText.setAlpha(1.0f);
        binding.headerBinding.rightTextPrev.setAlpha(0.0f);
        binding.headerBinding.rightTextNext.setAlpha(0.0f);
    }

    // ページ表示変更
    public final void selectPage(final int position) {
        // Positions outside fragmentDataList are ignored, so a wrapped index from
        // getPreviousPosition or getNextPosition is the expected input.
        if ((fragmentDataList == null) || (fragmentDataList.isEmpty())) {
            // fragmentがない場合は何もしない
            return;
        }
        // 表示を変更
        if ((position >= 0) && (position < fragmentDataList.size())) {
            binding.pager.setCurrentItem(position);
        }
    }

    public final void reloadFragments() {
        // Old pages are removed from the fragment manager before the data and pages are rebuilt
        // from the current menu.
        removeFragments();
        loadFragmentData();
        // An empty Bundle rather than null sends restoreFragments down its clear-and-rebuild
        // branch, because a Bundle without "fragment_tags" clears the list first. Null would also
        // clear the list before building it.
        restoreFragments(new Bundle());
        // Keeps the previous index, so the pager reopens at the same position in the rebuilt list.
        final int index = currentPosition;
        initAnimationStates(index);
        updateHeader(index);
        resetHeaderAlpha();
        // The indicator's dot count is reset to the new number of entries.
        binding.headerBinding.indicatorView.setIndicator(fragmentDataList.size());
        binding.headerBinding.indicatorView.setCurrentIndex(index);
        // A new adapter is needed so the pager picks up the rebuilt fragments list and its count.
        LoopPagerAdapter adapter = new LoopPagerAdapter(getActivity().getSupportFragmentManager(), getLifecycle());
        binding.pager.setAdapter(adapter);
        binding.pager.setCurrentItem(index);
    }

    // endregion
}
