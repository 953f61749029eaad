/*
 * Each request is parsed into a Call and routed while the Fanclub lock is held, the same lock the
 * pushFlag, points and setVersions accessors take, so tests read state between whole requests.
 * Routing tries the fixed-path JSON endpoints first, answering 405 when the method does not match,
 * and then the receipt paths, the WAV, the HTML pages and the three-segment list paths. Anything
 * else gets a 404, and a RuntimeException from any step gets a 500.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Stands in for the app's HTTP API server (the base URL the Retrofit services in
 * jp.co.jalmevel.emtgapp.api and the web views load from). It serves the 24 endpoints of IEmtgApi,
 * IFanplaApi, IVersionApi, IEmtgIapApi and IDummyMovieApi, the list URLs its menus point at, small
 * HTML pages (portal, login, artist and detail pages) and a half-minute silent WAV for the players.
 * Data comes from stubs/data/fanclub.json (or the file named by -Dstubserver.data); every answer is
 * computed by Fanclub from that data and the state requests leave. Bound to 127.0.0.1 only.
 */
public final class ApiServer {

    static final String MEDIA_PATH = "media/silence.wav";
    private static final String DATA_FILE = "stubs/data/fanclub.json";
    private final HttpServer server;
    private final Fanclub fanclub;
    private final WebPages pages;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Half a minute: long enough for a player to be paused or stopped while it still plays. */
    private final byte[] wav = silentWav(8000, 30);
    /** JSON endpoints at fixed paths, and the method each takes. */
    private final Map<String, Function<Call, Object>> endpoints = new HashMap<>();
    private final Map<String, String> methods = new HashMap<>();

    private ApiServer(HttpServer server, Fanclub fanclub) {
        this.server = server;
        this.fanclub = fanclub;
        this.pages = new WebPages(fanclub);
        endpoint("GET", "common/v1/client/version-status", fanclub::versionStatus);
        endpoint("POST", "fanpla-app/v1/status/index", fanclub::appStatus);
        endpoint("GET", "fanpla-app/v1/artist/alllist", fanclub::allList);
        endpoint("GET", "fanpla-app/v1/artist/detail", fanclub::artistDetail);
        endpoint("POST", "fanpla-app/v1/artist/addartist", fanclub::addArtist);
        endpoint("GET", "common/v1/whitelist/list", fanclub::whiteList);
        endpoint("GET", "common/v1/push/regist", fanclub::pushRegist);
        endpoint("POST", "common/v1/push/setting", fanclub::pushSetting);
        endpoint("GET", "new-app/v5/menu/index", fanclub::menu);
        endpoint("GET", "new-app/v1/point/add", fanclub::addPoint);
        endpoint("GET", "new-app/v1/movie/log", fanclub::movieLog);
        endpoint("GET", "new-app/v1/blog/category", fanclub::blogWriters);
        endpoint("GET", "new-app/v0/movie-player/player-string", call -> fanclub.dummyMovie());
    }

    private void endpoint(String method, String path, Function<Call, Object> answer) {
        methods.put(path, method);
        endpoints.put(path, answer);
    }

    /** Starts a server on 127.0.0.1 at port (0 = any free port) with the data file loaded. */
    public static ApiServer start(int port) {
        try {
            String file = System.getProperty("stubserver.data", DATA_FILE);
            JsonObject data = new Gson().fromJson(Files.readString(Path.of(file)), JsonObject.class);
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ApiServer api = new ApiServer(http, new Fanclub(data));
            api.fanclub.base = api.baseUrl();
            http.createContext("/", api::handle);
            http.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** What common/v1/push/setting last stored for this device (X_SMARTPHONE_UID) and app_id; null when nothing. */
    public Integer pushFlag(String uid, String appId) {
        synchronized (fanclub) {
            return fanclub.pushFlag(uid, appId);
        }
    }

    /** The points new-app/v1/point/add credited to this device (X_SMARTPHONE_UID) for app_id; null when none. */
    public Integer points(String uid, String appId) {
        synchronized (fanclub) {
            return fanclub.points(uid, appId);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a release for app_id (see Fanclub.setVersions). */
    public void setVersions(String appId, String latest, String minimum) {
        synchronized (fanclub) {
            fanclub.setVersions(appId, latest, minimum);
        }
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            synchronized (fanclub) {
                route(call, exchange);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(Call call, HttpExchange exchange) throws IOException {
        String path = call.path;
        String[] parts = path.split("/");
        boolean receipt = path.endsWith("/iap/verify_googleplay_receipt/") && (parts.length == 3 || parts.length == 4);
        String method = receipt ? "POST" : methods.get(path);
        if (method != null && !method.equals(call.method)) {
            send(exchange, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (method != null) {
            // {site_id}/iap/verify_googleplay_receipt/ and {service_code}/{site_id}/iap/verify_googleplay_receipt/
            json(exchange, receipt ? fanclub.verifyReceipt(call) : endpoints.get(path).apply(call));
            return;
        }
        switch (path) {
            case MEDIA_PATH: send(exchange, 200, "audio/wav", wav); return;
            case "":
            case "portal/": html(exchange, 200, pages.portal(call)); return;
            case "login/": login(call, exchange); return;
            case "menu/fanplaapp": html(exchange, 200, pages.clubMenu(call)); return;
            default: break;
        }
        if (path.startsWith("ticketsdk/") && call.method.equals("GET")) {
            html(exchange, 200, pages.ticket(call, path.substring("ticketsdk/".length())));
            return;
        }
        if (parts.length == 3 && call.method.equals("GET")) {
            String page = null;
            switch (parts[0]) {
                case "list": json(exchange, fanclub.list(parts[1], parts[2], call)); return;
                case "category": json(exchange, fanclub.categories(parts[1], parts[2], false)); return;
                case "writer": json(exchange, fanclub.categories(parts[1], parts[2], true)); return;
                case "page": page = pages.artistPage(call, parts[1], parts[2]); break;
                case "detail": page = pages.detail(call, parts[1], parts[2]); break;
                default: break;
            }
            if (page != null) {
                html(exchange, 200, page);
                return;
            }
        }
        send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
    }

    /** GET shows the form; POST checks it and, on success, sets the session cookie. */
    private void login(Call call, HttpExchange exchange) throws IOException {
        String uid = call.param("uid").isEmpty() ? call.header("X_SMARTPHONE_UID") : call.param("uid");
        if (!call.method.equals("POST")) {
            html(exchange, 200, pages.loginForm(uid, call.param("url"), ""));
            return;
        }
        String token = fanclub.login(call.param("login_id"), call.param("password"), uid);
        if (token == null) {
            html(exchange, 401, pages.loginForm(uid, call.param("url"), "Wrong login ID or password."));
            return;
        }
        exchange.getResponseHeaders().add("Set-Cookie", "fanclub_session=" + token + "; Path=/; HttpOnly");
        html(exchange, 200, pages.loggedIn(call.param("login_id"), call.param("url")));
    }

    private void json(HttpExchange exchange, Object body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void html(HttpExchange exchange, int code, String body) throws IOException {
        send(exchange, code, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The given seconds of 8-bit mono PCM silence at the given rate, as a WAV file. */
    static byte[] silentWav(int rate, int seconds) {
        int size = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        while (b.hasRemaining()) {
            b.put((byte) 128);
        }
        return b.array();
    }

    /** One request: method, path without the leading '/', query and form parameters, headers and cookies. */
    static final class Call {
        final String method;
        final String path;
        private final Map<String, String> params = new HashMap<>();
        private final Map<String, String> cookies = new HashMap<>();
        private final Headers headers;

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8).replaceFirst("^/", "");
            headers = exchange.getRequestHeaders();
            parse(exchange.getRequestURI().getRawQuery());
            String type = header("Content-Type");
            if (method.equals("POST") && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            for (String pair : header("Cookie").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }

        /** A later value of the same name replaces an earlier one, so form fields win over the query. */
        private void parse(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String name) {
            return params.getOrDefault(name, "");
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? "" : value;
        }

        String cookie(String name) {
            return cookies.getOrDefault(name, "");
        }
    }
}
