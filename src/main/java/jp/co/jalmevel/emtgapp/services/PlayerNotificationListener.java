/*
 * Gives the notification manager a listener that overrides none of the interface's default
 * methods.
 */
package jp.co.jalmevel.emtgapp.services;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

public final class PlayerNotificationListener implements PlayerNotificationManager.NotificationListener {
}
