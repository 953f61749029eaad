package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the app's server: the fan-club data loaded from stubs/data/fanclub.json and the
 * state the endpoints keep (sessions, added artists, push settings, points, play counts). Every
 * answer is computed here from that state; ApiServer only carries requests in and answers out.
 */
final class Fanclub {

    /** Content kinds with list endpoints; the top list mixes the first five, icon_kind_id is index + 1 (5 = photo). */
    private static final List<String> KINDS = List.of("news", "movie", "radio", "blog", "photo", "qa");

    private final JsonObject data;
    private final Map<String, JsonObject> artists = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Session token issued by the login page -> login_id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Device uid (X_SMARTPHONE_UID) that logged in through the login page -> login_id. */
    private final Map<String, String> deviceLogins = new HashMap<>();
    /** Device uid -> app ids added with addartist, in the order added. */
    private final Map<String, Set<String>> browsed = new HashMap<>();
    /** "uid app_id" -> push flag and push registration id. */
    private final Map<String, Integer> pushFlags = new HashMap<>();
    private final Map<String, String> pushTokens = new HashMap<>();
    /** "user app_id" -> points credited. */
    private final Map<String, Integer> points = new HashMap<>();
    /** "app_id contents_id" -> play count. */
    private final Map<String, Integer> plays = new HashMap<>();
    /** The server's own base URL, ending in '/'; relative URLs in the data resolve against it. */
    String base = "";

    Fanclub(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("artists")) {
            JsonObject artist = e.getAsJsonObject();
            artists.put(str(artist, "app_id"), artist);
        }
    }

    // ---- sessions ----

    /** The login_id of the caller: from a session token it carries, or from its device's login. */
    String account(ApiServer.Call call) {
        String auth = call.header("Authorization").replaceFirst("^Bearer ", "");
        for (String token : new String[]{call.cookie("fanclub_session"), auth, call.header("loginsessionid")}) {
            if (sessions.containsKey(token)) {
                return sessions.get(token);
            }
        }
        return deviceLogins.get(call.header("X_SMARTPHONE_UID"));
    }

    /** Checks the credentials; on success issues a session token (bound to uid when given), else null. */
    String login(String loginId, String password, String uid) {
        JsonObject account = findAccount(loginId);
        if (account == null || !str(account, "password").equals(password)) {
            return null;
        }
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, loginId);
        if (!uid.isEmpty()) {
            deviceLogins.put(uid, loginId);
        }
        return token;
    }

    private JsonObject findAccount(String loginId) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (str(e.getAsJsonObject(), "login_id").equals(loginId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean isRegistered(String account, String appId) {
        JsonObject found = account == null ? null : findAccount(account);
        return found != null && strings(found.getAsJsonArray("registered")).contains(appId);
    }

    // ---- platform endpoints ----

    /** "2" below the minimum version, "1" below the latest, else "0" (also when either is unknown). */
    Map<String, Object> versionStatus(ApiServer.Call call) {
        JsonObject versions = data.getAsJsonObject("versions");
        String client = call.param("client_version_name");
        String status = "0";
        if (versions.has(call.param("app_id")) && !client.isEmpty()) {
            JsonObject v = versions.getAsJsonObject(call.param("app_id"));
            if (compareVersions(client, str(v, "minimum")) < 0) {
                status = "2";
            } else if (compareVersions(client, str(v, "latest")) < 0) {
                status = "1";
            }
        }
        return Map.of("app", Map.of("status", status));
    }

    /** Publishes a release: the latest and minimum versions version-status compares the client against. */
    void setVersions(String appId, String latest, String minimum) {
        JsonObject v = new JsonObject();
        v.addProperty("latest", latest);
        v.addProperty("minimum", minimum);
        data.getAsJsonObject("versions").add(appId, v);
    }

    /** Compares dotted or underscored versions ("1_2_3", "1.2.3") number by number. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[._-]");
        String[] y = b.split("[._-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Map<String, Object> appStatus(ApiServer.Call call) {
        return Map.of("logged_in", account(call) != null);
    }

    /** Every artist with its area for the caller: 1 registered, 2 added, 3 related to those, 4 other. */
    Map<String, Object> allList(ApiServer.Call call) {
        String account = account(call);
        Set<String> added = browsed.getOrDefault(call.header("X_SMARTPHONE_UID"), Set.of());
        Set<String> related = new LinkedHashSet<>();
        for (JsonObject artist : artists.values()) {
            String appId = str(artist, "app_id");
            if (isRegistered(account, appId) || added.contains(appId)) {
                related.addAll(strings(artist.getAsJsonArray("relations")));
            }
        }
        List<Object> list = new ArrayList<>();
        for (JsonObject artist : artists.values()) {
            String appId = str(artist, "app_id");
            int area = isRegistered(account, appId) ? 1 : added.contains(appId) ? 2 : related.contains(appId) ? 3 : 4;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("app_id", appId);
            item.put("name", str(artist, "name"));
            item.put("name_kana", str(artist, "name_kana"));
            item.put("area_type", area);
            item.put("image_url", url(str(artist, "image_url")));
            item.put("circle_image_url", url(str(artist, "circle_image_url")));
            item.put("scheme_url", str(artist, "scheme_url"));
            item.put("transition_url", url(str(artist, "transition_url")));
            list.add(item);
        }
        return result(true, "", "artist_list", list);
    }

    Map<String, Object> artistDetail(ApiServer.Call call) {
        JsonObject artist = artists.get(call.param("artist_app_id"));
        if (artist == null) {
            return result(false, "unknown artist_app_id: " + call.param("artist_app_id"), null, null);
        }
        String appId = str(artist, "app_id");
        Map<String, Object> detail = result(true, "", null, null);
        for (String key : new String[]{"name", "app_id", "service_id", "site_id", "artist_id", "service_code", "project_code"}) {
            detail.put(key, str(artist, key));
        }
        detail.put("should_show_ticket", artist.get("should_show_ticket").getAsBoolean());
        JsonObject pages = artist.getAsJsonObject("pages");
        for (String page : new String[]{"fc", "tutorial", "mypage", "notice", "privacy", "terms", "faq", "deals", "add_home"}) {
            detail.put(page + "_url", pages.has(page) ? url("page/" + appId + "/" + page) : "");
        }
        detail.put("logo_url", url(str(artist, "logo_url")));
        List<Object> sns = new ArrayList<>();
        for (JsonElement e : artist.getAsJsonArray("sns_list")) {
            sns.add(Map.of("sns_type", e.getAsJsonObject().get("sns_type").getAsInt(), "sns_url", str(e.getAsJsonObject(), "sns_url")));
        }
        detail.put("sns_list", sns);
        for (Map.Entry<String, JsonElement> color : artist.getAsJsonObject("colors").entrySet()) {
            detail.put(color.getKey(), color.getValue().getAsString());
        }
        detail.put("domain", str(artist, "domain"));
        return detail;
    }

    Map<String, Object> addArtist(ApiServer.Call call) {
        String appId = call.param("artist_app_id");
        if (!artists.containsKey(appId)) {
            return result(false, "unknown artist_app_id: " + appId, null, null);
        }
        browsed.computeIfAbsent(call.header("X_SMARTPHONE_UID"), k -> new LinkedHashSet<>()).add(appId);
        return result(true, "", null, null);
    }

    /** The list kept for app_id plus, for an artist, that artist's own entries. */
    Map<String, Object> whiteList(ApiServer.Call call) {
        String appId = call.param("app_id");
        List<Object> items = new ArrayList<>();
        JsonObject lists = data.getAsJsonObject("whitelists");
        List<JsonElement> entries = new ArrayList<>();
        if (lists.has(appId)) {
            lists.getAsJsonArray(appId).forEach(entries::add);
        }
        if (artists.containsKey(appId)) {
            artists.get(appId).getAsJsonArray("whitelist").forEach(entries::add);
        }
        for (JsonElement e : entries) {
            items.add(Map.of("url", url(str(e.getAsJsonObject(), "url")), "type", str(e.getAsJsonObject(), "type")));
        }
        return Map.of("app", Map.of("whitelist", Map.of("item", items)));
    }

    Map<String, Object> pushRegist(ApiServer.Call call) {
        String appId = call.param("app_id");
        String token = call.param("registration_id");
        boolean ok = !appId.isEmpty() && !token.isEmpty();
        if (ok) {
            pushTokens.put(call.header("X_SMARTPHONE_UID") + " " + appId, token);
        }
        return Map.of("app", Map.of("retcode", ok ? "1" : "0"));
    }

    Map<String, Object> pushSetting(ApiServer.Call call) {
        String appId = call.param("app_id");
        String flag = call.param("push_flg");
        boolean ok = !appId.isEmpty() && (flag.equals("0") || flag.equals("1"));
        if (ok) {
            pushFlags.put(call.header("X_SMARTPHONE_UID") + " " + appId, Integer.parseInt(flag));
        }
        return Map.of("app", Map.of("retcode", ok ? 1 : 0));
    }

    /** The push flag a device last set for an artist app, or null when it set none. */
    Integer pushFlag(String uid, String appId) {
        return pushFlags.get(uid + " " + appId);
    }

    /** Always unpaid: this stand-in verifies no purchase. */
    Map<String, Object> verifyReceipt(ApiServer.Call call) {
        String message = call.param("token").isEmpty() ? "no receipt token" : "no valid purchase for this receipt";
        return Map.of("status", 0, "error_message", message);
    }

    // ---- artist endpoints ----

    /** The artist named by app_id, else by artist_id, else by site_id; null when none matches. */
    JsonObject artistOf(ApiServer.Call call) {
        for (String key : new String[]{"app_id", "artist_id", "site_id"}) {
            for (JsonObject artist : artists.values()) {
                if (!call.param(key).isEmpty() && str(artist, key).equals(call.param(key))) {
                    return artist;
                }
            }
        }
        return null;
    }

    List<Object> menu(ApiServer.Call call) {
        JsonObject artist = artistOf(call);
        List<Object> menu = new ArrayList<>();
        if (artist == null) {
            return menu;
        }
        for (JsonElement e : artist.getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            for (String key : m.keySet()) {
                item.put(key, key.equals("layout_type") ? (Object) m.get(key).getAsInt() : str(m, key));
            }
            for (String key : new String[]{"url", "list_api", "category_api"}) {
                item.put(key, url(str(m, key)));
            }
            menu.add(item);
        }
        return menu;
    }

    Map<String, Object> addPoint(ApiServer.Call call) {
        JsonObject artist = artistOf(call);
        if (artist == null) {
            return Map.of("retcode", "0");
        }
        String account = account(call);
        String user = account != null ? account : call.header("X_SMARTPHONE_UID");
        points.merge(user + " " + str(artist, "app_id"), 1, Integer::sum);
        return Map.of("retcode", "1");
    }

    /** The points a device (or its logged-in account) was credited for an artist app, or null when none. */
    Integer points(String user, String appId) {
        return points.get(user + " " + appId);
    }

    /** Counts a play of a movie or radio item; result false when contents_id names none. */
    Map<String, Object> movieLog(ApiServer.Call call) {
        JsonObject artist = artistOf(call);
        String id = call.param("contents_id");
        boolean found = false;
        for (JsonObject a : artist != null ? List.of(artist) : artists.values()) {
            String kind = kindOf(a, id);
            if (kind.equals("movie") || kind.equals("radio")) {
                plays.merge(str(a, "app_id") + " " + id, 1, Integer::sum);
                found = true;
                break;
            }
        }
        return Map.of("result", found);
    }

    /** The artist's blog writers. */
    List<Object> blogWriters(ApiServer.Call call) {
        JsonObject artist = artistOf(call);
        List<Object> list = new ArrayList<>();
        if (artist != null) {
            for (JsonElement e : artist.getAsJsonArray("writers")) {
                JsonObject w = e.getAsJsonObject();
                list.add(Map.of("uid", str(w, "id"), "nickname", str(w, "name"), "title", str(w, "title"),
                        "image_url", url(str(w, "image_url"))));
            }
        }
        return list;
    }

    Map<String, Object> dummyMovie() {
        return Map.of("url", url(ApiServer.MEDIA_PATH));
    }

    /** categories of a kind as [{category_id, category_name}], or writers as [{writer_id, writer_name}]. */
    List<Object> categories(String appId, String kind, boolean writers) {
        JsonObject artist = artists.get(appId);
        List<Object> list = new ArrayList<>();
        if (artist == null) {
            return list;
        }
        if (writers) {
            for (JsonElement e : artist.getAsJsonArray("writers")) {
                list.add(Map.of("writer_id", str(e.getAsJsonObject(), "id"), "writer_name", str(e.getAsJsonObject(), "name")));
            }
        } else if (artist.getAsJsonObject("categories").has(kind)) {
            for (JsonElement e : artist.getAsJsonObject("categories").getAsJsonArray(kind)) {
                list.add(Map.of("category_id", str(e.getAsJsonObject(), "id"), "category_name", str(e.getAsJsonObject(), "name")));
            }
        }
        return list;
    }

    /**
     * One page of an artist's list, newest first. category_id filters (a blog matches by category
     * or writer; writer_id by writer; with parent_category_flg=1 child categories match too); page is 1-based (0-based for "top"), limit
     * defaults to 10, and a page past the end is empty. "top" mixes the latest of every kind.
     */
    List<Object> list(String appId, String kind, ApiServer.Call call) {
        JsonObject artist = artists.get(appId);
        List<Object> page = new ArrayList<>();
        if (artist == null || !(kind.equals("top") || KINDS.contains(kind))) {
            return page;
        }
        List<JsonObject> items = new ArrayList<>();
        for (String k : kind.equals("top") ? KINDS.subList(0, 5) : List.of(kind)) {
            for (JsonObject item : contents(artist, k)) {
                if (matchesCategory(artist, k, item, call)) {
                    items.add(item);
                }
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> str(item, "start_time")).reversed());
        int size = Math.max(1, intParam(call, "limit", 10));
        // The top list counts pages from 0 (the app asks for its first page without one, then "1", "2", ...).
        int first = kind.equals("top") ? 0 : 1;
        int from = (Math.max(first, intParam(call, "page", first)) - first) * size;
        boolean member = isRegistered(account(call), appId);
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(kind.equals("top") ? topItem(artist, items.get(i), member) : item(artist, kind, items.get(i), member));
        }
        return page;
    }

    private boolean matchesCategory(JsonObject artist, String kind, JsonObject item, ApiServer.Call call) {
        String wanted = call.param("category_id");
        if (!call.param("writer_id").isEmpty() && !str(item, "writer").equals(call.param("writer_id"))) {
            return false;
        }
        if (wanted.isEmpty() || str(item, "category").equals(wanted) || str(item, "writer").equals(wanted)) {
            return true;
        }
        JsonObject category = category(artist, kind, str(item, "category"));
        return call.param("parent_category_flg").equals("1") && category != null && str(category, "parent").equals(wanted);
    }

    /** The fields of one list entry for its kind, gated for members-only items. */
    private Map<String, Object> item(JsonObject artist, String kind, JsonObject item, boolean member) {
        boolean open = member || !flag(item, "members_only");
        String id = str(item, "id");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        JsonObject category = category(artist, kind, str(item, "category"));
        out.put("category_name", category == null ? "" : str(category, "name"));
        out.put("title", str(item, "title"));
        out.put("start_time", str(item, "start_time"));
        out.put("thumbnail", url(str(item, "thumbnail")));
        out.put("detail_url", url("detail/" + str(artist, "app_id") + "/" + id));
        switch (kind) {
            case "news":
                for (String key : new String[]{"body", "end_time", "event_start_time", "event_end_time"}) {
                    out.put(key, str(item, key));
                }
                break;
            case "movie":
            case "radio":
                out.put("logged_in", member ? "1" : "0");
                out.put("player_url", open ? url(ApiServer.MEDIA_PATH) : "");
                out.put("download_flag", str(item, "download"));
                break;
            case "photo":
                out.put("sub_title", str(item, "sub_title"));
                out.put("body", str(item, "body"));
                out.put("images", open ? images(item) : List.of());
                out.put("logged_in", member ? "1" : "0");
                break;
            case "qa":
                out.put("category_id", str(item, "category"));
                for (String key : new String[]{"question", "nickname", "end_time"}) {
                    out.put(key, open ? str(item, key) : "");
                }
                out.put("logged_in", member ? "1" : "0");
                break;
            case "blog":
                JsonObject writer = writer(artist, str(item, "writer"));
                out.put("nickname", writer == null ? "" : str(writer, "name"));
                out.put("blog_like_count", str(item, "likes"));
                out.put("blog_comment_count", str(item, "comments"));
                break;
            default:
                break;
        }
        return out;
    }

    private Map<String, Object> topItem(JsonObject artist, JsonObject item, boolean member) {
        String kind = kindOf(artist, str(item, "id"));
        Map<String, Object> full = item(artist, kind, item, member);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", full.get("id"));
        out.put("contents_type_id", String.valueOf(KINDS.indexOf(kind) + 1));
        out.put("icon_kind_id", KINDS.indexOf(kind) + 1);
        out.put("logged_in", member ? "1" : "0");
        for (String key : new String[]{"category_name", "title", "place", "start_time", "event_start_time", "event_end_time", "thumbnail", "player_url", "detail_url"}) {
            out.put(key, full.containsKey(key) ? full.get(key) : str(item, key));
        }
        out.put("images", full.containsKey("images") ? full.get("images") : List.of());
        out.put("is_members_only", flag(item, "members_only") ? "1" : "0");
        out.put("width", kind.equals("photo") ? 1.0 : 16.0);
        out.put("height", kind.equals("photo") ? 1.0 : 9.0);
        return out;
    }

    private List<Object> images(JsonObject item) {
        List<Object> images = new ArrayList<>();
        if (item.has("images")) {
            for (JsonElement e : item.getAsJsonArray("images")) {
                images.add(Map.of("image", url(str(e.getAsJsonObject(), "image")), "title", str(e.getAsJsonObject(), "title")));
            }
        }
        return images;
    }

    // ---- lookups used by the web pages ----

    JsonObject artist(String appId) {
        return artists.get(appId);
    }

    Iterable<JsonObject> artists() {
        return artists.values();
    }

    /** The content item with that id in any kind of the artist, or null. */
    JsonObject find(JsonObject artist, String id) {
        String kind = kindOf(artist, id);
        for (JsonObject item : kind.isEmpty() ? List.<JsonObject>of() : contents(artist, kind)) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    String kindOf(JsonObject artist, String id) {
        for (String kind : artist.getAsJsonObject("contents").keySet()) {
            for (JsonObject item : contents(artist, kind)) {
                if (str(item, "id").equals(id)) {
                    return kind;
                }
            }
        }
        return "";
    }

    boolean isMember(ApiServer.Call call, String appId) {
        return isRegistered(account(call), appId);
    }

    private List<JsonObject> contents(JsonObject artist, String kind) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject contents = artist.getAsJsonObject("contents");
        if (contents.has(kind)) {
            contents.getAsJsonArray(kind).forEach(e -> list.add(e.getAsJsonObject()));
        }
        return list;
    }

    private JsonObject category(JsonObject artist, String kind, String id) {
        JsonObject categories = artist.getAsJsonObject("categories");
        if (categories.has(kind)) {
            for (JsonElement e : categories.getAsJsonArray(kind)) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject writer(JsonObject artist, String id) {
        for (JsonElement e : artist.getAsJsonArray("writers")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- helpers ----

    /** A URL with a scheme stays as it is; any other non-empty one is taken relative to the base URL. */
    String url(String value) {
        if (value.isEmpty() || value.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return value;
        }
        return base + value.replaceFirst("^/", "");
    }

    private static Map<String, Object> result(boolean status, String message, String key, Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("error_message", message);
        if (key != null) {
            out.put(key, value);
        }
        return out;
    }

    private static int intParam(ApiServer.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            array.forEach(e -> list.add(e.getAsString()));
        }
        return list;
    }
}
