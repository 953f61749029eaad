/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a local system notification,
 * and forwards refreshed tokens to PushTokenRegistrar. onMessageReceived logs the payload, sets
 * the incoming-push flag in PushPrefs and calls the application's PushListener if one is set. It
 * then takes the title and body from the notification payload, falling back to the data map, and
 * reads scheme and url from the data map. sendNotification picks the target activity from those
 * values and takes a new id from getNextNotificationId. sendLocalPush then builds the
 * PendingIntent, the notification and, on Android O and later, its channel before posting it.
 */
package jp.co.jalmevel.emtgapp.fcm;

import app.logging.AppLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.prefs.PushPrefs;
import app.push.PushTokenRegistrar;

import java.util.HashMap;
import java.util.Map;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.CustomSchemeActivity;
import jp.co.jalmevel.emtgapp.activities.PushActivity;
import jp.fanpla.app.R;

import timber.log.Timber;

public class MyFcmListenerService extends FirebaseMessagingService {
    /**
     * push通知の受信処理
     */
    @Override
    public final void onMessageReceived(RemoteMessage message) {

        // Every message sets the flag and calls the listener before any notification is built, so
        // both happen even when the title and body come out empty.
        String from = message.getFrom();
        // 受信データのMapを生成する（google. / gcm. などの予約キーは除く）
        Map<String, String> data = message.getData();
        // With the null guard, the getMapString lookups below need no null check of their own; on
        // an empty map they return empty strings.
        if (data == null) {
            data = new HashMap<>();
        }

        AppLogger.logger.log("from:" + from);
        AppLogger.logger.log("data:" + data.toString());

        // 通知ペイロードがあれば通知情報を生成する
        RemoteMessage.Notification notification = message.getNotification();

        // 受信フラグを立てる
        new PushPrefs(getApplicationContext()).setIncomingPushFlag(true);

        // リスナーへ受信を通知する
        EMTGApplication.PushListener listener = ((EMTGApplication) getApplication()).pushListener;
        // The listener is read from the application and may be unset, in which case no callback is
        // made.
        if (listener != null) {
            listener.onPushReceived(true);
        }

        String title;
        if (notification != null) {
            title = notification.getTitle();
        } else {
            title = null;
        }
        // The title falls back to the data key "title" when the notification payload is absent or
        // has an empty title; if both are empty, sendLocalPush shows the app name instead.
        if (TextUtils.isEmpty(title)) {
            title = getMapString(data, "title");
        }

        String elemMessage;
        if (notification != null) {
            elemMessage = notification.getBody();
        } else {
            elemMessage = null;
        }
        // The body follows the same rule with the data key "message" but has no later fallback, so
        // it can reach the notification as an empty string.
        if (TextUtils.isEmpty(elemMessage)) {
            elemMessage = getMapString(data, "message");
        }
        String scheme = getMapString(data, "scheme");
        String url = getMapString(data, "url");
        AppLogger.logger.log("sendNotification : " + title + ", body=" + elemMessage + ", scheme=" + scheme
                + ", url=" + url);
        sendNotification(title, elemMessage, scheme, url); // push通知をする
    }

    /**
     * Create and show a notification for the received push message.
     */
    private void sendNotification(String title, String description, String scheme, String url) {
        Intent intent = null;
        // NEW_TASK and CLEAR_TOP are set only on this scheme intent; the PushActivity intents
        // built below carry no flags.
        if (!TextUtils.isEmpty(scheme)) {
            intent = new Intent(this, CustomSchemeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("jp.fanpla.app.CUSTOM_SCHEME");
            intent.putExtra("jp.fanpla.app.custom_scheme.launch", scheme);
        }
        // 通常
        if (intent == null) {
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", "");
        }
        // urlが設定されている場合はurlを渡す
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(this, PushActivity.class);
            intent.putExtra("INTENT_EXTRA_NOTIFICATION_URL", url);
        }
        int notificationId = getNextNotificationId();
        sendLocalPush(title, description, intent, notificationId);
    }

    private void sendLocalPush(String title, String ticker, Intent intent, int notificationId) {
        PendingIntent contentIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The notification id doubles as the request code, so each notification gets its own
            // PendingIntent and FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
            // one. From API level S on, an explicit mutability flag is required, hence
            // FLAG_IMMUTABLE in this branch.
            contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Notification notification;
        // The channel id is the app_name string, the same id given to the channel created below on
        // O and later.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getString(R.string.app_name));
        // 自動キャンセル
        builder.setAutoCancel(true);
        builder.setContentTitle(TextUtils.isEmpty(title) ? getString(R.string.app_name) : title);
        builder.setContentText(ticker);
        builder.setTicker(ticker);
        builder.setSmallIcon(R.drawable.notificationicon);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.notificationicon);
        builder.setLargeIcon(bmp);
        builder.setContentIntent(contentIntent);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intentForFullScreen = new Intent();
            // 高優先度フラグを外す
            builder.setFullScreenIntent(PendingIntent.getActivity(this, notificationId, intentForFullScreen, PendingIntent.FLAG_UPDATE_CURRENT), false);
        }
        notification = builder.build();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);

        // NotificationChannelの登録
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Creating the channel on every post does no harm for an existing id, but Android
            // keeps the importance the channel was first created with, so changing IMPORTANCE_HIGH
            // here would not affect a channel that already exists.
            NotificationChannel channel = new NotificationChannel(getString(R.string.app_name), name, importance);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(channel);
        }
        // A fresh id on each post makes new pushes stack as separate notifications instead of
        // replacing one another.
        notificationManager.notify(notificationId, notification);
    }

    /**
     * 次のnotificationIDを取得する.
     *
     * @return 通知ID.
     */
    public final synchronized int getNextNotificationId() {
        // The counter is read from the push_info preferences, defaulting to 0, and stepped up by
        // one: a stored 5 gives 6 and a first run gives 1. A stored Integer.MAX_VALUE or a
        // negative value resets to 0, so the increment cannot overflow. The new value goes to
        // PushPrefs.saveNotificationId before it is returned.
        int id = getSharedPreferences("push_info", Context.MODE_PRIVATE).getInt("notification_id", 0);
        if (id != Integer.MAX_VALUE && id >= 0) {
            id += 1;
        } else {
            id = 0;
        }
        PushPrefs.saveNotificationId(this, id);
        Timber.d("getNextNotificationId=" + id);
        return id;
    }

    /**
     * Mapから文字列を取得する。文字列でない場合は空文字を返す.
     */
    public static String getMapString(Map<String, String> map, String key) {
        // A missing key gives null from get, which fails the instanceof test, so both absent keys
        // and null values yield an empty string, never null.
        Object retValue = map.get(key);
        if (retValue instanceof String) {
            return (String) retValue;
        }
        return "";
    }

    /**
     * 受け取ったtokenをサーバーへ送信する
     */
    @Override
    public final void onNewToken(String token) {
        // The refreshed token is passed to PushTokenRegistrar together with the application's
        // repository and the two fixed string codes shown.
        new PushTokenRegistrar().register(
                this,
                ((EMTGApplication) getApplication()).repository(),
                "230",
                "368",
                token
        );
    }
}
