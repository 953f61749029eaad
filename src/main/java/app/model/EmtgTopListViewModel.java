/*
 * Turns a list of top-screen API entities into TopInfo view models held in mTopInfoArray, one per
 * input element and in the same order. The constructor walks the list and passes each entity, or a
 * blank placeholder for a null one, to createTopInfo. createTopInfo resolves image URLs against
 * the thumbnail's scheme and host, then copies the remaining fields into the nested TopInfo.
 * TopInfo is a plain holder of public fields, so callers read and change them directly after
 * construction.
 */
package app.model;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import utils.ValueUtils;

/**
 * EMTG: EMTGトップ画面 取得データ
 *
 * @see TopInfo
 */
public final class EmtgTopListViewModel
{
    /**
     * Filled only by the constructor: empty when the input is null or empty, otherwise the same
     * size as the input list.
     */
    public ArrayList<TopInfo> mTopInfoArray = new ArrayList<>();

    public EmtgTopListViewModel(@Nullable List<EmtgTopResponse> topList)
    {
        if (null == topList || topList.isEmpty()) {
            return;
        }

        for (EmtgTopResponse entity : topList) {
            TopInfo topInfo;
            // Response Param Null-Safe対応
            if (null != entity) {
                topInfo = createTopInfo(entity);
            } else {
                // A null element is not skipped but replaced by an entity with blank strings, zero
                // numbers and null images, so positions in mTopInfoArray keep matching positions
                // in the response list.
                topInfo = createTopInfo(new EmtgTopResponse("", "", 0, "0", "", "", "", "", "", "",
                        "", "", "", null, "", 0.00, 0.00));
            }
            mTopInfoArray.add(topInfo);
        }
    }

    /**
     * Public, so it can be used apart from the constructor. Images are kept only when the
     * thumbnail is an absolute URL with both a scheme and a host; otherwise mImages is an empty
     * list even if the entity carries images.
     */
    @NonNull
    public TopInfo createTopInfo(@NonNull EmtgTopResponse entity) {
        List<EmtgTopResponse.Images> images;
        String thumbnail = entity.getThumbnail();
        if (null == thumbnail) {
            images = new ArrayList<>();
        } else {
            Uri thumbnailUri = Uri.parse(thumbnail);

            // Both parts are needed to build the base URL below; a relative or scheme-less
            // thumbnail gives no origin to resolve image paths against, so all of its images are
            // dropped.
            if (TextUtils.isEmpty(thumbnailUri.getHost()) || TextUtils.isEmpty(thumbnailUri.getScheme())) {
                images = new ArrayList<>();
            } else {
                List<EmtgTopResponse.Images> primevalImages = entity.getImages();
                String baseUrl = thumbnailUri.getScheme() + "://" + thumbnailUri.getHost();
                images = new ArrayList<>();
                if (primevalImages != null) {
                    for (EmtgTopResponse.Images image : primevalImages) {
                        Uri uri = Uri.parse(image.getImage());
                        if (!TextUtils.isEmpty(uri.getHost())) {
                            images.add(image);
                        } else
                            images.add(new EmtgTopResponse.Images(baseUrl + image.getImage(), image.getTitle()));
                    }
                }
            }
        }

        // String fields go through ValueUtils.toSafeString and the login and members-only flags
        // through ValueUtils.toBoolean, while icon kind, width and height pass through as the
        // entity gives them.
        TopInfo topInfo = new TopInfo(
                ValueUtils.toSafeString(entity.getIndex()),
                ValueUtils.toSafeString(entity.getContentTypeId()),
                entity.getIconKindId(),
                ValueUtils.toBoolean(entity.getLoggedIn()),
                ValueUtils.toSafeString(entity.getCategoryName()),
                ValueUtils.toSafeString(entity.getTitle()),
                ValueUtils.toSafeString(entity.getPlace()),
                ValueUtils.toSafeString(entity.getStartTime()),
                ValueUtils.toSafeString( entity.getEventStartTime()),
                ValueUtils.toSafeString(entity.getEventEndTime()),
                ValueUtils.toSafeString(entity.getPlayerUrl()),
                ValueUtils.toSafeString(entity.getDetailUrl()),
                images,
                ValueUtils.toBoolean(entity.getMemberOnly()),
                entity.getWidth(), entity.getHeight()
        );

        // The thumbnail is not a TopInfo constructor parameter, so it is assigned after
        // construction; mThumbnail is not declared in TopInfo's own field list.
        topInfo.mThumbnail = ValueUtils.toSafeString(entity.getThumbnail());
        return topInfo;
    }

    @NonNull
    @Override
    public String toString() {
        return "EmtgTopListViewModel(" +
                "mTopInfoArray=" + mTopInfoArray +
                ')';
    }

    /**
     * EMTG: EMTGトップ画面 取得データ詳細
     */
    public static final class TopInfo extends BaseViewModel
    {
        public String mIndex;
        public String mContentTypeId;
        public int mIconKindId;
        public boolean mLoggedIn;
        public String mCategoryName;
        public String mTitle;
        public String mPlace;
        public String mStartTime;
        public String mEventStartTime;
        public String mEventEndTime;
        public String mPlayerUrl;
        public String mDetailUrl;
        public List<EmtgTopResponse.Images> mImages;
        public boolean mMemberOnly;
        public double mWidth;
        public double mHeight;

        /**
         * Stores each argument as given, with no null checks or copying; the images list is kept
         * by reference.
         */
        public TopInfo(String index, String contentTypeId, int iconKindId, boolean isLoggedIn,
                       String categoryName, String title, String place, String startTime,
                       String eventStartTime, String eventEndTime, String playerUrl,
                       String detailUrl, List<EmtgTopResponse.Images> images, boolean memberOnly,
                       double width, double height) {
            super();
            mIndex          = index;
            mContentTypeId  = contentTypeId;
            mIconKindId     = iconKindId;
            mLoggedIn       = isLoggedIn;
            mCategoryName   = categoryName;
            mTitle          = title;
            mPlace          = place;
            mStartTime      = startTime;
            mEventStartTime = eventStartTime;
            mEventEndTime   = eventEndTime;
            mPlayerUrl      = playerUrl;
            mDetailUrl      = detailUrl;
            mImages         = images;
            mMemberOnly     = memberOnly;
            mWidth          = width;
            mHeight         = height;
        }

        /**
         * Leaves every field at its Java default (null, false or 0) for callers that fill the
         * public fields themselves.
         */
        public TopInfo() {
            super();
        }

        @NonNull
        @Override
        public String toString() {
            return "EmtgTopListViewModel.TopInfo(" +
                    "mIndex=" + mIndex +
                    ", mContentTypeId=" + mContentTypeId +
                    ", mIconKindId=" + mIconKindId +
                    ", mLoggedIn=" + mLoggedIn +
                    ", mCategoryName=" + mCategoryName +
                    ", mTitle=" + mTitle +
                    ", mPlace=" + mPlace +
                    ", mStartTime=" + mStartTime +
                    ", mEventStartTime=" + mEventStartTime +
                    ", mEventEndTime=" + mEventEndTime +
                    ", mPlayerUrl=" + mPlayerUrl +
                    ", mDetailUrl=" + mDetailUrl +
                    ", mImages=" + mImages +
                    ", mMemberOnly=" + mMemberOnly +
                    ", mWidth=" + mWidth +
                    ", mHeight=" + mHeight +
                    ')';
        }
    }
}
