package jp.co.jalmevel.emtgapp.services;

import n4.e_2;

/**
 * Passed as the notification listener in BackgroundService.onCreate. It adds no behaviour of its
 * own.
 */
public final class PlayerNotificationListener implements e_2.d_2 {
}
