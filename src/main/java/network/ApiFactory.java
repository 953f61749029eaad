package network;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import app.deeplink.AppConfig;
import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.IFanplaApi;
import jp.co.jalmevel.emtgapp.api.IVersionApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Holds the Retrofit services once built and makes their HTTP clients.
 */
public final class ApiFactory {
    public IVersionApi versionApi;
    public IEmtgApi emtgApi;
    public IFanplaApi fanplaApi;

    /**
     * Connect, read and write time out after timeoutSeconds each. Requests carry
     * AppConfig.INSTANCE.userAgent, read per request, once it is set.
     */
    public OkHttpClient createClient(ApiClientConfig.ApiType apiType, int timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    String userAgent = AppConfig.INSTANCE.userAgent;
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(userAgent)) {
                        request = request.newBuilder().header("User-Agent", userAgent).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }
}
