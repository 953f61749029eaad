/*
 * Holds one whitelist entry, a URL and its type, as public strings set by the constructor or left
 * null by the no-argument one.
 */
package app.model;

import androidx.annotation.NonNull;

/**
 * EMTG: ホワイトリスト 取得データ
 */
public final class WhiteListInfo
{
    public String mUrl;
    public String mType;

    public WhiteListInfo(String url, String type) {
        super();
        mUrl = url;
        mType = type;
    }

    public WhiteListInfo() {
        super();
    }

    @NonNull
    @Override
    public String toString() {
        return "EmtgWhiteListViewModel.WhiteListInfo(" +
                "mUrl=" + mUrl +
                ", mType=" + mType +
                ')';
    }
}
