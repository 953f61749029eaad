package network;

/**
 * Settings shared by the API clients and the web views that talk to the same servers.
 */
public final class ApiClientConfig {

    /**
     * Which server family a client or page belongs to: the selected artist's content or the
     * platform itself.
     */
    public enum ApiType {
        ARTIST,
        FANPLA
    }

    private ApiClientConfig() {
    }
}
