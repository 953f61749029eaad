package app.prefs;

/**
 * One registered FCM token and the app version it was registered with, stored as JSON under
 * "fcm_token".
 */
public final class PushToken {
    private final String token;
    private final String versionName;

    public PushToken(String token, String versionName) {
        this.token = token;
        this.versionName = versionName;
    }

    public String getToken() {
        return token;
    }

    public String getVersionName() {
        return versionName;
    }

    @Override
    public String toString() {
        return "PushToken(token=" + token + ", versionName=" + versionName + ")";
    }
}
