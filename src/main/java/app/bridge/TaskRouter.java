package app.bridge;

import app.prefs.PushPrefs;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b3.p;

import app.artist.ArtistDetailPresenter;

import app.listener.ActivityCallbacks;
import app.listener.ArtistClickListener;
import app.listener.ReloadListener;

import app.model.FanplaArtistAllListViewModel;
import app.model.FanplaArtistDetailViewModel;

import h6.e_2;

import app.bridge.c_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.fanpla.app.R;
import jp.tixplus.tixpluslib.helper.TixplusHelperInterface;

import m3.q_2;

import app.databinding.MenuLayoutBinding;

import p4.g_2;
import p4.n_2;

import app.function2.f_2;

import q4.l_2;

import s2.o_2;

import w2.d0_2;
import w2.j0_2;
import w2.w0_2;
import w2.y_2;

import app.menu.SharedConstants;

import x3.t_2;

import z2.h_2;

import app.member.MemberWebFragment;
import app.content.VideoListFragment;
import app.content.ContentListFragment;
import app.content.NextItem;
import app.artist2.ArtistPage;
import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;
import app.notification.NotificationListFragment;
import app.state.SharedState;
import app.webview.LoginWebFragment;
import app.webview.WebUrlBuilder;
import app.database2.ApiClient;

/**
 * One object stands in for many single-method callbacks. kind picks the branch in methods that
 * switch on it, and target must have the type that branch casts to, or the call fails with
 * ClassCastException.
 */
public final class TaskRouter implements

        t2.b_2.a_2,
        o_2.c_2,
        o_2.a_2,
        n_2.a_2,
        g_2,
        b3.a_2.d_2,
        q_2.f_2,
        t_2.a_2,
        h_2.a_2,
        l_2.b_2.a_2,
        f_2,
        ArtistClickListener,
        ReloadListener,
        SwipeRefreshLayout.h_2,
        p8.a_2,
        TixplusHelperInterface.PluginInterface {

    // Selects which of the bundled callbacks runs, and what target holds.
    public final int kind;

    public final Object target;

    public TaskRouter(Object target, int kind) {

        this.kind = kind;

        this.target = target;

    }

    /**
     * kind is ignored. This always loads the URL held in the shared state's current value.
     */
    @Override
    public final void a() {
        ((MemberWebFragment) target).binding.webView.loadUrl(
                ((FanplaArtistDetailViewModel) SharedState.getInstance().value).fcUrl);
    }

    /**
     * Kind 15 and kind 21 have their own branches. Every other kind refreshes the notification
     * list.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 15:
                ((a3.h_2.a_2) value).e((Exception) target);
                break;
            case 21:
                {
                    PushPrefs pushPrefs = (PushPrefs) target;
                    Throwable error = (Throwable) value;
                    ne.a_2.a.b("updated fcm device token, onError,, err=" + error);
                    // When the token update fails, the stored list is replaced with an empty one.
                    pushPrefs.update(new ArrayList<>());
                    break;
                }
            default:
                ((NotificationListFragment) target).refresh();
                break;
        }
    }

    @Override
    public final Object apply(Object input) {
        try {
            switch (kind) {
                case 0:
                    {
                        c_2 backend = (c_2) target;
                        c_2.a_2 request = (c_2.a_2) input;
                        p2.a_2.e("Making request to: %s", request.a);
                        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                        connection.setConnectTimeout(30000);
                        connection.setReadTimeout(backend.g);
                        connection.setDoOutput(true);
                        // Redirects are not followed, so a 301, 302 or 307 is returned to the
                        // caller with its Location instead.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
                        connection.setRequestProperty("Content-Encoding", "gzip");
                        connection.setRequestProperty("Content-Type", "application/json");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        String apiKey = request.c;
                        if (apiKey != null) {
                            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                        }
                        // The body is gzip-compressed to match the Content-Encoding header.
                        // Closing both streams here writes the gzip trailer before the response
                        // code is read.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream stream = new GZIPOutputStream(outputStream)) {
                            h6.d_2 config = backend.a.a;
                            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                            e_2 encoder = new e_2(writer, config.a, config.b, config.c, config.d);
                            encoder.a(request.b);
                            encoder.c();
                            encoder.b.flush();
                        } catch (ConnectException | UnknownHostException e) {
                            p2.a_2.c("CctTransportBackend");
                            return new c_2.b_2(500, null, 0L);
                        } catch (f6.b_2 | IOException e) {
                            p2.a_2.c("CctTransportBackend");
                            return new c_2.b_2(400, null, 0L);
                        }
                        int responseCode = connection.getResponseCode();
                        p2.a_2.e("Status Code: %d", responseCode);
                        p2.a_2.a("CctTransportBackend", "Content-Type: %s",
                                connection.getHeaderField("Content-Type"));
                        p2.a_2.a("CctTransportBackend", "Content-Encoding: %s",
                                connection.getHeaderField("Content-Encoding"));
                        // Only these three codes carry a redirect URL. Any other non-200 code, 303
                        // and 308 included, goes back with just its code.
                        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                            String location = connection.getHeaderField("Location");
                            // A missing or malformed Location throws here. The outer catch
                            // rethrows it unchanged.
                            return new c_2.b_2(responseCode, new URL(location), 0L);
                        }
                        if (responseCode != 200) {
                            return new c_2.b_2(responseCode, null, 0L);
                        }
                        // The response is unwrapped only when the server marks it gzip.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream) : inputStream) {
                            long nextRequestWait = ((k2.h_2) k2.n_2.a(
                                    new BufferedReader(new InputStreamReader(stream)))).a;
                            return new c_2.b_2(responseCode, null, nextRequestWait);
                        }
                    }
                default:
                    {
                        // Any kind other than 0 lands here. Rows of (id, col 1, col 2) are grouped
                        // by id into the caller's map, with a set made on the first row of each
                        // id. An empty cursor leaves the map unchanged, and the result lives in
                        // the map, not the return value.
                        Map<Long, Set<o_2.b_2>> metadataById = (Map<Long, Set<o_2.b_2>>) target;
                        Cursor cursor = (Cursor) input;
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(0);
                            Set<o_2.b_2> set = metadataById.get(id);
                            if (set == null) {
                                set = new HashSet<>();
                                metadataById.put(id, set);
                            }
                            set.add(new o_2.b_2(cursor.getString(1), cursor.getString(2)));
                        }
                        return null;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unwrapped, since apply declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onArtistClick(FanplaArtistAllListViewModel.ArtistAllListInfo artistInfo) {

        // Nothing happens once the fragment has no activity.
        ArtistPage i = (ArtistPage) target;

        ne.a_2.a.a("onArtistClickEvent");

        if (i.getActivity() != null) {

            // Without an app URL, the fan-club URL is stored in AppConfig and artist details load
            // behind the loading view.
            if (TextUtils.isEmpty(artistInfo.appUrl)) {

                WebView webView = new WebView(i.getContext());

                String fcUrl = WebUrlBuilder.build(webView, artistInfo.id);
                AppConfig.instance.fcUrl = fcUrl;

                i.binding.loadingView.setVisibility(View.VISIBLE);

                i.loading = true;

                ApiClient apiClient = ((EMTGApplication) i.getActivity().getApplication()).getApiClient();
                ArtistDetailPresenter artistDetailPresenter = new ArtistDetailPresenter(apiClient);
                artistDetailPresenter.listener = i.presenterListener;
                artistDetailPresenter.load(artistInfo.id);

            } else {

                Uri uri = Uri.parse(artistInfo.appUrl);

                // The message appears only when the app URL fails and the fallback is empty or
                // also fails.
                if (!DeepLinkRouter.open(i.getActivity(), uri)) {

                    if (!TextUtils.isEmpty(artistInfo.fallbackUrl)) {

                        Uri fallbackUri = Uri.parse(artistInfo.fallbackUrl);

                        if (DeepLinkRouter.open(i.getActivity(), fallbackUri)) {
                            return;
                        }
                    }

                    i.showMessage(R.string.fanpla_open_browse_artist_app_msg, null);
                }
            }
        }
    }

    @Override
    public final Object execute() {
        switch (kind) {
            case 1:
                return ((s2.d_2) target).d();
            case 2:
                ((r2.l_2) target).i.n();
                return null;
            case 3:
                return ((s2.c_2) target).f();
            default:
                {
                    // Each returned context is passed on with the value 1.
                    r2.n_2 initializer = (r2.n_2) target;
                    for (l2.q_2 context : initializer.b.y()) {
                        initializer.c.b(context, 1);
                    }
                    return null;
                }
        }
    }

    /**
     * contentCode is stored before loading so the fragment keeps the item it shows. A null item
     * changes nothing.
     */
    public final void f(NextItem nextItem) {
        switch (kind) {
            case 24:
                {
                    VideoListFragment fragment = (VideoListFragment) target;
                    if (nextItem != null) {
                        fragment.loadContent(fragment.contentCode = nextItem.contentCode);
                    }
                    break;
                }
            default:
                {
                    ContentListFragment fragment = (ContentListFragment) target;
                    if (nextItem != null) {
                        fragment.loadContent(fragment.contentCode = nextItem.contentCode);
                    }
                    break;
                }
        }
    }

    /**
     * Kinds 8 to 13 pick the listener method. Any other kind calls c.
     */
    @Override
    public final void invoke(Object listener) {

        switch (kind) {
            case 8:
                ((w0_2.c_2) listener).W((j0_2) target);
                break;
            case 9:
                ((w0_2.c_2) listener).h0((m4.j_2) target);
                break;
            case 10:
                ((w0_2.c_2) listener).W(((y_2.b_2) target).this$0.O);
                break;
            case 11:
                ((w0_2.c_2) listener).f((n3.a_2) target);
                break;
            case 12:
                ((w0_2.c_2) listener).l((List) target);
                break;
            case 13:
                ((w0_2.c_2) listener).C((w2.n_2) target);
                break;
            default:
                ((w0_2.c_2) listener).c((q4.q_2) target);
                break;
        }
    }

    @Override
    public final void onPluginResult(String s) {

        LoginWebFragment i = (LoginWebFragment) target;

        Uri uri = Uri.parse(s);
        String result = uri.getPath();

        ne.a_2.a_3 logger = ne.a_2.a;
        logger.a("onPluginResult path : " + result);

        if (result.contains("loginFinish")) {
            // ログイン完了
            logger.a("loginFinish!!!!");

            if (i.getContext() != null) {
                Context context = i.getContext().getApplicationContext();
                WrapGlide glide2 = new WrapGlide(context);
                // The image cache is cleared on every finished login while the fragment is
                // attached.
                glide2.clear();
            }

            // A pending request is dropped once login finishes.
            if (i.pendingRequest != null) {
                i.pendingRequest = null;
            }

            if (i.getActivity() != null) {
                if (i.getActivity() instanceof ActivityCallbacks) {
                    ActivityCallbacks callbacks = (ActivityCallbacks) i.getActivity();
                    // Only activities that implement ActivityCallbacks hear of the login.
                    callbacks.onLoginFinished();
                }
            }
        }
    }

    /**
     * The binding is null once the view is gone, and then nothing is hidden.
     */
    @Override
    public final void run() {
        SharedConstants fragment = (SharedConstants) target;
        MenuLayoutBinding binding = fragment.binding;
        View view;
        if (binding == null) {
            view = null;
        } else {
            view = binding.rootView;
        }
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final long b(long value) {
        return ((p) target).f(value);
    }

    @Override
    public final int d(Object o) {
        d0_2 format = (d0_2) target;
        m3.m_2 codecInfo = (m3.m_2) o;
        // 1 means supported and 0 unsupported. -1 stays when the check throws.
        int score = -1;
        try {
            score = codecInfo.e(format) ? 1 : 0;
        } catch (q_2.b_2 e) {}
        return score;
    }

    /**
     * With no display, both fields get Long.MIN_VALUE + 1.
     */
    public final void e(Display display) {
        l_2 helper = (l_2) target;
        long offset;
        if (display != null) {
            // Offset is 80% of the display's refresh period.
            offset = (helper.k = (long) (1E09 / display.getRefreshRate())) * 80L / 100L;
        } else {
            offset = -9223372036854775807L;
            helper.k = -9223372036854775807L;
        }
        helper.l = offset;
    }

    // Lets checked exceptions pass through apply, which declares none.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
