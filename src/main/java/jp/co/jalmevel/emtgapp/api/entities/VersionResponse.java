/*
 * Wraps the app object of a version-check reply, whose single value is a status string.
 * getDefaultVersionResponse builds a fallback through the constructors, independent of any JSON.
 * toString nests AppVersion's own output, so a missing app prints as null.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import strings.StringBuilders;

import com.squareup.moshi.Json;

/**
 * アプリバージョンチェックレスポンス
 */
public class VersionResponse extends EmtgBaseResponse {
    @Json(name = "app")
    private AppVersion mAppVersion;

    @Override
    public String toString() {
        return StringBuilders.create("VersionResponse(mAppVersion=").append(getAppVersion())
                .append(")").toString();
    }

    public VersionResponse() {}

    public VersionResponse(AppVersion appVersion) {
        mAppVersion = appVersion;
    }

    /**
     * デフォルトから作成
     *
     * @return VersionResponse
     */
    public static VersionResponse getDefaultVersionResponse() {
        // Creates a fresh object on each call, so callers never share an instance. On the result,
        // getAppVersion is never null and getStatus returns the string "0".
        return new VersionResponse(new AppVersion("0"));
    }

    public AppVersion getAppVersion() {
        return mAppVersion;
    }

    /**
     * アプリバージョンクラス
     */
    public static class AppVersion {
        /**
         * アプリバージョン情報ステータス
         */
        @Json(name = "status")
        private String mStatus;

        /**
         * Leaves status null, which differs from the "0" string set by getDefaultVersionResponse.
         */
        public AppVersion() {}

        public AppVersion(String status) {
            mStatus = status;
        }

        public String getStatus() {
            return mStatus;
        }

        @Override
        public String toString() {
            return StringBuilders.create("VersionResponse.AppVersion(mStatus=").append(getStatus())
                    .append(")").toString();
        }
    }
}
