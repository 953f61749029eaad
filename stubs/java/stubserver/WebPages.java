package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static stubserver.Fanclub.str;

/**
 * Stands in for the app's server web pages: the portal, the login page, each artist's pages
 * (fan club, tutorial, my page, notices, ...) and content detail pages. Their links carry the
 * query flags the app's web view client routes (app_login, app_show_ticket, app_push_settings,
 * app_artist_select, selected_artist_app_id, subscribe=1, restore=1) and point at a real page, so
 * they also work in a plain browser.
 */
final class WebPages {

    private final Fanclub fanclub;

    WebPages(Fanclub fanclub) {
        this.fanclub = fanclub;
    }

    String portal(ApiServer.Call call) {
        String account = fanclub.account(call);
        StringBuilder body = new StringBuilder();
        body.append(account == null ? "<p>Not logged in. " + link("login/?app_login=1", "Log in") + "</p>"
                : "<p>Logged in as " + esc(account) + ".</p>");
        body.append("<ul><li>").append(link("portal/?app_artist_select=1", "Choose an artist")).append("</li>")
                .append("<li>").append(link("portal/?app_show_ticket=1", "My tickets")).append("</li>")
                .append("<li>").append(link("portal/?app_push_settings=1", "Push settings")).append("</li></ul>");
        body.append("<h2>Artists</h2><ul>");
        for (JsonObject artist : fanclub.artists()) {
            body.append("<li>").append(link("portal/?selected_artist_app_id=" + str(artist, "app_id"), str(artist, "name"))).append("</li>");
        }
        return page("Fan club portal", body.append("</ul>").toString());
    }

    String loginForm(String uid, String next, String error) {
        return page("Log in", (error.isEmpty() ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"" + fanclub.url("login/") + "\">"
                + "<input type=\"hidden\" name=\"uid\" value=\"" + esc(uid) + "\">"
                + "<input type=\"hidden\" name=\"url\" value=\"" + esc(next) + "\">"
                + "<label>Login ID <input name=\"login_id\"></label>"
                + "<label>Password <input name=\"password\" type=\"password\"></label>"
                + "<button type=\"submit\">Log in</button></form>");
    }

    /** After a login: back to the page that asked for it, or the portal; the ticket web view takes loginFinish. */
    String loggedIn(String account, String next) {
        return page("Logged in", "<p>Logged in as " + esc(account) + ".</p><ul>"
                + "<li>" + link(next.isEmpty() ? "portal/" : next, "Continue") + "</li>"
                + "<li>" + link("myapp:///ticketsdk/result/loginFinish", "Back to the app") + "</li></ul>");
    }

    /** The fan-club site's menu page (menu/fanplaapp), where the app sends a bare login page. */
    String clubMenu(ApiServer.Call call) {
        String account = fanclub.account(call);
        return page("MY PAGE", (account == null ? "<p>Not logged in. " + link("login/", "Log in") + "</p>"
                : "<p>Logged in as " + esc(account) + ".</p>") + "<p>" + link("portal/", "Fan club portal") + "</p>");
    }

    /**
     * The ticket library's pages, which its stand-in helper loads from base/ticketsdk/<command>/<app>: the login
     * (ipass_login), the account's tickets (myticket) and a ticket an app link names (open?url=).
     */
    String ticket(ApiServer.Call call, String command) {
        if (command.startsWith("ipass_login/")) {
            return loginForm(call.param("uid"), call.param("url"), "");
        }
        String account = fanclub.account(call);
        String body = account == null ? "<p>Not logged in. " + link("myapp:///ticketsdk/ipass_login/" + command.replaceFirst("^.*/", ""), "Log in") + "</p>"
                : "<p>Tickets of " + esc(account) + ".</p>";
        if (command.equals("open")) {
            body += "<p>Ticket link: " + esc(call.param("url")) + "</p>";
        }
        return page(command.startsWith("myticket/") ? "My tickets" : "Ticket", body);
    }

    /** An artist page named in the data (fc, tutorial, mypage, notice, ...), or null when it has none. */
    String artistPage(ApiServer.Call call, String appId, String name) {
        JsonObject artist = fanclub.artist(appId);
        if (artist == null || !artist.getAsJsonObject("pages").has(name)) {
            return null;
        }
        boolean member = fanclub.isMember(call, appId);
        StringBuilder body = new StringBuilder("<p>" + esc(str(artist, "name")) + "</p>");
        String product = str(artist, "product_id");
        switch (name) {
            case "tutorial":
                String uid = call.header("X_SMARTPHONE_UID");
                body.append(link("http://artistappwebviewclose/?sns_uid=" + enc(uid), "Start"));
                break;
            case "fc":
            case "mypage":
                body.append(member ? "<p>You are a fan-club member.</p>" : "<p>You are not a member yet. "
                        + link("login/?app_login=1&url=" + enc(fanclub.url("page/" + appId + "/" + name)), "Log in") + "</p>");
                if (!member && name.equals("fc") && !product.isEmpty()) {
                    String after = fanclub.url("page/" + appId + "/mypage");
                    body.append("<ul><li>").append(link("page/" + appId + "/fc?subscribe=1&product_id=" + enc(product)
                                    + "&url_after_registerd=" + enc(after), "Join"))
                            .append("</li><li>").append(link("page/" + appId + "/fc?restore=1&product_id=" + enc(product)
                                    + "&url_after_registerd=" + enc(after), "Restore a purchase")).append("</li></ul>");
                }
                break;
            default:
                break;
        }
        return page(artist.getAsJsonObject("pages").get(name).getAsString(), body.toString());
    }

    /** A content item's page; members-only text is shown to members only. Null when the item is unknown. */
    String detail(ApiServer.Call call, String appId, String id) {
        JsonObject artist = fanclub.artist(appId);
        JsonObject item = artist == null ? null : fanclub.find(artist, id);
        if (item == null) {
            return null;
        }
        StringBuilder body = new StringBuilder("<p>" + esc(str(artist, "name")) + " &middot; " + esc(str(item, "start_time")) + "</p>");
        boolean open = fanclub.isMember(call, appId) || !(item.has("members_only") && item.get("members_only").getAsBoolean());
        if (!open) {
            body.append("<p>For fan-club members. ")
                    .append(link("login/?app_login=1&url=" + enc(fanclub.url("detail/" + appId + "/" + id)), "Log in")).append("</p>");
        } else {
            for (String key : new String[]{"sub_title", "body", "question", "place"}) {
                if (!str(item, key).isEmpty()) {
                    body.append("<p>").append(esc(str(item, key))).append("</p>");
                }
            }
            String kind = fanclub.kindOf(artist, id);
            if (kind.equals("movie") || kind.equals("radio")) {
                body.append("<audio controls src=\"").append(fanclub.url(ApiServer.MEDIA_PATH)).append("\"></audio>");
            }
            if (item.has("images")) {
                for (JsonElement e : item.getAsJsonArray("images")) {
                    body.append("<figure><img src=\"").append(esc(fanclub.url(str(e.getAsJsonObject(), "image"))))
                            .append("\" alt=\"\"><figcaption>").append(esc(str(e.getAsJsonObject(), "title"))).append("</figcaption></figure>");
                }
            }
        }
        return page(str(item, "title"), body.toString());
    }

    private String link(String href, String text) {
        return "<a href=\"" + esc(fanclub.url(href)) + "\">" + esc(text) + "</a>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
