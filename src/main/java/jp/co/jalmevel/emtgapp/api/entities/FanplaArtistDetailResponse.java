/*
 * Holds one artist's detail record read from JSON by Moshi, where each @Json name maps a response
 * key to a private field, plus a nested Sns type for the entries of the SNS list. Values come in
 * either through the no-argument constructor, with fields then filled from JSON, or through the
 * all-arguments constructor, which assigns every parameter to its matching field. After that the
 * class offers no setters, so each getter only reads back what was set. Color values stay raw
 * strings, and nothing here parses or checks them. toString renders every field through its
 * getter, including the SNS list's own string form.
 */
package jp.co.jalmevel.emtgapp.api.entities;

import strings.StringBuilders;

import com.squareup.moshi.Json;

import java.util.List;
import java.util.Objects;

/**
 * Fanpla アーティスト詳細レスポンス
 */
public class FanplaArtistDetailResponse extends EmtgBaseResponse {
    /**
     * ステータス
     */
    @Json(name = "status")
    private boolean mStatus;

    /**
     * エラーメッセージ
     */
    @Json(name = "error_message")
    private String mErrorMessage;

    /**
     * アーティスト名
     */
    @Json(name = "name")
    private String mName;

    /**
     * アプリID
     */
    @Json(name = "app_id")
    private String mAppId;

    /**
     * サービスID
     */
    @Json(name = "service_id")
    private String mServiceId;

    /**
     * サイトID
     */
    @Json(name = "site_id")
    private String mSiteId;

    /**
     * アーティストID
     */
    @Json(name = "artist_id")
    private String mArtistId;

    /**
     * サービスコード
     */
    @Json(name = "service_code")
    private String mServiceCode;

    /**
     * プロジェクトコード
     */
    @Json(name = "project_code")
    private String mProjectCode;

    /**
     * チケット表示フラグ
     */
    @Json(name = "should_show_ticket")
    private boolean mShouldShowTicket;

    /**
     * ファンクラブURL
     */
    @Json(name = "fc_url")
    private String mFcUrl;

    /**
     * チュートリアルURL
     */
    @Json(name = "tutorial_url")
    private String mTutorialUrl;

    /**
     * マイページURL
     */
    @Json(name = "mypage_url")
    private String mMyPageUrl;

    /**
     * ロゴURL
     */
    @Json(name = "logo_url")
    private String mLogoUrl;

    /**
     * お知らせURL
     */
    @Json(name = "notice_url")
    private String mNoticeUrl;

    /**
     * プライバシーURL
     */
    @Json(name = "privacy_url")
    private String mPrivacyUrl;

    /**
     * 利用規約URL
     */
    @Json(name = "terms_url")
    private String mTermsUrl;

    /**
     * FAQURL
     */
    @Json(name = "faq_url")
    private String mFaqUrl;

    /**
     * DealsURL
     */
    @Json(name = "deals_url")
    private String mDealsUrl;

    /**
     * AddHomeURL
     */
    @Json(name = "add_home_url")
    private String mAddHomeUrl;

    /**
     * SNS
     */
    @Json(name = "sns_list")
    private List<Sns> mSnsList;

    /**
     * ベースカラー（文字）
     */
    @Json(name = "background_color")
    private String mBackgroundColorString;

    /**
     * テキストカラー（文字）
     */
    @Json(name = "text_color")
    private String mTextColorString;

    /**
     * FC背景色（文字）
     */
    @Json(name = "fc_background_color")
    private String mFcBackgroundColorString;

    /**
     * FCテキストカラー（文字）
     */
    @Json(name = "fc_text_color")
    private String mFcTextColorString;

    /**
     * タブ未選択時背景色（文字）
     */
    @Json(name = "tab_background_color")
    private String mTabBackgroundColorString;

    /**
     * タブ選択時背景色（文字）
     */
    @Json(name = "tab_selected_background_color")
    private String mTabSelectedBackgroundColorString;

    /**
     * タブ未選択時テキスト色（文字）
     */
    @Json(name = "tab_text_color")
    private String mTabTextColorString;

    /**
     * タブ選択時テキスト色（文字）
     */
    @Json(name = "tab_selected_text_color")
    private String mTabSelectedTextColorString;

    /**
     * ドメイン
     */
    @Json(name = "domain")
    private String mDomain;

    /**
     * Leaves every field at its Java default: false for the two booleans and null for everything
     * else. With Moshi's reflective adapter, any key missing from the JSON keeps that default, so
     * callers must expect null strings and a null SNS list.
     */
    public FanplaArtistDetailResponse() {}

    /**
     * Takes thirty values in the same order as the field declarations and stores each one
     * unchanged, with no null checks or validation. Most parameters are Strings, so swapping two
     * arguments still compiles. When adding or moving a field, keep this list, the assignments and
     * toString in the same order.
     */
    public FanplaArtistDetailResponse(
            boolean status,
            String errorMessage,
            String name,
            String appId,
            String serviceId,
            String siteId,
            String artistId,
            String serviceCode,
            String projectCode,
            boolean shouldShowTicket,
            String fcUrl,
            String tutorialUrl,
            String myPageUrl,
            String logoUrl,
            String noticeUrl,
            String privacyUrl,
            String termsUrl,
            String faqUrl,
            String dealsUrl,
            String addHomeUrl,
            List<Sns> snsList,
            String backgroundColorString,
            String textColorString,
            String fcBackgroundColorString,
            String fcTextColorString,
            String tabBackgroundColorString,
            String tabSelectedBackgroundColorString,
            String tabTextColorString,
            String tabSelectedTextColorString,
            String domain
    ) {
        mStatus = status;
        mErrorMessage = errorMessage;
        mName = name;
        mAppId = appId;
        mServiceId = serviceId;
        mSiteId = siteId;
        mArtistId = artistId;
        mServiceCode = serviceCode;
        mProjectCode = projectCode;
        mShouldShowTicket = shouldShowTicket;
        mFcUrl = fcUrl;
        mTutorialUrl = tutorialUrl;
        mMyPageUrl = myPageUrl;
        mLogoUrl = logoUrl;
        mNoticeUrl = noticeUrl;
        mPrivacyUrl = privacyUrl;
        mTermsUrl = termsUrl;
        mFaqUrl = faqUrl;
        mDealsUrl = dealsUrl;
        mAddHomeUrl = addHomeUrl;
        // The caller's list reference is kept as is rather than copied. Later changes to that list
        // show through getSnsList and toString.
        mSnsList = snsList;
        mBackgroundColorString = backgroundColorString;
        mTextColorString = textColorString;
        mFcBackgroundColorString = fcBackgroundColorString;
        mFcTextColorString = fcTextColorString;
        mTabBackgroundColorString = tabBackgroundColorString;
        mTabSelectedBackgroundColorString = tabSelectedBackgroundColorString;
        mTabTextColorString = tabTextColorString;
        mTabSelectedTextColorString = tabSelectedTextColorString;
        mDomain = domain;
    }

    /**
     * ステータスの取得
     *
     * @return ステータス
     */
    public boolean isStatus() {
        // Read straight from mStatus. Nothing in this class ties it to mErrorMessage, so a false
        // status with a null message is possible.
        return mStatus;
    }

    /**
     * エラーメッセージの取得
     *
     * @return エラーメッセージ
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * アーティスト名
     *
     * @return アーティスト名
     */
    public String getName() {
        return mName;
    }

    /**
     * アプリIDの取得
     *
     * @return アプリID
     */
    public String getAppId() {
        return mAppId;
    }

    /**
     * サービスIDの取得
     *
     * @return サービスID
     */
    public String getServiceId() {
        return mServiceId;
    }

    /**
     * サイトIDの取得
     *
     * @return サイトID
     */
    public String getSiteId() {
        return mSiteId;
    }

    /**
     * アーティストIDの取得
     *
     * @return アーティストID
     */
    public String getArtistId() {
        return mArtistId;
    }

    /**
     * サービスコードの取得
     *
     * @return サービスコード
     */
    public String getServiceCode() {
        return mServiceCode;
    }

    /**
     * プロジェクトコードの取得
     *
     * @return プロジェクトコード
     */
    public String getProjectCode() {
        return mProjectCode;
    }

    /**
     * チケット表示フラグの取得
     *
     * @return チケット表示フラグ
     */
    public boolean isShouldShowTicket() {
        // A primitive boolean, like mStatus, so an absent should_show_ticket key reads as false.
        // False therefore cannot tell a missing value from an explicit false.
        return mShouldShowTicket;
    }

    /**
     * ファンクラブURLの取得
     *
     * @return ファンクラブURL
     */
    public String getFcUrl() {
        // Every URL field is a plain string that nothing here checks for scheme or format. A null,
        // empty or relative value is returned unchanged.
        return mFcUrl;
    }

    /**
     * チュートリアルURLの取得
     *
     * @return チュートリアルURL
     */
    public String getTutorialUrl() {
        return mTutorialUrl;
    }

    /**
     * マイページURLの取得
     *
     * @return マイページURL
     */
    public String getMyPageUrl() {
        return mMyPageUrl;
    }

    /**
     * ロゴURLの取得
     *
     * @return ロゴURL
     */
    public String getLogoUrl() {
        return mLogoUrl;
    }

    /**
     * お知らせURLの取得
     *
     * @return お知らせURL
     */
    public String getNoticeUrl() {
        return mNoticeUrl;
    }

    /**
     * プライバシーURLの取得
     *
     * @return プライバシーURL
     */
    public String getPrivacyUrl() {
        return mPrivacyUrl;
    }

    /**
     * 利用規約URLの取得
     *
     * @return 利用規約URL
     */
    public String getTermsUrl() {
        return mTermsUrl;
    }

    /**
     * FAQURLの取得
     *
     * @return FAQURL
     */
    public String getFaqUrl() {
        return mFaqUrl;
    }

    /**
     * DealsURLの取得
     *
     * @return DealsURL
     */
    public String getDealsUrl() {
        return mDealsUrl;
    }

    /**
     * AddHomeURLの取得
     *
     * @return AddHomeURL
     */
    public String getAddHomeUrl() {
        return mAddHomeUrl;
    }

    /**
     * SNSリストの取得
     *
     * @return List of Sns
     */
    public List<Sns> getSnsList() {
        // Returns the stored list itself, which is null when the key was absent or the constructor
        // got null. A caller that changes it changes this object's state.
        return mSnsList;
    }

    /**
     * ベースカラーの取得
     *
     * @return ベースカラー（文字）
     */
    public String getBackgroundColorString() {
        // Returns the color text exactly as received. No conversion happens in this class, so a
        // null or malformed value passes through to whatever parses it.
        return mBackgroundColorString;
    }

    /**
     * テキストカラーの取得
     *
     * @return テキストカラー（文字）
     */
    public String getTextColorString() {
        return mTextColorString;
    }

    /**
     * FC背景色の取得
     *
     * @return FC背景色（文字）
     */
    public String getFcBackgroundColorString() {
        return mFcBackgroundColorString;
    }

    /**
     * FCテキスト色の取得
     *
     * @return FCテキスト色（文字）
     */
    public String getFcTextColorString() {
        return mFcTextColorString;
    }

    /**
     * タブ未選択時背景色（文字）
     *
     * @return タブ未選択時背景色
     */
    public String getTabBackgroundColorString() {
        return mTabBackgroundColorString;
    }

    /**
     * タブ選択時背景色（文字）
     *
     * @return タブ選択時背景色
     */
    public String getTabSelectedBackgroundColorString() {
        return mTabSelectedBackgroundColorString;
    }

    /**
     * タブ未選択時テキスト色（文字）
     *
     * @return タブ未選択時テキスト色
     */
    public String getTabTextColorString() {
        return mTabTextColorString;
    }

    /**
     * タブ選択時テキスト色（文字）
     *
     * @return タブ選択時テキスト色
     */
    public String getTabSelectedTextColorString() {
        return mTabSelectedTextColorString;
    }

    /**
     * ドメインの取得
     *
     * @return ドメイン
     */
    public String getDomain() {
        return mDomain;
    }


    @Override
    public String toString() {
        // Starts a builder from StringBuilders.create with the class label, then appends one label
        // and value pair per field in declaration order, each read through its getter. URLs, IDs
        // and the error message appear in full. The list is appended through its own toString,
        // which for standard lists prints each Sns entry.
        return StringBuilders.create("FanplaArtistDetailResponse(mStatus=").append(isStatus())
                .append(", mErrorMessage=").append(getErrorMessage())
                .append(", mName=").append(getName())
                .append(", mAppId=").append(getAppId())
                .append(", mServiceId=").append(getServiceId())
                .append(", mSiteId=").append(getSiteId())
                .append(", mArtistId=").append(getArtistId())
                .append(", mServiceCode=").append(getServiceCode())
                .append(", mProjectCode=").append(getProjectCode())
                .append(", mShouldShowTicket=").append(isShouldShowTicket())
                .append(", mFcUrl=").append(getFcUrl())
                .append(", mTutorialUrl=").append(getTutorialUrl())
                .append(", mMyPageUrl=").append(getMyPageUrl())
                .append(", mLogoUrl=").append(getLogoUrl())
                .append(", mNoticeUrl=").append(getNoticeUrl())
                .append(", mPrivacyUrl=").append(getPrivacyUrl())
                .append(", mTermsUrl=").append(getTermsUrl())
                .append(", mFaqUrl=").append(getFaqUrl())
                .append(", mDealsUrl=").append(getDealsUrl())
                .append(", mAddHomeUrl=").append(getAddHomeUrl())
                .append(", mSnsList=").append(getSnsList())
                .append(", mBackgroundColorString=").append(getBackgroundColorString())
                .append(", mTextColorString=").append(getTextColorString())
                .append(", mFcBackgroundColorString=").append(getFcBackgroundColorString())
                .append(", mFcTextColorString=").append(getFcTextColorString())
                .append(", mTabBackgroundColorString=").append(getTabBackgroundColorString())
                .append(", mTabSelectedBackgroundColorString=").append(getTabSelectedBackgroundColorString())
                .append(", mTabTextColorString=").append(getTabTextColorString())
                .append(", mTabSelectedTextColorString=").append(getTabSelectedTextColorString())
                .append(", mDomain=").append(getDomain())
                .append(")").toString();
    }


    /**
     * One entry of the SNS list, mapped from sns_type and sns_url. It is built either by
     * deserialization into the no-argument constructor or by the checked two-argument constructor.
     */
    public static class Sns {
        /**
         * A primitive int, so an entry without sns_type reads as 0. Nothing in this class gives
         * meaning to particular codes.
         */
        @Json(name = "sns_type")
        private int mSnsType;

        @Json(name = "sns_url")
        private String mSnsUrl;

        public int getSnsType() {
            return mSnsType;
        }

        public String getSnsUrl() {
            return mSnsUrl;
        }

        /**
         * Leaves mSnsType at 0 and mSnsUrl null. The null check in the other constructor does not
         * run on this path, so entries built this way can hold a null URL.
         */
        public Sns() {}

        public Sns(int snsType, String snsUrl) {
            super();
            // Throws NullPointerException with this message before any field is assigned, so no
            // half-built entry is returned. snsType is not checked, and any int is accepted.
            Objects.requireNonNull(snsUrl, "snsUrl is marked non-null but is null");
            mSnsType = snsType;
            mSnsUrl = snsUrl;
        }

        @Override
        public String toString() {
            // Prints the type code and the URL as stored. Inside the outer toString, this is how
            // each list entry appears.
            return StringBuilders.create("FanplaArtistDetailResponse.Sns(mSnsType=").append(getSnsType())
                    .append(", mSnsUrl=").append(getSnsUrl())
                    .append(")").toString();
        }

    }

}
