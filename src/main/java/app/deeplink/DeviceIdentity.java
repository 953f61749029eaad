package app.deeplink;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.menu.PushSetting;

/**
 * The app uid, its hash and the per-artist push switches, kept in the "EmtgPreferences" file.
 */
public final class DeviceIdentity {
    public static final String PREFS_NAME = "EmtgPreferences";
    public static final String KEY_APP_UID = "APP-UID";
    public static final String KEY_APP_UID_HASH = "APP-UID-HASH";
    public static final String KEY_PUSH_SETTINGS = "PUSH-SETTINGS";

    private DeviceIdentity() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void saveAppUid(Context context, String appUid) {
        prefs(context).edit().putString(KEY_APP_UID, appUid).apply();
    }

    public static void saveAppUidHash(Context context, String appUidHash) {
        prefs(context).edit().putString(KEY_APP_UID_HASH, appUidHash).apply();
    }

    /**
     * The stored uid hash, the id the server knows this device by; "" before one was saved.
     */
    public static String loadAppUidHash(Context context) {
        return prefs(context).getString(KEY_APP_UID_HASH, "");
    }

    public static void save(Context context, List<PushSetting> settings) {
        prefs(context).edit().putString(KEY_PUSH_SETTINGS, new Gson().toJson(settings.toArray(new PushSetting[0]))).apply();
    }

    /**
     * A new list the caller may change; empty when nothing or something unreadable is stored.
     */
    public static List<PushSetting> load(Context context) {
        List<PushSetting> settings = new ArrayList<>();
        try {
            PushSetting[] stored = new Gson().fromJson(prefs(context).getString(KEY_PUSH_SETTINGS, null), PushSetting[].class);
            if (stored != null) {
                settings.addAll(Arrays.asList(stored));
            }
        } catch (JsonSyntaxException e) {
            e.toString();
        }
        return settings;
    }
}
