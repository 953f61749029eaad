package app.push;

import android.content.Context;

import java.util.List;

import app.database2.ApiClient;
import app.deeplink.AppConfig;
import app.prefs.PushPrefs;
import app.prefs.PushToken;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import jp.co.jalmevel.emtgapp.api.entities.RegistrationResponse;

import timber.log.Timber;

/**
 * Registers this device's FCM token with the server for one app, through common/v1/push/regist.
 * A token the server accepted (retcode "1") is remembered in PushPrefs.
 */
public final class PushTokenRegistrar {

    /**
     * appId and serviceId name what the pushes are for: the platform itself ("230", "368") or
     * the selected artist's app and id.
     */
    public final void register(Context context, ApiClient apiClient, String appId, String serviceId, final String token) {
        final PushPrefs prefs = new PushPrefs(context.getApplicationContext());
        apiClient.fanplaApi.getRegistrationResponse("1.2.3", AppConfig.getAppUidHash(), AppConfig.INSTANCE.appUid, "",
                appId, serviceId, "android", token, "json")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<RegistrationResponse>() {
                    @Override
                    public void accept(RegistrationResponse response) {
                        if (response.getApp() == null || !"1".equals(response.getApp().getReturnCode())) {
                            Timber.d("push regist refused: %s", response);
                            return;
                        }
                        List<PushToken> tokens = prefs.loadFcmTokens();
                        for (PushToken saved : tokens) {
                            if (token.equals(saved.getToken())) {
                                return;
                            }
                        }
                        tokens.add(new PushToken(token, "1.2.3"));
                        prefs.saveFcmTokens(tokens);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable, "push regist failed");
                    }
                });
    }
}
