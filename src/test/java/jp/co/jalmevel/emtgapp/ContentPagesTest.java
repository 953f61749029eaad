package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.content.BlogListFragment;
import app.content.ContentListFragment;
import app.content.ContentListFragment2;
import app.content.FullscreenPhotoFragment;
import app.content.PhotoDetailFragment2;
import app.content.RadioListFragment;
import app.content.VideoListFragment;
import app.deeplink.AppConfig;
import app.feed.BaseListFragment;
import app.feed.LoopViewPagerFragment;
import app.media.PlaybackListener;
import app.prefs.ApiCache;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.services.BackgroundService;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;

/** The content pages of the home pager (photos, videos, news and Q&A, blog, radio), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContentPagesTest {
    private static ApiServer server;
    private MainActivity activity;

    @BeforeClass
    public static void startHost() {
        server = AppScreen.startHost();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    @Before
    public void newProcess() {
        AppScreen.newProcess();
    }

    /** Logged in, an album tap opens its photo grid with the album's title and date. */
    @Test
    public void albumTapOpensThePhotoGridWhenLoggedIn() throws Exception {
        ContentListFragment photos = openAndLogIn("PHOTO", ContentListFragment.class, "Members only set");
        AppScreen.tap(photos.binding.recyclerView, "Members only set");
        assertTrue(AppScreen.runUntil(() -> shown(PhotoDetailFragment2.class) != null, 10000));
        assertTrue(texts().containsAll(List.of("Members only set", "2024.03.08 FRI")));
    }

    /** Logged out, a members-only album opens its detail page in the app's web view instead. */
    @Test
    public void membersOnlyAlbumWhileLoggedOutOpensItsDetailPage() {
        ContentListFragment photos = open("PHOTO", ContentListFragment.class, "Members only set");
        AppScreen.tap(photos.binding.recyclerView, "Members only set");
        assertTrue(AppScreen.runUntil(() -> shown(WebViewFragment.class) != null, 10000));
        assertEquals(server.baseUrl() + "detail/1001/402", shadowOf(shown(WebViewFragment.class).webView).getLastLoadedUrl());
        assertTrue(shown(PhotoDetailFragment2.class) == null);
    }

    /** The grid lays the album out in 3 columns; a photo opens fullscreen, and paging moves the grid's position. */
    @Test
    public void photoGridOpensFullscreenAndPagesThroughTheImages() throws Exception {
        ContentListFragment photos = openAndLogIn("PHOTO", ContentListFragment.class, "Rehearsal");
        AppScreen.tap(photos.binding.recyclerView, "Rehearsal");
        assertTrue(texts().toString(), AppScreen.runUntil(() -> shown(PhotoDetailFragment2.class) != null
                && shown(PhotoDetailFragment2.class).binding.recyclerView.getChildCount() > 0, 10000));
        PhotoDetailFragment2 grid = shown(PhotoDetailFragment2.class);
        RecyclerView list = grid.binding.recyclerView;
        // Two images in the 12-image cycle: image 1 heads a vertical pair (1 column), the lone image 2 becomes large (2).
        assertEquals(3, grid.layoutManager.getSpanCount());
        assertEquals(List.of(1, 2), List.of(grid.layoutManager.getSpanSizeLookup().getSpanSize(0),
                grid.layoutManager.getSpanSizeLookup().getSpanSize(1)));
        // Row 0 pairs images 1-2 vertically (here image 1 alone); its first cell is the first photo.
        ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        assertTrue(AppScreen.runUntil(() -> shown(FullscreenPhotoFragment.class) != null && texts().contains("Stage"), 10000));
        FullscreenPhotoFragment fullscreen = shown(FullscreenPhotoFragment.class);
        fullscreen.binding.viewPager.setCurrentItem(1);
        assertTrue(AppScreen.runUntil(() -> texts().contains("Band"), 10000));
        assertEquals(1, grid.currentPosition);
    }

    /** Picking a category in the video list's sort panel reloads it with that category only. */
    @Test
    public void videoListFiltersByCategory() {
        VideoListFragment videos = open("MOVIE", VideoListFragment.class, "New single video");
        assertTrue(texts().contains("Behind the scenes"));
        pick(videos.sortListView, "Backstage");
        assertTrue(AppScreen.runUntil(() -> !texts().contains("New single video") && texts().contains("Behind the scenes"), 10000));
    }

    /** News filters by a parent category (its child categories too); Q&A keeps its list cached, and a refresh clears and refetches it. */
    @Test
    public void newsFiltersByCategoryAndQaRefreshesItsCache() throws Exception {
        ContentListFragment2 news = open("NEWS", ContentListFragment2.class, "Radio guest spot");
        pick(news.sortListView, "Live");
        assertTrue(AppScreen.runUntil(() -> !texts().contains("Radio guest spot")
                && texts().containsAll(List.of("Tour dates", "Spring live announced")), 10000));

        swipeTo("Q&A");
        assertTrue(AppScreen.runUntil(() -> texts().contains("Q : What do you eat before a show?"), 10000));
        assertEquals(2, ApiCache.getInstance().responseCache.size());
        logIn();
        ContentListFragment2 qa = shown(ContentListFragment2.class);
        qa.refreshListener.onRefresh();
        assertTrue(AppScreen.runUntil(() -> texts().contains("Q : Which guitar did you start with?"), 10000));
    }

    /** The blog's sort panel lists categories on a category page and writers on a writer page. */
    @Test
    public void blogListSortsByCategoryAndByWriter() {
        BlogListFragment blog = open("BLOG", BlogListFragment.class, "Cherry blossoms");
        pick(blog.sortListView2, "Studio");
        assertTrue(AppScreen.runUntil(() -> texts().contains("Mixing day") && !texts().contains("Cherry blossoms"), 10000));

        swipeTo("STAFF BLOG");
        AppScreen.runUntil(() -> shown(BlogListFragment.class) != blog && texts().contains("Cherry blossoms"), 10000);
        pick(shown(BlogListFragment.class).sortListView2, "Sora");
        assertTrue(texts().toString(), AppScreen.runUntil(() -> texts().containsAll(List.of("Back home", "Cherry blossoms"))
                && !texts().contains("Mixing day"), 10000));
    }

    /**
     * Logged out, a radio row can't play and opens its page; after a login there, the row is fetched again,
     * plays the stand-in's media through BackgroundService and the play is logged.
     */
    @Test
    public void radioRowPlaysAfterLoginThroughBackgroundService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The platform's part: the splash's bindService reaches this service, and startService is delivered to it below.
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        Intent bind = new Intent(app, BackgroundService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BackgroundService.class), service.onBind(bind));
        RadioListFragment radio = open("RADIO", RadioListFragment.class, "Talk #2");
        View row = row(radio, "Talk #2");
        assertEquals(View.GONE, row.findViewById(jp.fanpla.app.R.id.control_buttons).getVisibility());

        row.performClick();
        assertTrue(AppScreen.runUntil(() -> shown(WebViewFragment.class) != null, 10000));
        assertEquals(server.baseUrl() + "detail/1001/302", shadowOf(shown(WebViewFragment.class).webView).getLastLoadedUrl());
        logIn();
        activity.onBackPressed();
        assertTrue(AppScreen.runUntil(() -> shown(WebViewFragment.class) == null
                && row(radio, "Talk #2").findViewById(jp.fanpla.app.R.id.control_buttons).getVisibility() == View.VISIBLE, 10000));

        // The 1-second stand-in media plays and ends at once under Robolectric's clock, so the states are recorded.
        List<String> states = new ArrayList<>();
        service.playbackListeners.put("observer", new PlaybackListener() {
            @Override
            public void onStateChanged(String id, String state) {
                states.add(id + ":" + state);
            }

            @Override
            public void onProgressChanged(String id, long duration, long position) {
            }

            @Override
            public void onCleared() {
            }
        });
        row(radio, "Talk #2").findViewById(jp.fanpla.app.R.id.btn_play).performClick();
        Intent play = shadowOf(app).getNextStartedService();
        while (play != null && !play.hasExtra("command")) {
            play = shadowOf(app).getNextStartedService();
        }
        assertEquals("play", play.getStringExtra("command"));
        service.onStartCommand(play, 0, 1);
        assertTrue(states.toString(), AppScreen.runUntil(() -> states.contains("0:playing"), 15000));
        assertEquals(server.baseUrl() + "media/silence.wav", service.currentItem.streamUrl);
        assertEquals("302", radio.selectedId);
    }

    // ---- the user's steps ----

    /** From the start to the artist's home pager, then the menu's page. */
    private <T extends BaseListFragment> T open(String page, Class<T> type, String firstTitle) {
        activity = AppScreen.launchToArtist(server, "1001");
        swipeTo(page);
        assertTrue(page + " " + texts(), AppScreen.runUntil(() -> shown(type) != null && texts().contains(firstTitle), 15000));
        return shown(type);
    }

    /** Swipes the home pager one page at a time, from its first page to the named one. */
    private void swipeTo(String page) {
        AppScreen.runUntil(() -> activity.getHomeFragment().fragmentDataList.size() > 1, 10000);
        for (LoopViewPagerFragment.LoopFragmentData data : activity.getHomeFragment().fragmentDataList) {
            activity.showHomePage(data.titleText);
            AppScreen.runUntil(() -> false, 700);
            if (data.titleText.equals(page)) {
                return;
            }
        }
    }

    private <T extends BaseListFragment> T openAndLogIn(String page, Class<T> type, String firstTitle) throws Exception {
        T list = open(page, type, firstTitle);
        logIn();
        list.refreshListener.onRefresh();
        AppScreen.runUntil(() -> false, 2000);
        return list;
    }

    /** The user's browser posts the login page's form as fan1, a member of artist 1001. */
    private void logIn() throws Exception {
        assertTrue(AppScreen.logIn(server, AppConfig.INSTANCE.appUid, "fan1", "pass1"));
    }

    /** The list row showing that text. */
    private View row(BaseListFragment list, String title) {
        RecyclerView rows = list.binding.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> found = new ArrayList<>();
            collect(rows.getChildAt(i), found);
            if (found.contains(title)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + texts());
    }

    /** Opens the sort panel's list and taps the entry with that name. */
    private void pick(ListView panel, String name) {
        AppScreen.runUntil(() -> panel.getAdapter().getCount() > 1, 10000);
        for (int i = 0; i < panel.getAdapter().getCount(); i++) {
            View entry = panel.getAdapter().getView(i, null, panel);
            List<String> found = new ArrayList<>();
            collect(entry, found);
            if (found.contains(name)) {
                panel.performItemClick(entry, i, panel.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private List<String> texts() {
        return AppScreen.visibleTexts(activity);
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The visible fragment of that class, or null. */
    private <T> T shown(Class<T> type) {
        return shown(activity.getSupportFragmentManager(), type);
    }

    private static <T> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
            T found = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
