/*
 * Opens the main task for the URL carried by a notification intent and then closes itself. A null
 * or empty URL is routed straight away. A non-empty one first waits while the whitelist rows are
 * read from the database on an IO thread, then routes on the main thread whether the read succeeds
 * or fails.
 */
package jp.co.jalmevel.emtgapp.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.deeplink.DeepLinkRouter;

import app.ui.handlers.ItemSubmitConsumer;

import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.ui.handlers.BaseTouchGuardActivity;

public class PushActivity extends BaseTouchGuardActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_push);
        try {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException ignored) {
        }
        // A missing extra yields null here, and that case is handled apart from an empty string.
        final String url = this.getIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_URL");
        // With no URL extra at all, the main task is still opened, with an empty URL, and this
        // screen closes.
        if (url == null) {
            // URL が無い場合は空の URL で遷移する
            DeepLinkRouter.routeToMainTask(this, "");
            this.finish();
            return;
        }

        // Reached only with a non-null URL, so the else branch below handles exactly the empty
        // string.
        if (!TextUtils.isEmpty(url)) {
            // Each stored row is passed to ItemSubmitConsumer.INSTANCE before routing. The error
            // path routes the same URL, so a failed read still opens the link.
            EMTGApplication.database.whiteListDao().observeAll()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver() {
                        @Override
                        public final void onSubscribe(Disposable disposable) {

                        }

                        // Runs on the main thread because of observeOn, so routing and finishing
                        // happen on the UI thread.
                        @Override
                        public final void onSuccess(Object result) {
                            // The Single is untyped, so the result is cast to a List of rows
                            // before each row is consumed.
                            Iterable tokenList = (List) result;
                            tokenList.forEach(ItemSubmitConsumer.INSTANCE);

                            DeepLinkRouter.routeToMainTask(PushActivity.this, url);
                            PushActivity.this.finish();

                            PushActivity.this.finish();
                        }

                        @Override
                        public final void onError(Throwable e) {
                            e.getMessage();

                            DeepLinkRouter.routeToMainTask(PushActivity.this, url);
                            PushActivity.this.finish();

                            PushActivity.this.finish();
                        }
                    });
        } else {
            // URL が空の場合もメインのタスクを開いて閉じる
            DeepLinkRouter.routeToMainTask(this, url);
            this.finish();
        }
    }
}
