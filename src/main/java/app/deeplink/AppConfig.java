package app.deeplink;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;
import app.model.LoadResult;

/**
 * In-memory settings of the running app: the device identity sent with every API request, the
 * user agent, the selected artist's menu, the URL white lists and the API base URL.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * System property that points every API client at another server, for example a local
     * stand-in during tests.
     */
    public static final String API_BASE_PROPERTY = "fanpla.api.base";

    public static final String DEFAULT_API_BASE_URL = "https://api.app.example/";

    /** System property that points the portal page at another server, like API_BASE_PROPERTY. */
    public static final String PORTAL_URL_PROPERTY = "fanpla.portal.url";
    /** Setting: the fan-club site's scheme and host (no trailing '/'), in place of the fixed one. */
    public static final String CLUB_HOST_PROPERTY = "fanpla.club.host";

    /**
     * The app uid, sent as X_SMARTPHONE_UID.
     */
    public String appUid = "";

    /**
     * Hash of appUid, sent as X_SMARTPHONE_AID. Filled from appUid when empty.
     */
    public String appUidHash = "";

    public String deviceId = "";

    /**
     * User agent sent by the API clients; the screens add the selected artist's suffix.
     */
    public String userAgent = "";

    public String fcUrl = "";

    public boolean loggedIn = false;

    /**
     * The selected artist's menu; null until the first menu fetch ends.
     */
    public LoadResult menu = null;

    /**
     * Set when the last menu fetch failed or was empty, so the menu is fetched again.
     */
    public boolean needsRefresh = false;

    public boolean pointEnabled = true;

    /**
     * URL white lists by app id. "-1" holds the bundled list.
     */
    public final Map<String, List<String>> whiteLists = new LinkedHashMap<>();

    private AppConfig() {
    }

    /** The portal page: the fixed portal URL unless the setting names another. */
    public static String getPortalUrl(String fixedUrl) {
        String url = System.getProperty(PORTAL_URL_PROPERTY);
        return TextUtils.isEmpty(url) ? fixedUrl : url;
    }

    /** The fan-club site's scheme and host: the fixed one unless the setting names another. */
    public static String getClubHost(String fixedHost) {
        String host = System.getProperty(CLUB_HOST_PROPERTY);
        return TextUtils.isEmpty(host) ? fixedHost : host.replaceFirst("/$", "");
    }

    public String getApiBaseUrl() {
        String base = System.getProperty(API_BASE_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            return DEFAULT_API_BASE_URL;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    public static boolean isInitialized() {
        return !TextUtils.isEmpty(INSTANCE.appUid);
    }

    public static void setAppUid(String appUid) {
        INSTANCE.appUid = appUid;
        INSTANCE.appUidHash = hash(appUid);
    }

    public static String getAppUidHash() {
        if (TextUtils.isEmpty(INSTANCE.appUidHash) && !TextUtils.isEmpty(INSTANCE.appUid)) {
            INSTANCE.appUidHash = hash(INSTANCE.appUid);
        }
        return INSTANCE.appUidHash;
    }

    /**
     * Lower-case hex MD5 of the value.
     */
    static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The selected artist, as published on the EventBus.
     */
    public static FanplaArtistDetailViewModel getArtistDetail() {
        return (FanplaArtistDetailViewModel) EventBus.getInstance().value;
    }

    /**
     * Publishes the artist as the selected one; needsRefresh marks the cached menu stale, as
     * updateMenus does.
     */
    public static void setArtistDetail(FanplaArtistDetailViewModel artistDetail, boolean needsRefresh) {
        EventBus.getInstance().value = artistDetail;
        INSTANCE.needsRefresh = needsRefresh;
    }

    public static boolean isPointEnabled() {
        return INSTANCE.pointEnabled;
    }

    public static void updateMenus(LoadResult menu, boolean needsRefresh) {
        INSTANCE.menu = menu;
        INSTANCE.needsRefresh = needsRefresh;
    }

    public static void saveWhiteList(String appId, List<String> urls) {
        synchronized (INSTANCE.whiteLists) {
            INSTANCE.whiteLists.put(appId, new ArrayList<>(urls));
        }
    }

    /**
     * Every stored white list entry, in a new list the caller may change.
     */
    public static List<String> getWhiteList() {
        List<String> all = new ArrayList<>();
        synchronized (INSTANCE.whiteLists) {
            for (List<String> urls : INSTANCE.whiteLists.values()) {
                all.addAll(urls);
            }
        }
        return all;
    }

    public static String getDefaultSuffix() {
        return "230";
    }

    /**
     * The user agent suffix naming the app id the page is shown for.
     */
    public static String buildSuffix(String appId) {
        return " EmtgApp/1.2.3 AppId/" + appId;
    }

    public static String buildLoginSuffix(boolean loggedIn) {
        return buildSuffix(getDefaultSuffix()) + (loggedIn ? " Login/1" : " Login/0");
    }
}
