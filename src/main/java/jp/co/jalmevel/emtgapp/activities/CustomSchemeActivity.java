package jp.co.jalmevel.emtgapp.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.deeplink.DeepLinkRouter;

import app.ui.handlers.BaseTouchGuardActivity;

import jp.co.jalmevel.emtgapp.fcm.receiver.NotificationReceiver;

/**
 * 外部ディープリンクを処理するための空 Activity
 *
 * 渡された URL を DeepLinkRouter に渡して終了します。
 */
public class CustomSchemeActivity extends BaseTouchGuardActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A refused orientation request is swallowed so the link is still routed and the
            // activity still finishes.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }
        // Zero for both animation resources means no transition, so this pass-through screen never
        // visibly appears.
        this.overridePendingTransition(CustomSchemeActivity.DEFAULT_VALUE, CustomSchemeActivity.DEFAULT_VALUE);
        Intent intent = this.getIntent();
        // Only VIEW intents with data are routed here. Anything else falls through to finish(), so
        // the activity never stays open; a scheme from a push is routed by onDestroy.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            final String url = intent.getData().toString();
            if (!TextUtils.isEmpty(url)) {
                DeepLinkRouter.routeFromCustomScheme(this, url);
            }
        }
        this.finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A push notification for a scheme starts this activity with the scheme as an extra; it is
        // handed to NotificationReceiver once this activity is gone from the task.
        String scheme = this.getIntent().getStringExtra("jp.fanpla.app.custom_scheme.launch");
        if (this.isFinishing() && !TextUtils.isEmpty(scheme)) {
            Intent intent = new Intent(this, NotificationReceiver.class);
            intent.putExtra("niotif_url", scheme);
            sendBroadcast(intent);
        }
    }
}
