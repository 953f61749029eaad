/*
 * Builds and drives the menu screen from two shared sources: the menu loaded into AppConfig and
 * the artist detail model held in EventBus. onCreateView fills a two-column main grid of menu
 * entries, a horizontal SNS row and a secondary grid of fixed and URL-dependent actions, and wires
 * the header buttons to small listener classes. Grid clicks reach MenuItemListener, which switches
 * tabs, opens a URL or presents a sub-screen. onResume refetches the menu when it is missing or
 * stale, and onLoaded rebuilds the lists. A push listener is registered only between onResume and
 * onPause to keep the notice spot current.
 */
package app.menu;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.util.ArrayList;
import java.util.List;

import app.artist.MenuLoader;
import app.artist2.ArtistAllFragment;
import app.artist2.ArtistShowFragment;
import app.artist2.FanplaPortalFragment;
import app.bridge.TaskRouter;
import app.callback.ClickListener;
import app.callback.LoadCallback;
import app.callbacks.ArtistPage;
import app.callbacks.FragmentCallback;
import app.databinding.ArtistProfileBindingBase;
import app.database2.ApiClient;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.event.EventBus;
import app.feed.NavigationFragment;
import app.feed.PendingSchemeFragment;
import app.feed.ScaleInfo;
import app.feed.UrlFragment;
import app.model.FanplaArtistDetailViewModel;
import app.model.LoadResult;
import app.prefs.PushPrefs;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.fanpla.app.R;
import timber.log.Timber;

public class MenuFragment extends UrlFragment implements LoadCallback, FragmentCallback, ArtistPage, app.callbacks.PushSettingsFragment {
	/**
	 * Created in onCreateView with this fragment as its view, and unhooked in onDetach. Loaded
	 * menus come back through onLoaded, and destination fetches come back through
	 * onDestinationSelected.
	 */
	public MenuLoader presenter;
	public ArtistProfileBindingBase binding;
	/**
	 * Created in onCreate, so it exists before onResume reads the stored incoming-push flag from
	 * it.
	 */
	public PushPrefs pushManager;
	/**
	 * The application whose pushListener slot this fragment fills while resumed.
	 */
	public EMTGApplication app;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        app = (EMTGApplication) getActivity().getApplication();
        pushManager = new PushPrefs(getContext().getApplicationContext());
	}

	// region SNS
	public final void openSnsHome() {
		// Does nothing when the fragment is detached or the model has no add-home URL. Otherwise
		// it opens that URL in a browser and shows a dialog if no browser could take it.
		if (getContext() == null) {
			return;
		}
		String url = ((FanplaArtistDetailViewModel) EventBus.getInstance().value).addHomeUrl;
		if (TextUtils.isEmpty(url)) {
			return;  // Not exists
		}

		Uri uri = Uri.parse(url);
		if (!DeepLinkRouter.openInBrowser(getContext(), uri)) {
			// Show alert
			showSimpleDialog(R.string.menu_open_browse_sns_msg, null);
		}
	}
	// endregion

	// region Menu
	public static final int DEFAULT_POSITION = 0;

    /**
     * Shows the activity's loading view, then fetches the menu for the artist-selection
     * destination. onDestinationSelected later presents the chosen screen and hides the loading
     * views.
     */
    public final void showSelectArtist() {
        if (getActivity() != null) {
            ((MainActivity)getActivity()).binding.loadingView.setVisibility(View.VISIBLE);
        }
        presenter.fetchMenuWith(Destination.SELECT_ARTIST);
    }

	/**
	 * Adapter of the main grid. It is null until onCreateView assigns it, which is why onLoaded
	 * checks it.
	 */
	public MenuAdapter mainAdapter = null;

    public MenuAdapter otherAdapter = null;
    /**
     * Adapter of the secondary grid, fed from otherItems rather than sideItems.
     */
    public MenuAdapter sideAdapter = null;
    /**
     * Main-menu cells rebuilt by populateMainMenu. Every element is a MenuItem2, which
     * MenuItemListener relies on when it casts.
     */
    public ArrayList<ScaleInfo> mainItems = new ArrayList<>();
    public ArrayList<ScaleInfo> sideItems = new ArrayList<>();
    /**
     * Secondary-grid cells rebuilt by buildOtherMenu.
     */
    public ArrayList<ScaleInfo> otherItems = new ArrayList<>();
	/**
	 * Holds the last needsRefresh value from onLoaded; onSelected refetches only while it is true.
	 */
	public boolean refreshPending = false;

    /**
     * Shared by the main and secondary adapters, so clicks in both grids go through the same id
     * and action handling.
     */
    public ClickListener menuItemListener = new MenuItemListener();

	private class MenuItemListener implements ClickListener {
		@Override
		public final void onItemClick(int itemId) {
            final ArrayList<ScaleInfo> items;
            // Ids from 1 to 99 belong to the main menu, all others are looked up in the side menu.
            if (itemId < MENU_ITEM_ID_OFFSET && itemId > 0) {
                items = mainItems;
            } else {
                items = sideItems;
            }

            // Linear search for the cell with this id. A miss leaves menuInfo null, and that case
            // is only logged.
            LoadResult.MenuItemInfo menuInfo = null;
            for (int i = 0; i < items.size(); i++) {
                final MenuItem2 item = (MenuItem2) items.get(i);
                if (item.itemId == itemId) {
                    menuInfo = item.info;
                    break;
                }
            }

            // Tab entries switch to the home tab keyed by the entry's key; all other entries open
            // the entry's URL.
            if (menuInfo != null) {
                if (menuInfo.isTab) {
                    ((MainActivity) getActivity()).selectTab(CustomBottomNavigationViewBar.NavItem.HOME, menuInfo.key);
                } else {
                    handleUrl(menuInfo.url, null);
                }
            } else {
                Timber.e("MenuInfo is nothing itemid =" + itemId, new Object[0]);
            }
		}

		@Override
		public final void onActionClick(int action) {
			// Only ids above 200 are actions. Lower values pass through without effect.
			if (ACTION_ITEM_ID_OFFSET < action) {
				// isProcessed turns false only for unknown action ids. subFragment stays null for
				// actions that open a URL or start a fetch, so only QR, settings and push present
				// a screen.
				boolean isProcessed = true;
				Fragment subFragment = null;
				boolean isAnim = true;
				switch (action) {
					case sAction_Qr:
                        // Without camera permission it asks with request code 4 and returns; the
                        // scanner opens from onPermission4Result once the permission is granted.
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA}, 4);
                            return;
                        }
						subFragment = new ToggleFragment();
						break;
					// The settings and push screens each get an empty argument bundle.
					case sAction_Settings: {
						subFragment = new SettingsFragment();
						Bundle bundle = new Bundle();
						subFragment.setArguments(bundle);
					}
					break;
					case sAction_Push: {
						// push通知画面
						subFragment = new PushSettingsFragment();
						Bundle bundle = new Bundle();
						subFragment.setArguments(bundle);
					}
					break;
					case sAction_Help: {
                        // Help, privacy, terms and deals open the matching URL from the artist
                        // model in place, without presenting a sub-screen.
                        Object value = EventBus.getInstance().value;
                        FanplaArtistDetailViewModel model = (FanplaArtistDetailViewModel)value;
                        handleUrl(model.faqUrl, null);

						isAnim = false;
					}
					break;
					case sAction_Privacy: {
                        Object value = EventBus.getInstance().value;
                        FanplaArtistDetailViewModel model = (FanplaArtistDetailViewModel)value;
                        handleUrl(model.privacyUrl, null);

						isAnim = false;
					}
					break;
					case sAction_Terms: {
                        Object value = EventBus.getInstance().value;
                        FanplaArtistDetailViewModel model = (FanplaArtistDetailViewModel)value;
                        handleUrl(model.termsUrl, null);

						isAnim = false;
					}
					break;
					case sAction_Deals: {
                        Object value = EventBus.getInstance().value;
                        FanplaArtistDetailViewModel model = (FanplaArtistDetailViewModel)value;
                        handleUrl(model.dealsUrl, null);

						isAnim = false;
					}
					break;
					// The artist screen appears later, once the fetch reaches
					// onDestinationSelected.
					case sAction_SelectArtist: {
					    showSelectArtist();
						isAnim = false;
					}
					break;
					case sAction_AddHome: {
						openSnsHome();
						isAnim = false;
					}
					break;

					default: {
						subFragment = null;
						isProcessed = false;
					}
					break;
				}
				if (isProcessed) {
					if (subFragment != null) {
						// Sub-screens slide in from the bottom.
						presentFragment(subFragment, NavigationFragment.Transition2.SLIDE_BOTTOM, isAnim);
					}
				}

			}
		}

		@Override
		public final void onItemClick(View view, int position) {
		}

	};

	/**
	 * Main-menu ids stay below 100 and action ids start above 200, so MenuItemListener can tell
	 * the two ranges apart. Action values are QR 201, privacy 202, help 203, terms 204, deals 205,
	 * settings 206, select artist 207, add home 208 and push 209.
	 */
	private static final int MENU_ITEM_ID_OFFSET = 100;
	private static final int ACTION_ITEM_ID_OFFSET = 200;
	private static final int sAction_Qr = ACTION_ITEM_ID_OFFSET + 1;
	private static final int sAction_Help = ACTION_ITEM_ID_OFFSET + 3;
	private static final int sAction_Privacy = ACTION_ITEM_ID_OFFSET + 2;
	private static final int sAction_Terms = ACTION_ITEM_ID_OFFSET + 4;
	private static final int sAction_Deals = ACTION_ITEM_ID_OFFSET + 5;
	private static final int sAction_SelectArtist = ACTION_ITEM_ID_OFFSET + 7;
	private static final int sAction_AddHome = ACTION_ITEM_ID_OFFSET + 8;
	private static final int sAction_Push = ACTION_ITEM_ID_OFFSET + 9;
    private static final int sAction_Settings = ACTION_ITEM_ID_OFFSET + 6;

    // endregion

	@Override
	public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without being attached; its root is returned at the end for the
		// framework to add.
		binding = (ArtistProfileBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_recycler_menu_list, container, false);
		// Stays hidden until populateMainMenu has a menu to show, either here or in onLoaded.
		binding.contentLayout.setVisibility(View.GONE);

		// メニューテーブル生成
		EMTGApplication application = (EMTGApplication) (getActivity().getApplication());
		ApiClient apiClient = application.repository();
		presenter = new MenuLoader(apiClient);
		presenter.view = this;
        // An unparsable color string makes Color.parseColor throw, and the exception is swallowed,
        // leaving the layout's own background.
        try {
            Object value = EventBus.getInstance().value;
            FanplaArtistDetailViewModel data = (FanplaArtistDetailViewModel)value;
            int color = Color.parseColor(data.backgroundColorString);
            binding.rootScrollView.setBackgroundColor(color);
        } catch (Exception ignore) {
        }

        {
            AppConfig appConfig = AppConfig.INSTANCE;
            LoadResult menuInfo = appConfig.menu;
            // Menus are built here only when AppConfig already holds one. Otherwise the lists stay
            // empty until onResume's fetch returns through onLoaded.
            if (menuInfo != null) {
                populateMainMenu(menuInfo);
                populateSideMenu(appConfig.menu);
                buildOtherMenu();
            }
        }

        // Main recyclerview.
        {
            // Two columns, and main cells span one each, so entries sit in pairs.
            GridLayoutManager mainLayoutManager = new GridLayoutManager(getContext(), 2);
            mainLayoutManager.setSpanSizeLookup(new MainSpanSizeLookup(this));

            binding.primaryRecyclerView.setLayoutManager(mainLayoutManager);
            mainAdapter = new MenuAdapter(getContext().getApplicationContext(), inflater);
            mainAdapter.columnCount = 2;
            mainAdapter.listener = menuItemListener;
            mainAdapter.setItems(mainItems);
            binding.primaryRecyclerView.setAdapter(mainAdapter);
        }

        // SNS
        {
            // EventBus's current value must be a FanplaArtistDetailViewModel. Outside the try
            // blocks, any other value throws ClassCastException at casts like this one.
            Object value = EventBus.getInstance().value;
            FanplaArtistDetailViewModel model = (FanplaArtistDetailViewModel)value;
            List<FanplaArtistDetailViewModel.Sns> list = model.snsList;
            // With no SNS links, the row is removed from the layout entirely.
            if (list.isEmpty()) {
                binding.snsRecyclerView.setVisibility(View.GONE);
            } else {
                binding.snsRecyclerView.setVisibility(View.VISIBLE);

                LinearLayoutManager snsLayoutManager = new LinearLayoutManager(getContext());
                snsLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                binding.snsRecyclerView.setLayoutManager(snsLayoutManager);
                TaskRouter router = new TaskRouter(this, 27);
                SnsAdapter adapter = new SnsAdapter(inflater, list, router);
                binding.snsRecyclerView.setAdapter(adapter);
            }
        }

		// Other recyclerview
        {
            // The secondary grid uses the same two-column scheme, with divider and padding rows
            // taking both columns.
            GridLayoutManager sideLayoutManager = new GridLayoutManager(getContext(), 2);
            sideLayoutManager.setSpanSizeLookup(new SideSpanSizeLookup(this));
            binding.secondaryRecyclerView.setLayoutManager(sideLayoutManager);

            sideAdapter = new MenuAdapter(getContext(), inflater);
            sideAdapter.columnCount = 2;
            sideAdapter.listener = menuItemListener;
            sideAdapter.setItems(otherItems);
            binding.secondaryRecyclerView.setAdapter(sideAdapter);
        }

        // Both logos lead home. This sub-header logo goes through action 0, and the header logo
        // below goes through HomeButtonClickListener; both use the same HOME-entry lookup.
        binding.headerSubLayout.findViewById(R.id.logo).setOnClickListener(new MenuButtonClickListener(this, 0));

        {
            try {
                Object value = EventBus.getInstance().value;
                FanplaArtistDetailViewModel data = (FanplaArtistDetailViewModel)value;

                int color = Color.parseColor(data.backgroundColorString);
                binding.headerLayout.setBackgroundColor(color);
            } catch (Exception e) {
                // 色なし
            }
        }

        binding.headerLayout.findViewById(R.id.logo).setOnClickListener(new HomeButtonClickListener(this));

        {
            Object value = EventBus.getInstance().value;
            FanplaArtistDetailViewModel data = (FanplaArtistDetailViewModel)value;
            String url = data.logoUrl;
            // Loads the artist logo only when a URL is given. It caches on disk, falls back to the
            // built-in logo on error and shows GIFs without animation.
            if (!TextUtils.isEmpty(url)) {
                GlideUrl glideUrl = new GlideUrl(url);
                RequestBuilder options = (RequestBuilder) ((RequestBuilder) Glide.with(this.requireContext()).load(glideUrl).diskCacheStrategy(DiskCacheStrategy.ALL)).error(R.drawable.fanpla_logo);
                RequestBuilder builder = (RequestBuilder) options.set(GifOptions.DISABLE_ANIMATION, Boolean.TRUE);
                builder.into((ImageView)binding.headerLayout.findViewById(R.id.logo));
            }
        }

        ImageView image;

        // お知らせ
        ViewGroup noticeLayout = (ViewGroup)binding.headerLayout.findViewById(R.id.menu_header_item_notice_layout);
        // The notice area clears the unread state and then opens the notice URL.
        noticeLayout.setOnClickListener(new LogoutClickListener(this));

        image = (ImageView)binding.headerLayout.findViewById(R.id.menu_header_item_select_artist);
        image.setOnClickListener(new SelectArtistClickListener(this));

        image = (ImageView)binding.headerLayout.findViewById(R.id.menu_header_item_add_home);
        // The add-home icon is shown only when there is a URL to open; buildOtherMenu applies the
        // same rule to its add-home entry.
        if (!TextUtils.isEmpty(((FanplaArtistDetailViewModel) EventBus.getInstance().value).addHomeUrl)) {
            image.setOnClickListener(new MenuButtonClickListener(this, 1));
        } else {
            image.setVisibility(View.GONE);
        }

        // Tints the three header icons with the text color. Parsing comes first, so one failed
        // parse leaves all three untinted.
        try {
            Object value = EventBus.getInstance().value;
            FanplaArtistDetailViewModel data = (FanplaArtistDetailViewModel)value;
            int color = Color.parseColor(data.textColorString);
            image = (ImageView)binding.headerLayout.findViewById(R.id.menu_header_item_select_artist);
            image.setColorFilter(color);
            image = (ImageView)binding.headerLayout.findViewById(R.id.menu_header_item_add_home);
            image.setColorFilter(color);
            image = (ImageView)binding.headerLayout.findViewById(R.id.menu_header_item_notice);
            image.setColorFilter(color);
        } catch (Exception ignore) {
        }

        try {
            Object value = EventBus.getInstance().value;
            FanplaArtistDetailViewModel data = (FanplaArtistDetailViewModel)value;
            int color = Color.parseColor(data.textColorString);
            binding.fanplaLogo.setColorFilter(color);
        } catch (Exception ignore) {
        }

        // The fanplaLogo view starts a fetch for the portal screen.
        binding.fanplaLogo.setOnClickListener(new SelectFanplaLogoClickListener(this));

		return binding.getRoot();
	}

	@Override
    public final void onResume() {
        super.onResume();

        AppConfig appConfig = AppConfig.INSTANCE;
        // Fetches when no menu is loaded yet or AppConfig marks it stale; the result comes back
        // through onLoaded.
        if (appConfig.menu == null
                || appConfig.needsRefresh) {
            presenter.fetchMenu();
        }

        // Reads the stored flag so the red spot catches up with pushes that arrived while the
        // listener was unregistered.
        setNoticeRedSpotVisible(pushManager.defaultPrefs.getBoolean("push_notification_incoming", false));

        // Registered only while resumed; onPause removes it, so pushes stop reaching this screen
        // while it is paused.
        app.pushListener = pushCallback;
    }

    @Override
    public final void onPause() {
        super.onPause();

        app.pushListener = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

	// region Callbacks
	@Override
	public final void onVisibilityChanged(boolean isPageVisible) {

	}

	@Override
	public final void handleScheme(PendingSchemeFragment.SchemeType schemeType, String url, String title) {

	}

	@Override
	public final void onPageReset() {

	}

	@Override
	public final void onLoaded(LoadResult menuInfo, boolean needsRefresh) {
		// Kept for onSelected, which refetches on a reset only when this is true.
		this.refreshPending = needsRefresh;

		// メニュー更新
		AppConfig.updateMenus(menuInfo, needsRefresh);
		// Rebuilds both grid lists and hands them to whichever adapters exist. sideAdapter takes
		// otherItems, matching onCreateView.
		populateMainMenu(menuInfo);
        buildOtherMenu();
        if (sideAdapter != null) {
            sideAdapter.setItems(otherItems);
        }
        if (otherAdapter != null) {
            otherAdapter.setItems(sideItems);
        }
        if (mainAdapter != null) {
            mainAdapter.setItems(mainItems);
        }
	}

	public final void populateMainMenu(LoadResult menu) {
        // Clearing first makes the ids restart at 1. Each new cell gets mainItems.size() + 1, so
        // the first entry is 1 and the third is 3. Ids stay below 100 for up to 99 entries, as
        // MenuItemListener expects.
        mainItems.clear();
        List<LoadResult.MenuItemInfo> list = menu.getMenuItems();
		for (int i = 0; i < list.size(); i++) {
			LoadResult.MenuItemInfo menuInfo = list.get(i);
			// Span 1 puts two entries per row in the main grid.
			mainItems.add(new MenuItem2(menuInfo, null, mainItems.size() + 1, MenuAdapter.MenuItemType.MENU_MAIN_ITEM, 1, 0.8333f));
		}
		// The content stays hidden until there is a menu to show.
		binding.contentLayout.setVisibility(View.VISIBLE);
	}

    public final void populateSideMenu(LoadResult menu) {
        sideItems.clear();
        List<LoadResult.MenuItemInfo> list = menu.getMenuItems();
        for (int i = 0; i < list.size(); i++) {
            LoadResult.MenuItemInfo menuInfo = list.get(i);
        }
    }

    public final void buildOtherMenu() {
        // In the two-column secondary grid this builds, in order: a full-width divider and
        // padding, the fixed QR (left) and settings (right) pair, padding, the URL-dependent
        // actions, and finally a tall closing padding row.
        otherItems.clear();
        otherItems.add(new MenuItem2(null, null, 0, MenuAdapter.MenuItemType.MENU_DIVIDER_LAYOUT, 2, 0.0094f));
        otherItems.add(new MenuItem2(null, null, 0, MenuAdapter.MenuItemType.MENU_PADDING_LAYOUT, 2, 0.1388f));

        int span = 1;
        MenuItem2.MenuItemLabel label = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_barcode_reader_title));
        otherItems.add(new MenuItem2(null, label, sAction_Qr, MenuAdapter.MenuItemType.MENU_OTHER_ITEM_LEFT, span, 0.1111f));
        label = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_settings_title));
        otherItems.add(new MenuItem2(null, label, sAction_Settings, MenuAdapter.MenuItemType.MENU_OTHER_ITEM_RIGHT, span, 0.1111f));
        otherItems.add(new MenuItem2(null, null, 0, MenuAdapter.MenuItemType.MENU_PADDING_LAYOUT, 2, 0.0666f));

        // 動的
        List<MenuItem2.MenuItemLabel> menuLabels = new ArrayList<>();
        List<Integer> menuActions = new ArrayList<>();
        Object obj = EventBus.getInstance().value;
        FanplaArtistDetailViewModel data = (FanplaArtistDetailViewModel)obj;
        Object value;
        // Privacy, terms, help, deals and add-home appear only when the model has that URL. Select
        // artist and push settings always appear, so there are between 2 and 7 entries.
        if (TextUtils.isEmpty(data.privacyUrl) == false) {
            value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_privacy_policy_title));
            menuLabels.add((MenuItem2.MenuItemLabel) value);
            value = sAction_Privacy;
            menuActions.add((Integer)value);
        }
        if (TextUtils.isEmpty(data.termsUrl) == false) {
            value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_membership_contract_title));
            menuLabels.add((MenuItem2.MenuItemLabel) value);
            value = sAction_Terms;
            menuActions.add((Integer)value);
        }
        if (TextUtils.isEmpty(data.faqUrl) == false) {
            value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_help_title));
            menuLabels.add((MenuItem2.MenuItemLabel) value);
            value = sAction_Help;
            menuActions.add((Integer)value);
        }
        if (TextUtils.isEmpty(data.dealsUrl) == false) {
            value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_specified_commercial_transaction_law_title));
            menuLabels.add((MenuItem2.MenuItemLabel) value);
            value = sAction_Deals;
            menuActions.add((Integer)value);
        }
        value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_select_artist));
        menuLabels.add((MenuItem2.MenuItemLabel)value);
        value = sAction_SelectArtist;
        menuActions.add((Integer)value);

        if (TextUtils.isEmpty(data.addHomeUrl) == false) {
            value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_add_home));
            menuLabels.add((MenuItem2.MenuItemLabel)value);
            value = sAction_AddHome;
            menuActions.add((Integer)value);
        }
        value = new MenuItem2.MenuItemLabel(getString(R.string.emtg_menu_list_other_item_push_setting));
        menuLabels.add((MenuItem2.MenuItemLabel)value);
        value = sAction_Push;
        menuActions.add((Integer)value);

        int span2 = 1;
        // Cells alternate left and right, with a full-width padding row before each new left cell,
        // and indices 0 to 6 cover all 7 possible entries. For example, with only the privacy and
        // terms URLs set, the order is privacy left, terms right, padding, select artist left,
        // push right.
        for (int i = 0; i < menuActions.size(); i++) {
            label = menuLabels.get(i);
            int action = menuActions.get(i);
            switch (i) {
                case 0:
                    otherItems.add(new MenuItem2(null, label, action, MenuAdapter.MenuItemType.MENU_OTHER_ITEM_LEFT, span2, 0.1111f));
                    break;

                case 1:
                case 3:
                case 5:
                    otherItems.add(new MenuItem2(null, label, action, MenuAdapter.MenuItemType.MENU_OTHER_ITEM_RIGHT, span2, 0.1111f));
                    break;

                case 2:
                case 4:
                case 6:
                    otherItems.add(new MenuItem2(null, null, 0, MenuAdapter.MenuItemType.MENU_PADDING_LAYOUT, 2, 0.0666f));
                    otherItems.add(new MenuItem2(null, label, action, MenuAdapter.MenuItemType.MENU_OTHER_ITEM_LEFT, span2, 0.1111f));
                    break;
            }
        }

        otherItems.add(new MenuItem2(null, null, 0, MenuAdapter.MenuItemType.MENU_PADDING_LAYOUT, 2, 0.4183f));
    }

    public final void setNoticeRedSpotVisible(boolean visible) {
        // Uses binding, so callers must run after onCreateView; the push callback checks for that.
        final ImageView image = (ImageView)binding.headerLayout.findViewById(R.id.menu_header_item_notice_red_spot);
        image.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

	@Override
	public final void onDestinationSelected(Destination destination, boolean isFirst) {
        NavigationFragment fragment = null;

		// SELECT_ARTIST opens the show screen when isFirst is set and the full list otherwise;
		// SELECT_FANPLA_LOGO opens the portal. Both slide in from the bottom.
		switch (destination) {
			case SELECT_ARTIST:
				fragment = isFirst ? ArtistShowFragment.newInstance(false, true) : ArtistAllFragment.newInstance(false, true);
				presentFragment(fragment, NavigationFragment.Transition2.SLIDE_BOTTOM, true);
				break;

			case SELECT_FANPLA_LOGO:
			    fragment = FanplaPortalFragment.newInstance(true, isFirst, false);
                presentFragment(fragment, NavigationFragment.Transition2.SLIDE_BOTTOM, true);
				break;
		}
		// Hides the loading views shown by showSelectArtist or the fanplaLogo click, whichever
		// destination arrived.
		if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoadingViews();
        }
	}

    @Override
    public final void onSelected(boolean needsReset) {
        // Refetches only when the caller asks for a reset and the last load said a refresh was
        // due.
        if (needsReset && refreshPending) {
            presenter.fetchMenu();
        }
    }

    @Override
    public final void onRootReady() {

    }

    @Override
	public final boolean handleBackPress() {
		// Back presses are never consumed here.
		return false;
	}

	@Override
	public final void finishLoading(boolean isError) {
	}
	// endregion

    @Override
    public final void onDetach() {
        super.onDetach();

        // Unhooks the loader so its later results stop calling into a detached fragment.
        if (presenter != null) {
            presenter.view = null;
        }
    }

    /**
     * Lights or clears the red spot as pushes arrive or are read. The notice comes from the push
     * service's thread, so the view is changed on the main thread.
     */
    public EMTGApplication.PushListener pushCallback = new EMTGApplication.PushListener() {
        @Override
        public void onPushReceived(final boolean incoming) {
            // Before onCreateView there is no root view to post to, so the notice is dropped;
            // onResume later restores the spot from the stored flag.
            if (binding != null) {
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        setNoticeRedSpotVisible(incoming);
                    }
                });
            }
        }
    };

    /**
     * The camera permission asked for by the QR action (request code 4): once granted, the action
     * runs again and opens the reader.
     */
    @Override
    public final void onPermission4Result(boolean isGranted) {
        if (isGranted) {
            menuItemListener.onActionClick(sAction_Qr);
        }
    }
}
