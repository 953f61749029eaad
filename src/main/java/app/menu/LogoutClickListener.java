/*
 * Resets the unread-notice state when the header notice area is tapped, then opens the notice URL.
 * It hides the red spot, clears the stored incoming-push flag and removes posted notifications
 * before handing the URL on.
 */
package app.menu;

import android.view.View;

import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;
import app.prefs.PushPrefs;

public final class LogoutClickListener implements View.OnClickListener {
    public final MenuFragment fragment;

    public LogoutClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // プッシュ通知のリセット
        fragment.setNoticeRedSpotVisible(false);
        fragment.pushManager.setIncomingPushFlag(false);
        PushPrefs.clearNotifications(fragment.getContext().getApplicationContext());

        fragment.handleUrl(((FanplaArtistDetailViewModel) EventBus.getInstance().value).noticeUrl, null);
    }
}
