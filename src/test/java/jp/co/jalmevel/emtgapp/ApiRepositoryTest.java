/*
 * Robolectric tests that call the ApiClient held by the application, in the same order the app's
 * loaders and presenters call it. Each loader gets a listener that records its callbacks.
 * AppScreen.runUntil then pumps the main looper until the record shows completion, or fails after
 * 15 seconds. The tests share static AppConfig state, and menuApiUrl reads the menu that
 * selectArtist stores, so selectArtist must run first.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import app.artist.ArtistDetailPresenter;
import app.artist.ArtistListLoader;
import app.artist.MovieLoader;
import app.contract.ContentListener;
import app.database2.ApiClient;
import app.deeplink.AppConfig;
import app.deeplink.ErrorFactory;
import app.listener.ArtistDetailView2;
import app.listener.ArtistListListener;
import app.model.ContentResponse;
import app.model.FanplaArtistAllListViewModel;
import app.model.LoadResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

/** The repository EMTGApplication builds, called as the app's loaders call it, against the stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ApiRepositoryTest {
    /**
     * Started once before any test of the class and stopped after all of them, so every test talks
     * to the same server.
     */
    private static ApiServer server;

    @BeforeClass
    public static void startHost() {
        // Also points the app's base URL system properties at this server and installs the
        // keystore before any test reaches the repository.
        server = AppScreen.startHost();
    }

    @AfterClass
    public static void stopHost() {
        server.stop();
    }

    private static ApiClient repository() {
        // Uses the client the application itself holds, so requests go through the app's own
        // configuration.
        return ((EMTGApplication) RuntimeEnvironment.getApplication()).repository();
    }

    @Test
    public void appStatusTurnsLoggedInOnceTheDeviceLoggedInOnTheLoginPage() throws Exception {
        // The status request is made for this device uid, and logIn below posts the same uid.
        AppConfig.setAppUid("device-status");
        // blockingFirst blocks this thread until the first status arrives.
        assertFalse(repository().fetchFanplaAppStatus().blockingFirst().isLoggedIn());

        // The login goes through the server's form, not the app, yet it changes the status that
        // the repository returns for this uid.
        assertTrue(AppScreen.logIn(server, "device-status", "fan1", "pass1"));
        assertTrue(repository().fetchFanplaAppStatus().blockingFirst().isLoggedIn());
    }

    @Test
    public void portalLoaderListsEveryArtist() {
        List<FanplaArtistAllListViewModel> lists = new ArrayList<>();
        ArtistListLoader loader = new ArtistListLoader(repository());
        // Only an update is recorded. A failure leaves the list empty, so runUntil times out and
        // the assertion fails.
        loader.view = new ArtistListListener() {
            @Override
            public void onArtistListUpdated(FanplaArtistAllListViewModel viewModel) {
                lists.add(viewModel);
            }

            @Override
            public void onArtistListUpdateFailed(ErrorFactory.ErrorInfo error) {
            }

            @Override
            public void onAppStatusFetched(boolean isLoggedIn) {
            }
        };
        loader.loadArtistList();

        assertTrue(AppScreen.runUntil(() -> !lists.isEmpty(), 15000));
        List<String> ids = new ArrayList<>();
        // Only the first update is checked, and the ids must keep the server's order.
        lists.get(0).artists.forEach(artist -> ids.add(artist.appId));
        assertEquals(List.of("1001", "1002", "1003"), ids);
    }

    /** Detail, then the selected artist's menu, then its white list: the chain a tap on an artist starts. */
    @Test
    public void selectingAnArtistStoresItsDetailMenuAndWhiteList() {
        selectArtist("1001");

        assertEquals("1001", AppConfig.getArtistDetail().appId);
        List<String> menu = new ArrayList<>();
        AppConfig.INSTANCE.menu.getMenuItems().forEach(item -> menu.add(item.name));
        assertEquals("NEWS", menu.get(0));
        assertTrue(AppConfig.getWhiteList().contains("https://aoisora.fanclub.example/"));
    }

    @Test
    public void movieListOfTheMenuLoadsWithStreamsOnlyWhereOpenToGuests() {
        // This uid never logs in, so the entries are loaded as a guest's.
        AppConfig.setAppUid("device-guest");
        selectArtist("1001");
        RecordingList view = load(menuApiUrl(LoadResult.LayoutType.MOVIE));

        List<ContentResponse.Entry> entries = view.loaded.get(0).entries;
        // Entry 202 comes back without a stream URL, while 201, open to guests, points at the
        // server's media file.
        assertEquals(List.of("202", "201"), List.of(entries.get(0).contentId, entries.get(1).contentId));
        assertEquals("", entries.get(0).streamUrl);
        assertEquals(server.baseUrl() + "media/silence.wav", entries.get(1).streamUrl);
        assertFalse(view.loading);
    }

    @Test
    public void listTheServerAnswersWithAnErrorShowsTheEmptyStateAndStopsLoading() {
        // Per the test name, the server answers this list path with an error, so no items are
        // delivered.
        RecordingList view = load(server.baseUrl() + "list/1001");

        assertTrue(view.loaded.isEmpty());
        // Exactly one reload callback is the empty-state signal.
        assertEquals(1, view.reloads);
        assertFalse(view.loading);
    }

    private static void selectArtist(String appId) {
        List<String> outcome = new ArrayList<>();
        ArtistDetailPresenter presenter = new ArtistDetailPresenter(repository());
        presenter.view = new ArtistDetailView2() {
            @Override
            public void onSuccess() {
                outcome.add("success");
            }

            @Override
            public void onFailed(ErrorFactory.ErrorInfo error) {
                outcome.add("failed");
            }
        };
        // The exact-list assertion below fails on a failure callback as well as on a repeated
        // callback.
        presenter.loadArtistDetail(appId);
        assertTrue(AppScreen.runUntil(() -> !outcome.isEmpty(), 15000));
        assertEquals(List.of("success"), outcome);
    }

    private static String menuApiUrl(LoadResult.LayoutType type) {
        // The first menu item with the layout type wins. None throws, naming the missing type.
        for (LoadResult.MenuItemInfo item : AppConfig.INSTANCE.menu.items) {
            if (item.layoutType == type) {
                return item.apiUrl;
            }
        }
        throw new AssertionError("no menu item " + type);
    }

    /** Loads page 1 as the radio and movie list fragments do. */
    private static RecordingList load(String url) {
        RecordingList view = new RecordingList();
        MovieLoader loader = new MovieLoader(repository());
        loader.view = view;
        // Every call loads with the same arguments.
        loader.fetchRadioList(url, "1", "10", false);
        // Waits for the first onLoadingChanged(false).
        assertTrue(AppScreen.runUntil(() -> view.finished, 15000));
        return view;
    }

    private static final class RecordingList implements ContentListener {
        final List<ContentResponse> loaded = new ArrayList<>();
        int reloads;
        boolean loading;
        boolean finished;

        @Override
        public void reload() {
            reloads++;
        }

        @Override
        public void onItemsLoaded(ContentResponse data) {
            loaded.add(data);
        }

        @Override
        public void onError(Throwable error) {
        }

        @Override
        public void updateItem(int position, ContentResponse.Entry entry) {
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            this.loading = loading;
            // Once loading has ended this flag stays true, even if loading starts again, so load
            // returns after the first end of loading.
            finished |= !loading;
        }
    }
}
