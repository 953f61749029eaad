package app.scheme;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's own URL forms. The lists run in parallel: entry i of each list belongs to the scheme
 * at schemePrefixes entry i. DeepLinkRouter.classifyUrl tells the kinds apart.
 */
public final class UrlSchemes {

    public static final List<String> schemePrefixes = list("jp.fanpla.app://");

    /**
     * A ticket page of the app, opened on the ticket tab.
     */
    public static final List<String> appPathPrefixes = list("jp.fanpla.app://ticket/");

    /**
     * A web page to show in the app; what follows the prefix is the page's URL.
     */
    public static final List<String> webUrlPrefixes = list("jp.fanpla.app://web/");

    public static final List<String> showArtistPrefixes = list("jp.fanpla.app://showartist?selected_artist_app_id=");

    public static final List<String> mailSettingsPrefixes = list("jp.fanpla.app://mailsetting");

    public static final List<String> loginPrefixes = list("jp.fanpla.app://login");

    private UrlSchemes() {
    }

    private static List<String> list(String... prefixes) {
        return Collections.unmodifiableList(Arrays.asList(prefixes));
    }
}
