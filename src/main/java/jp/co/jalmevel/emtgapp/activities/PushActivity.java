package jp.co.jalmevel.emtgapp.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;

import app.deeplink.DeepLinkRouter;

import app.ui.handlers.ItemSubmitConsumer;

import java.util.List;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.fanpla.app.R;

import l8.y_2;

import n8.b_2;

import app.ui.handlers.BaseTouchGuardActivity;

/**
 * Notification entry point. It hands the notification URL to the main task and then closes.
 */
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
        final String url = this.getIntent().getStringExtra("INTENT_EXTRA_NOTIFICATION_URL");
        // With no URL extra at all, the main task is still opened, with an empty URL.
        if (url == null) {
            // URL が無い場合は空の URL で遷移する
            DeepLinkRouter.routeToMainTask(this, "");
            return;
        }

        if (!TextUtils.isEmpty(url)) {
            // Each stored row is passed to ItemSubmitConsumer.instance before routing. The error
            // path routes the same URL, so a failed read still opens the link.
            EMTGApplication.database.getDao().getAll()
                    .f(i9.a_2.b)
                    .d(m8.a_2.a())
                    .a(new y_2() {
                        @Override
                        public final void onSubscribe(b_2 disposable) {

                        }

                        @Override
                        public final void onSuccess(Object result) {
                            Iterable tokenList = (List) result;
                            tokenList.forEach(ItemSubmitConsumer.instance);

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
        }
    }
}
