/*
 * One push notification setting: four fixed identifying strings and a mutable enabled flag. The
 * adapter and PushUpdateCallback find a setting by appId alone.
 */
package app.menu;

public final class PushSetting {

    public final String artistId;

    public final String appId;

    public final String serviceCode;

    public final String serviceId;

    public boolean enabled;

    public PushSetting(String artistId, String appId, String serviceCode, String serviceId, boolean enabled) {
        this.artistId = artistId;
        this.appId = appId;
        this.serviceCode = serviceCode;
        this.serviceId = serviceId;
        this.enabled = enabled;
    }

}
