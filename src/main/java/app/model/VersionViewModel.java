/*
 * Maps a version-check response to three flags, of which fromResponse sets exactly one: force
 * update, suggest an update, or already on the latest version.
 */
package app.model;

import androidx.annotation.NonNull;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;
import utils.ValueUtils;

/**
 * EMTG: バージョンチェック 取得データ
 */
public final class VersionViewModel
{
    public boolean shouldForceUpdate;
    public boolean shouldNoticeNewVersion;
    public boolean latestVersion;

    public VersionViewModel(boolean shouldForceUpdate, boolean shouldNoticeNewVersion, boolean latestVersion) {
        super();
        this.shouldForceUpdate = shouldForceUpdate;
        this.shouldNoticeNewVersion = shouldNoticeNewVersion;
        this.latestVersion = latestVersion;
    }

    /**
     * Reads only the app version status; every other part of the response is ignored.
     */
    @NonNull
    public static VersionViewModel fromResponse(@NonNull VersionResponse response) {
        //2：更新アラートを出し、強制アップデート
        //1：速やかへのアップデートを推奨
        //上記以外：新しいバージョンなし
        String status = response.getAppVersion() == null ? "" : ValueUtils.toSafeString(response.getAppVersion().getStatus());
        // A missing appVersion counts as an empty status. Matching is by exact string, so an empty
        // status, "3" or " 2" all fall through to latestVersion true.
        if ("2".equals(status)) {
            return new VersionViewModel(true, false, false);
        } else if ("1".equals(status)) {
            return new VersionViewModel(false, true, false);
        } else {
            return new VersionViewModel(false, false, true);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "VersionViewModel(" +
                "mShouldNeedsForceUpdate=" + shouldForceUpdate +
                ", mShouldNoticeNewVersion=" + shouldNoticeNewVersion +
                ", mLatestVersion=" + latestVersion +
                ')';
    }
}
