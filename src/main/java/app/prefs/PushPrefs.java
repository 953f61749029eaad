/*
 * Holds app-level preferences: push token lists, a notification id counter, per-fragment
 * back-request counts, an incoming-push flag and the movie auto-play choices. Construction also
 * prepares process-wide secrets. It creates the shared KeyStoreCrypto once, publishes its 16-byte
 * key in databaseKey, and loads or creates a 16-byte IV that is kept in the preferences only in
 * RSA-encrypted form under the IV alias. Both statics are filled on first construction and reused
 * afterwards, so code reading them must run after a PushPrefs has been built.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.database2.CallbackDispatcher;
import com.google.gson.Gson;
import jp.fanpla.app.R;
import io.reactivex.Completable;

public final class PushPrefs {
    /**
     * The "prefs" file that holds push tokens, the encrypted IV, counters and flags.
     */
    public final SharedPreferences            defaultPrefs;
    /**
     * The app's default shared preferences, a file separate from both "prefs" and KeyStoreCrypto's
     * own file.
     */
    public final SharedPreferences            cryptPrefs;
    public final KeyStoreCrypto               keyStoreCrypto;

    /**
     * The 16-byte IV in plain form, set once per process under the PushPrefs class lock.
     */
    public static byte[] cipherIv = null;

    /**
     * Points at the shared KeyStoreCrypto key array itself, so both names see the same bytes.
     */
    public static byte[] databaseKey = null;

    public PushPrefs(Context context) {

        this.defaultPrefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

        this.cryptPrefs = PreferenceManager.getDefaultSharedPreferences(context);

        Context applicationContext = context.getApplicationContext();
        KeyStoreCrypto crypto;
        // Locking on KeyStoreCrypto.class makes concurrent first constructions create only one
        // instance, since its constructor may generate and store a new key.
        synchronized (KeyStoreCrypto.class) {
            if (KeyStoreCrypto.instance == null) {
                KeyStoreCrypto.instance = new KeyStoreCrypto(applicationContext);
            }
            crypto = KeyStoreCrypto.instance;
        }
        keyStoreCrypto = crypto;
        databaseKey = keyStoreCrypto.key;

        // The null check under the class lock ensures only one thread creates or decrypts the IV;
        // later instances skip this block.
        synchronized (PushPrefs.class) {
        if (cipherIv == null) {
            String ivString = defaultPrefs.getString("secret_key", "");
            // First run: generate a random IV and store only its RSA-encrypted Base64 form under
            // secret_key.
            if (TextUtils.isEmpty(ivString)) {
                cipherIv = new byte[16];
                SecureRandom rand = new SecureRandom();
                rand.nextBytes(cipherIv);
                ivString = Base64.encodeToString(keyStoreCrypto.encryptWithAlias("iv_emtgfanplaapp_m", cipherIv), Base64.DEFAULT);
                putPref("secret_key", ivString);
            } else {
                cipherIv = Base64.decode(ivString, Base64.DEFAULT);
                // If the stored value no longer decrypts, for example because the IV key pair was
                // recreated, a new IV is generated and overwrites the old entry.
                try {
                    cipherIv = keyStoreCrypto.decryptWithAlias("iv_emtgfanplaapp_m", cipherIv);
                } catch (Exception e) {
                    e.toString();
                    cipherIv = new byte[16];
                    SecureRandom rand = new SecureRandom();
                    rand.nextBytes(cipherIv);
                    ivString = Base64.encodeToString(keyStoreCrypto.encryptWithAlias("iv_emtgfanplaapp_m", cipherIv), Base64.DEFAULT);
                    putPref("secret_key", ivString);
                }
            }
        }
        }
    }

    /**
     * Wraps a CallbackDispatcher built from password in a Completable; fromAction defers running
     * it until subscription, and each subscription runs the same dispatcher instance.
     */
    public final Completable createSource(String password) {
        CallbackDispatcher source = new CallbackDispatcher(password, 2);
        final Completable keySource = Completable.fromAction(source);
        return keySource;
    }

    @SuppressWarnings("unchecked")
    public final List<PushToken> loadFcmTokens() {

        // A TypeToken subclass keeps the List<PushToken> element type that Gson needs to
        // deserialise the stored list.
        Type listType = new TokenListTypeRead().getType();
        String json = defaultPrefs.getString("fcm_token", "");
        Gson converter = new Gson();

        List<PushToken> list = new ArrayList<>();
        try {
            // With nothing saved the JSON is empty, Gson returns null and the stream call throws,
            // so that case and malformed JSON both end in the catch below.
            List<PushToken> informations = (List<PushToken>) converter.fromJson(json, listType);
            // Each element is rebuilt from its token and version name, so the result holds new
            // PushToken objects.
            list = informations.stream()
                    .map(info -> new PushToken(info.getToken(), info.getVersionName()))
                    .collect(Collectors.toList());
        } catch (Exception e) {
            // missing or unreadable data yields an empty list
            list = new ArrayList<>();
        }


        return  list;
    }

    /**
     * Stores the list as JSON under fcm_token, copying each entry down to token and version name;
     * apply writes in the background, unlike the commit calls elsewhere in this class. A null list
     * throws before anything is written.
     */
    public final void saveFcmTokens(List<PushToken> list) {
        List<PushToken> informations = list.stream()
                .map(push -> new PushToken(push.getToken(), push.getVersionName()))
                .collect(Collectors.toList());

        Type listType = new TokenListTypeWrite().getType();
        String json = new Gson().toJson(informations, listType);

        SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putString("fcm_token", json);
        editor.apply();
    }

    /**
     * Records the id in the push_info file, which clearNotifications reads as its upper bound.
     */
    public static void saveNotificationId(Context context, int id) {
        context.getSharedPreferences("push_info", Context.MODE_PRIVATE)
                .edit()
                .putInt("notification_id", id)
                .apply();
    }

    public static void clearNotifications(Context context) {
        int id = context.getSharedPreferences("push_info", Context.MODE_PRIVATE)
                .getInt("notification_id", 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every id from 0 up to the stored value inclusive: a stored 3 cancels 0, 1, 2 and
        // 3, and with nothing stored only id 0 is cancelled. The stored id is then reset to 0.
        for (int i = 0; i <= id; i++) {
            notificationManager.cancel(i);
        }

        saveNotificationId(context, 0);
    }

    @SuppressLint("CommitPrefEdits")
    public final void putPref(final String key, final String val) {
        final SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * Adds one to the counter for fragmentId, e.g. 2 becomes 3. The method is synchronized on this
     * instance, so calls through one PushPrefs do not interleave, but separate instances writing
     * the same file are not covered by that lock.
     */
    public final synchronized void incrementBackRequestCount(String fragmentId) {
        String key = "key_fragment_back_req_cnt_" + fragmentId;
        int count = defaultPrefs.getInt(key, 0);
        count++;
        key = "key_fragment_back_req_cnt_" + fragmentId;
        final SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putInt(key, count);
        editor.commit();
    }

    /**
     * Returns the pending count and resets it to 0, writing only when it was positive; a second
     * call right after returns 0.
     */
    public final synchronized int consumeBackRequestCount(String fragmentId) {
        int count = 0;
        String key = "key_fragment_back_req_cnt_" + fragmentId;
        count = defaultPrefs.getInt(key, 0);
        if (count > 0) {
            final SharedPreferences.Editor editor = defaultPrefs.edit();
            key = "key_fragment_back_req_cnt_" + fragmentId;
            editor.putInt(key, 0);
            editor.commit();
        }
        return count;
    }

    //プッシュ通知を受け取ってるかのフラグ管理
    public final void setIncomingPushFlag(boolean val) {
        // Written with commit, so the flag is stored before the call returns.
        final SharedPreferences.Editor editor = defaultPrefs.edit();
        editor.putBoolean("push_notification_incoming", val);
        editor.commit();
    }

    /**
     * 動画の自動再生方法を設定する列挙型。
     */
    public enum MovieAutoPlayState {

        // 自動再生する
        AUTO_PLAY(0, R.string.emtg_settings_movie_auto_play_entries_auto_play),

        // Wifiの場合のみ自動再生する
        WIFI_ONLY(1, R.string.emtg_settings_movie_auto_play_entries_wifi_only),

        // 自動再生しない
        NOT_PLAY(2, R.string.emtg_settings_movie_auto_play_entries_no_auto_play);

        /**
         * Numeric code that getType matches against.
         */
        public int type;
        /**
         * String resource for this option's label; getMatchingType compares saved values against
         * the resolved text.
         */
        public int resourcesId;

        MovieAutoPlayState(int type, int resourcesId) {
            this.type = type;
            this.resourcesId = resourcesId;
        }

        /**
         * 種別に応じた自動再生設定を取得する。
         *
         * @param type 種別
         * @return 動画の自動再生設定。存在しない場合はWIFI_ONLYを返す
         */
        public static MovieAutoPlayState getType(int type) {
            // Linear scan over the three constants; getType(2) returns NOT_PLAY, while getType(5)
            // matches nothing.
            for (MovieAutoPlayState autoPlayState : MovieAutoPlayState.values()) {
                if (autoPlayState.type == type) return autoPlayState;
            }
            return WIFI_ONLY;
        }

        /**
         * @return 動画の自動再生設定の数を取得する
         */
        public static int size() {
            return MovieAutoPlayState.values().length;
        }

        /**
         * @param movieAutoPlayState 動画の自動再生設定
         * @return リソースIDを取得する
         */
        public static int getResourcesId(MovieAutoPlayState movieAutoPlayState) {
            // Every non-null constant matches itself, so the fallback is reached only for null.
            for (MovieAutoPlayState autoPlayState : MovieAutoPlayState.values()) {
                if (autoPlayState == movieAutoPlayState) {
                    return autoPlayState.resourcesId;
                }
            }
            return WIFI_ONLY.resourcesId;
        }

        /**
         * @param context  コンテキスト
         * @param state 動画の自動再生設定
         * @return 選択中の動画の自動再生設定を取得する
         */
        public static String getMovieAutoPlayStateString(Context context, MovieAutoPlayState state) {
            int resourcesId = getResourcesId(state);
            // Resolves the label through the context's current resources, so the text, and any
            // matching against it, follows the active locale.
            return context.getResources().getString(resourcesId);
        }

        /**
         * @param context コンテキスト
         * @param value   動画の自動再生設定文字列
         * @return 動画の自動再生設定
         */
        public static MovieAutoPlayState getMatchingType(Context context, String value) {
            // Compares the given label with each option's resolved label; an unmatched or null
            // value returns WIFI_ONLY.
            for (MovieAutoPlayState runMostType : MovieAutoPlayState.values()) {
                if (getMovieAutoPlayStateString(context, runMostType).equals(value)) {
                    return runMostType;
                }
            }
            return WIFI_ONLY;
        }

        /**
         * @param context コンテキスト
         * @return デフォルトの動画自動再生設定文字列
         */
        public static String getMovieAutoPlayDefaultString(Context context) {
            // Uses WIFI_ONLY's label, the same option that getType and getMatchingType fall back
            // to.
            int resId = getResourcesId(WIFI_ONLY);
            return context.getResources().getString(resId);
        }
    }
}
