/*
 * Wraps the app object of a push-update reply, whose only mapped value is retcode, held as a
 * nullable Integer. getApp and getmApp return the same field, and so do getReturnCode and
 * getmReturnCode, so callers can use either name with identical results.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import strings.StringBuilders;

import com.squareup.moshi.Json;

/**
 * プッシュ更新レスポンス
 */
public class PushUpdateResponse extends EmtgBaseResponse {
    @Json(name = "app")
    private App mApp;

    /**
     * appの取得
     *
     * @return app
     */
    public App getApp() {
        return mApp;
    }

    public PushUpdateResponse() {
        super();
    }

    public PushUpdateResponse(App app) {
        super();
        mApp = app;
    }

    @Override
    public String toString() {
        return StringBuilders.create("PushUpdateResponse(mApp=").append(getApp())
                .append(")").toString();
    }

    public App getmApp() {
        return mApp;
    }

    public static class App {
        /**
         * A boxed Integer, so a missing retcode reads as null rather than 0. Unboxing it into an
         * int throws NullPointerException.
         */
        @Json(name = "retcode")
        private Integer mReturnCode;

        public Integer getReturnCode() {
            return mReturnCode;
        }

        public Integer getmReturnCode() {
            return mReturnCode;
        }

        public App() {
            super();
        }

        public App(Integer returnCode) {
            super();
            mReturnCode = returnCode;
        }

        @Override
        public String toString() {
            return StringBuilders.create("PushUpdateResponse.App(mReturnCode=").append(getReturnCode())
                    .append(")").toString();
        }
    }
}
