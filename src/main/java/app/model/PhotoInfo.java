/*
 * Holds one photo album entry as public fields: index, category, title, subtitle, body, start
 * time, detail URL, images and a login flag. The constructor stores each value as given, and
 * isValid decides whether the entry is a real album by its index alone.
 */
package app.model;

import java.util.List;

import androidx.annotation.NonNull;
import jp.co.jalmevel.emtgapp.api.entities.Images;

/**
 * EMTG: 写真 取得データ
 */
public final class PhotoInfo extends BaseViewModel
{

    public String mIndex;
    public String mCategoryName;
    public String mTitle;
    public String mSubTitle;
    public String mBody;
    public String mStartTime;
    public String mDetailUrl;
    public List<Images> mImages;
    public boolean mLoggedIn;

    /**
     * No null checks or copying; the images list is stored by reference.
     */
    public PhotoInfo(String index, String categoryName, String title,
                String subTitle, String body, String startTime, String detailUrl,
                List<Images> images, boolean isLoggedIn) {
        super();
        mIndex          = index;
        mCategoryName   = categoryName;
        mTitle          = title;
        mSubTitle       = subTitle;
        mBody           = body;
        mStartTime      = startTime;
        mDetailUrl      = detailUrl;
        mImages         = images;
        mLoggedIn       = isLoggedIn;
    }

    /**
     * Leaves all fields null or false, so isValid returns false until mIndex is set.
     */
    public PhotoInfo() {
        super();
    }

    @NonNull
    @Override
    public String toString() {
        return "EmtgPhotoListViewModel.PhotoInfo(" +
                "mIndex=" + mIndex +
                ", mCategoryName=" + mCategoryName +
                ", mTitle=" + mTitle +
                ", mSubTitle=" + mSubTitle +
                ", mBody=" + mBody +
                ", mStartTime=" + mStartTime +
                ", mDetailUrl=" + mDetailUrl +
                ", mImages=" + mImages +
                ", mLoggedIn=" + mLoggedIn +
                ')';
    }

    /** A real album (not a placeholder): it has an id. Members-only albums come without images and still show. */
    public boolean isValid() {
        // Both null and the empty string give false; any non-empty index, even "0", gives true.
        return mIndex != null && !mIndex.isEmpty();
    }
}
