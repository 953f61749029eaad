/*
 * Shows a URL from a push notification in a WebViewFragment, or hands it to an external browser,
 * after clearing the pending-push state. onCreate tells any registered listener that no push is
 * waiting, clears the push flag and notifications, and returns any artist id in the URL as the
 * activity result. It then reads the stored whitelist rows on an IO thread. On the main thread
 * those rows are combined with the AppConfig whitelist and passed to openUrl, while a failed read
 * falls back to the AppConfig list alone. A new intent recreates the activity, so this whole
 * sequence runs again for the new URL.
 */
package jp.co.jalmevel.emtgapp.activities;

import app.prefs.PushPrefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import app.deeplink.AppConfig;
import app.deeplink.DeepLinkRouter;

import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.ui.handlers.AddAllConsumer;
import app.ui.handlers.BaseTouchGuardActivity;

import network.ApiClientConfig;

import tasks.ActionRunnable;

import app.webview.BaseWebFragment;
import app.webview.WebViewFragment;

/**
 * 通知画面。<br>
 * 通知を受け取った際に表示する画面的な。<br>
 */
public class ShowPushNotificationActivity extends BaseTouchGuardActivity {
    public static final int DEFAULT_VALUE = 0;

    public final FragmentManager fragmentManager = this.getSupportFragmentManager();
    public String url = null;
    /**
     * Held so that onDestroy can cancel a read still in flight. It is set in onSubscribe, before
     * any result arrives.
     */
    private Disposable whiteListDisposable;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }
        this.setContentView(R.layout.activity_show_push_notification);
        final Intent intent = this.getIntent();
        url = intent.getStringExtra("intent_extra_url");
        // pushListener is null when no menu has registered. Otherwise the menu is told that no
        // push is waiting any more, as the flag is cleared below.
        if (((EMTGApplication) this.getApplicationContext()).pushListener != null) {
            ((EMTGApplication) this.getApplicationContext()).pushListener.onPushReceived(false);
        }

        // set flag
        PushPrefs pushPrefs = new PushPrefs(this.getApplicationContext());
        pushPrefs.setIncomingPushFlag(false);

        PushPrefs.clearNotifications(this.getApplicationContext());

        if (!TextUtils.isEmpty(url)) {
            final String artistId = DeepLinkRouter.extractArtistId(url);
            // The result is set before the URL is opened, so the caller gets the artist id even if
            // openUrl finishes the activity at once. An empty id leaves the result unset.
            if (!artistId.isEmpty()) {
                Intent it = new Intent();
                it.putExtra("open_artist_id_key", artistId);
                this.setResult(RESULT_OK, it);
            }
            EMTGApplication.database.whiteListDao().observeAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver() {
                        @Override
                        public final void onSubscribe(Disposable d) {
                            whiteListDisposable = d;
                        }

                        @Override
                        public final void onSuccess(Object result) {
                            Iterable tokenList = (List) result;
                            List<String> tokens = AppConfig.getWhiteList();
                            // Each database row goes through an AddAllConsumer built on the
                            // AppConfig list, and that same list is what openUrl checks.
                            tokenList.forEach(new AddAllConsumer(tokens));
                            openUrl(ShowPushNotificationActivity.this, url, tokens);
                        }

                        @Override
                        public final void onError(Throwable e) {
                            e.getMessage();
                            openUrl(ShowPushNotificationActivity.this, url, AppConfig.getWhiteList());
                        }
                    });
        }
    }

    /**
     * The external-browser check runs on the raw URL. A bare "#" shows nothing; any other URL,
     * fragment included, is shown as it is.
     */
    public static void openUrl(ShowPushNotificationActivity activity, String ulrStr, List<String> tokenList) {

        // 外部で開く場合はこの画面を閉じる
        if (BaseWebFragment.shouldLaunchBrowser(activity, tokenList, Uri.parse(ulrStr), null)) {
            activity.finish();
            return;
        }

        // "#" のみの場合は何もしない
        if (ulrStr.equals("#")) {
            // Inside this branch the string is exactly "#", so the replace always gives an empty
            // string and the method returns.
            ulrStr = ulrStr.replace("#", "");
            if (ulrStr.isEmpty()) {
                return;
            }
        }

        final WebViewFragment performerFragment =
                WebViewFragment.newInstance(ulrStr, null, ApiClientConfig.ApiType.ARTIST, false);
        // runOnUiThread runs the ActionRunnable holding this fragment on the main thread,
        // whichever thread openUrl is called from.
        activity.runOnUiThread(new ActionRunnable(activity, performerFragment, 17));
    }

    public static Intent createClearTopIntent(Context activity, String url) {
        Intent intent = new Intent(activity, ShowPushNotificationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
        // FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing instance of this activity
        // in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("intent_extra_url", url);

        return intent;
    }

    public static Intent createUrlIntent(Context activity, String url) {
        Intent intent = new Intent(activity, ShowPushNotificationActivity.class);
        intent.putExtra("intent_extra_url", url);

        return intent;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // recreate() reruns onCreate, which reads the URL through getIntent(). setIntent must
        // therefore come first, or the old URL would be shown again.
        this.recreate();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing keeps the success or error callback from running, and so from finishing or
        // adding fragments, after the activity is destroyed.
        if (whiteListDisposable != null) {
            whiteListDisposable.dispose();
        }
        super.onDestroy();
    }
}
