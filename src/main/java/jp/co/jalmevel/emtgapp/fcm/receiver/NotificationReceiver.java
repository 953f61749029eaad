/*
 * Handles a broadcast carrying a notification URL by passing its niotif_url extra to
 * DeepLinkRouter.routeFromCustomScheme; a null intent is only logged as an error.
 */
package jp.co.jalmevel.emtgapp.fcm.receiver;

import app.logging.AppLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.deeplink.DeepLinkRouter;


public class NotificationReceiver extends BroadcastReceiver {
    public NotificationReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Object[] args = new Object[0];
            AppLogger.logger.error("Intent = null!", args);
        } else {
            // getStringExtra returns null when the extra is missing, and that null goes to the
            // router unchanged.
            String url = intent.getStringExtra("niotif_url");
            DeepLinkRouter.routeFromCustomScheme(context, url);
        }
    }
}
