package app.database2;

import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteProgram;

import app.artist.ArtistWhiteListObserver;
import app.artist.MainWhiteListObserver;
import app.artist.SecondaryFetcher;
import app.browser.BrowserFragment;
import app.config.WhiteListConfig;
import app.feed.BackStackFragment;
import app.feed.ContainerFragment;
import app.feed.NavigationFragment;
import app.logging.AppLogger;
import app.model.WhiteListInfo;
import app.ui.ActivityCallbacks;
import app.ui.BrowserView;
import app.ui.FragmentCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgWhiteListResponse;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.fanpla.app.R;

import w2.d0_2;
import w2.u0_2;
import w2.w0_2;

import x3.e0_2;

// Dispatches to one of several callbacks, chosen by kind.
public final class CallbackDispatcher
        implements m.a_2, t2.b_2.a_2, p4.n_2.a_2, p4.n_2.b_2, m4.c_2.g_2.a_2, p8.f_2, l8.q_2 {
    /**
     * Each method switches on kind; a value matching no case falls into that method's default
     * branch rather than being rejected.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final List a(int rendererIndex, e0_2 group, int[] formatSupport) {
        switch (kind) {
            // One info per format in group, so formatSupport needs at least group.h entries.
            case 14: {
                m4.c_2.c_3 parameters = (m4.c_2.c_3) this.target;
                String language = (String) payload;
                y5.h_2.c(4, "initialCapacity");
                Object[] infos = new Object[4];
                int index = 0;
                int count = 0;
                while (index < group.h) {
                    int support = formatSupport[index];
                    m4.c_2.f_2 info = new m4.c_2.f_2(rendererIndex, group, index, parameters, support, language);
                    int newCount = count + 1;
                    if (infos.length < newCount) {
                        // Grows only when the next element would not fit, so only the first count
                        // slots are filled when the array is handed on.
                        infos = Arrays.copyOf(infos, y5.n_2.b_2.b(infos.length, newCount));
                    }
                    infos[count] = info;
                    index++;
                    count = newCount;
                }
                return y5.p.q(infos, count);
            }
            default: {
                m4.c_2.c_3 parameters = (m4.c_2.c_3) this.target;
                int[] mixedSupports = (int[]) payload;
                // Indexed by rendererIndex, so the payload array must cover every renderer.
                int mixedSupport = mixedSupports[rendererIndex];
                int viewportWidth = parameters.p_2;
                int viewportHeight = parameters.q;
                boolean orientationMayChange = parameters.r;
                // Smallest pixel count among formats that still fill the viewport.
                int maxPixels;
                // If either viewport side is Integer.MAX_VALUE, no limit is computed and every
                // format counts as within max size.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int index = 0; index < group.h; index++) {
                        d0_2 format = group.j[index];
                        int width = format.x;
                        if (width > 0) {
                            int height = format.y;
                            if (height > 0) {
                                int targetHeight;
                                int targetWidth;
                                // When orientation may change and the format's orientation differs
                                // from the viewport's, the viewport is swapped so like is compared
                                // with like.
                                if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    targetHeight = viewportWidth;
                                    targetWidth = viewportHeight;
                                } else {
                                    targetWidth = viewportWidth;
                                    targetHeight = viewportHeight;
                                }
                                // Compares aspect ratios by cross-multiplying instead of dividing.
                                // size is the largest box with the format's aspect ratio that fits
                                // the target, rounded up. For a 1440x1080 format and a 1920x1080
                                // target: 1555200 < 2073600, so size is (1440, 1080).
                                int scaledWidth = width * targetHeight;
                                int scaledHeight = height * targetWidth;
                                Point size;
                                if (scaledWidth >= scaledHeight) {
                                    size = new Point(targetWidth, (scaledHeight + width - 1) / width);
                                } else {
                                    size = new Point((scaledWidth + height - 1) / height, targetHeight);
                                }
                                int formatWidth = format.x;
                                int formatHeight = format.y;
                                int pixelCount = formatWidth * formatHeight;
                                // Each side may fall 2% short, truncated: for a 1280x720 size the
                                // thresholds are 1254 and 705. The smallest pixel count passing
                                // this becomes the limit.
                                if (formatWidth >= (int) (size.x * 0.98F) && formatHeight >= (int) (size.y * 0.98F)
                                        && pixelCount < maxPixels) {
                                    maxPixels = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                y5.h_2.c(4, "initialCapacity");
                Object[] infos = new Object[4];
                int index = 0;
                int count = 0;
                while (index < group.h) {
                    d0_2 format = group.j[index];
                    int width = format.x;
                    int pixelCount;
                    // A -1 side marks an unknown dimension; such a format is within max size only
                    // when no limit was computed.
                    if (width != -1 && format.y != -1) {
                        pixelCount = width * format.y;
                    } else {
                        pixelCount = -1;
                    }
                    // Formats equal to the limit pass; larger ones are flagged as outside it.
                    boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
                    int support = formatSupport[index];
                    m4.c_2.h_2 info = new m4.c_2.h_2(rendererIndex, group, index, parameters, support, mixedSupport,
                            withinMaxSize);
                    int newCount = count + 1;
                    if (infos.length < newCount) {
                        infos = Arrays.copyOf(infos, y5.n_2.b_2.b(infos.length, newCount));
                    }
                    infos[count] = info;
                    index++;
                    count = newCount;
                }
                return y5.p.q(infos, count);
            }
        }
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 16: {
                MainActivity activity = (MainActivity) this.target;
                CustomBottomNavigationViewBar.NavItem selectedItem = (CustomBottomNavigationViewBar.NavItem) payload;
                CustomBottomNavigationViewBar.NavItem item = (CustomBottomNavigationViewBar.NavItem) value;
                // Tab clicks are ignored while navigation is disabled.
                if (activity.navigationEnabled) {
                    BackStackFragment current = activity.getTabContainer(activity.currentTab);
                    if (current != null) {
                        current.reset(true, false);
                    }
                    // The tab comes from payload, not from the clicked value; an invalid tab falls
                    // back to HOME.
                    ActivityCallbacks.Tab tab = activity.toTab(selectedItem);
                    if (ActivityCallbacks.Tab.INVALID.equals(tab)) {
                        Objects.toString(item);
                        tab = ActivityCallbacks.Tab.HOME;
                        CustomBottomNavigationViewBar.NavItem fallbackItem = CustomBottomNavigationViewBar.NavItem.HOME;
                    }
                    // Read before selectTab, which changes currentTab, so previous and selected
                    // can differ.
                    BackStackFragment previous = activity.getTabContainer(activity.currentTab);
                    activity.selectTab(tab, false);
                    ContainerFragment selected = activity.getTabContainer(activity.currentTab);
                    if (selected != null) {
                        Fragment fragment = selected.getCurrentFragment();
                        if (fragment instanceof FragmentCallback) {
                            ((FragmentCallback) fragment).onTabSelected();
                        }
                        // Assumes every tab container is a NavigationFragment; any other type
                        // throws ClassCastException.
                        ContainerFragment nested = ((NavigationFragment) selected).nestedContainer;
                        if (nested != null) {
                            activity.setContainerVisible(nested, true);
                        }
                    }
                    // Reselecting the same tab leaves its nested container visible.
                    if (previous != null && previous != selected) {
                        ContainerFragment nested = ((NavigationFragment) previous).nestedContainer;
                        if (nested != null) {
                            activity.setContainerVisible(nested, false);
                        }
                    }
                }
                return;
            }
            default: {
                SecondaryFetcher fetcher = (SecondaryFetcher) this.target;
                String key = (String) payload;
                EmtgWhiteListResponse response = (EmtgWhiteListResponse) value;
                Object[] args = {"fetchWhiteList onNext()"};
                AppLogger.INSTANCE.log("v", args);
                ArrayList<WhiteListInfo> list = null;
                // A null anywhere in this chain leaves list null, so the resource fallback is
                // used.
                if (response != null && response.getApp() != null && response.getApp().getWhiteList() != null
                        && response.getApp().getWhiteList().getItems() != null) {
                    list = new ArrayList<>();
                    for (EmtgWhiteListResponse.App.WhiteList.Item entry : response.getApp().getWhiteList().getItems()) {
                        list.add(new WhiteListInfo(q5.e_2.T2(entry.getUrl()), q5.e_2.T2(entry.getType())));
                    }
                }
                BrowserView view = fetcher.view;
                if (view != null) {
                    Fragment fragment = (BrowserFragment) view;
                    ArrayList<String> urls = new ArrayList<>();
                    // A missing or empty server list falls back to the bundled
                    // entries_browse_white_list array.
                    if (list == null || list.size() == 0) {
                        TypedArray array = fragment.getContext().getResources()
                                .obtainTypedArray(R.array.entries_browse_white_list);
                        for (int index = 0; index < array.length(); index++) {
                            urls.add(array.getString(index));
                        }
                    } else {
                        for (int index = 0; index < list.size(); index++) {
                            WhiteListInfo info = list.get(index);
                            // Only entries typed "1" or "7" are kept.
                            if (info.type.equals("1") || info.type.equals("7")) {
                                urls.add(info.url);
                            }
                        }
                    }
                    // Nothing is stored when the fetcher has no view.
                    WhiteListConfig.put(key, urls);
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object value) {
        WrappedOpenHelper.BoundStatement statement = (WrappedOpenHelper.BoundStatement) this.target;
        m.a_2 function = (m.a_2) payload;
        SupportSQLiteProgram program = ((SupportSQLiteDatabase) value).compileStatement(statement.sql);
        int position;
        // SQLite parameters are 1-based, hence position = index + 1. Arguments of other types, an
        // Integer included, are skipped and their parameter stays unbound.
        for (int index = 0; index < statement.bindArgs.size(); index = position) {
            position = index + 1;
            Object arg = statement.bindArgs.get(index);
            if (arg == null) {
                program.bindNull(position);
            } else if (arg instanceof Long) {
                program.bindLong(position, (Long) arg);
            } else if (arg instanceof Double) {
                program.bindDouble(position, (Double) arg);
            } else if (arg instanceof String) {
                program.bindString(position, (String) arg);
            } else if (arg instanceof byte[]) {
                program.bindBlob(position, (byte[]) arg);
            }
        }
        return function.apply(program);
    }

    @Override
    public final void b(Object value, p4.k_2 flags) {
        x2.u_2 source = (x2.u_2) this.target;
        x2.b_2 listener = (x2.b_2) value;
        SparseArray<x2.b_2.a_2> entries = source.l;
        SparseArray selected = new SparseArray<>(flags.c());
        for (int index = 0; index < flags.c(); index++) {
            int flag = flags.b(index);
            x2.b_2.a_2 entry = entries.get(flag);
            // Every flag must have an entry in source.l; a missing one throws
            // NullPointerException.
            Objects.requireNonNull(entry);
            selected.append(flag, entry);
        }
        listener.F();
    }

    @Override
    public final void c(l8.p emitter) {
        switch (kind) {
            // Both kinds fetch the same key; they differ only in the observer receiving emitter
            // and key.
            case 17: {
                String key = (String) payload;
                EMTGApplication.instance.getApiService().fetchWhiteList(key).f(i9.a_2.b).d(m8.a_2.a())
                        .a(new MainWhiteListObserver(emitter, key));
                return;
            }
            default: {
                String key = (String) payload;
                EMTGApplication.instance.getApiService().fetchWhiteList(key).f(i9.a_2.b).d(m8.a_2.a())
                        .a(new ArtistWhiteListObserver(emitter, key));
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 1: {
                r2.l_2 owner = (r2.l_2) this.target;
                Iterable items = (Iterable) payload;
                owner.c.e(items);
                return null;
            }
            default: {
                r2.l_2 owner = (r2.l_2) this.target;
                Map counts = (Map) payload;
                // One call per entry; values must be Integer and keys String, and a null value
                // throws on intValue.
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    owner.i.a(((Integer) entry.getValue()).intValue(), o2.c_2.a_2.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 3: {
                u0_2 info = (u0_2) this.target;
                m4.h_2 selections = (m4.h_2) payload;
                w0_2.c_2 listener = (w0_2.c_2) value;
                listener.i0(info.h, selections);
                return;
            }
            // Kinds 4 to 12 each call one fixed listener method; kind 8 is absent, so it reaches
            // default.
            case 4:
                ((x2.b_2) value).x0();
                return;
            case 5:
                ((x2.b_2) value).V();
                return;
            case 6:
                ((x2.b_2) value).J0();
                return;
            case 7:
                ((x2.b_2) value).p0();
                return;
            case 9:
                ((x2.b_2) value).I();
                return;
            case 10:
                ((x2.b_2) value).Q();
                return;
            case 11:
                ((x2.b_2) value).B();
                return;
            case 12:
                ((x2.b_2) value).U();
                return;
            default: {
                // The default branch needs a q4.q_2 payload; any other payload throws
                // ClassCastException.
                q4.q_2 data = (q4.q_2) payload;
                x2.b_2 listener = (x2.b_2) value;
                listener.G0();
                int dataValue = data.h;
                listener.d0();
                return;
            }
        }
    }

    /**
     * kind is the last argument, unlike the field order.
     */
    public CallbackDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
