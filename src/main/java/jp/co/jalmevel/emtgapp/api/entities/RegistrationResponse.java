/*
 * Wraps the app object of a registration reply. Its retcode is a String here, unlike the Integer
 * used in the push-update response, so callers compare it as text.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import strings.StringBuilders;

import com.squareup.moshi.Json;

/**
 * 登録レスポンス
 */
public class RegistrationResponse extends EmtgBaseResponse {
    @Json(name = "app")
    private App mApp;

    @Override
    public String toString() {
        return StringBuilders.create("RegistrationResponse(mApp=").append(getApp())
                .append(")").toString();
    }

    public RegistrationResponse() {}

    public RegistrationResponse(App app) {
        mApp = app;
    }

    public App getApp() {
        return mApp;
    }

    public static class App {
        /**
         * Kept as the raw string from JSON, and null when the key is absent or the no-argument
         * constructor was used.
         */
        @Json(name = "retcode")
        private String mReturnCode;

        public App() {}
        public App(String returnCode) {
            mReturnCode = returnCode;
        }

        public String getReturnCode() {
            return mReturnCode;
        }

        @Override
        public String toString() {
            return StringBuilders.create("RegistrationResponse.App(mReturnCode=").append(getReturnCode())
                    .append(")").toString();
        }
    }
}
