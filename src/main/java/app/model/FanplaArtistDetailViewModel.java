/*
 * Holds the per-artist settings returned by the artist detail API: identifiers, a ticket flag,
 * page URLs, SNS links, colour strings for screen, fan-club and tab areas, and a domain. The
 * no-argument constructor gives a failed default state. The response constructor starts from that
 * state and overwrites it field by field. empty() goes through the full constructor, which always
 * sets status true. SNS entries arrive as numeric type ids, are turned into SnsType and are
 * wrapped in Sns. equals and hashCode cover every field except status and errorMessage.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import jp.co.jalmevel.emtgapp.api.entities.FanplaArtistDetailResponse;
import utils.ValueUtils;
import com.google.gson.annotations.SerializedName;

/**
 * FanplaArtistDetailResponseのエンティティクラス
 */
public final class FanplaArtistDetailViewModel
{
    /**
     * False after the no-argument constructor and after a null response; true after the
     * field-by-field constructor and therefore after empty().
     */
    public boolean status;
    public String errorMessage;
    public String name;
    public String appId;
    public String serviceId;
    public String siteId;
    public String artistId;
    public String serviceCode;
    public String projectCode;
    public boolean shouldShowTicket;
    public String fcUrl;
    public String tutorialUrl;
    public String myPageUrl;
    public String logoUrl;
    public String noticeUrl;
    public String privacyUrl;
    public String termsUrl;
    public String faqUrl;
    public String dealsUrl;
    public String addHomeUrl;
    /**
     * Created fresh by the no-argument constructor so the response constructor can append to it;
     * the field-by-field constructor instead keeps the list it receives, by reference.
     */
    public List<Sns> snsList;
    public String backgroundColorString;
    public String textColorString;
    public String fcBackgroundColorString;
    public String fcTextColorString;
    public String tabBackgroundColorString;
    public String tabSelectedBackgroundColorString;
    public String tabTextColorString;
    public String tabSelectedTextColorString;
    public String domain;

    /**
     * Gives the failed default state. Identifiers and the tutorial, my-page, logo and notice URLs
     * are blank strings, while the fan-club, privacy, terms, FAQ, deals and add-home URLs, all
     * colour strings and the domain are null. Code reading these fields has to handle both blank
     * and null.
     */
    public FanplaArtistDetailViewModel() {
        status = false;
        errorMessage = "";
        name = "";
        appId = "";
        serviceId = "";
        siteId = "";
        artistId = "";
        serviceCode = "";
        projectCode = "";
        shouldShowTicket = false;
        fcUrl = null;
        tutorialUrl = "";
        myPageUrl = "";
        logoUrl = "";
        noticeUrl = "";
        privacyUrl = null;
        termsUrl = null;
        faqUrl = null;
        dealsUrl = null;
        addHomeUrl = null;
        snsList = new ArrayList<>();
        backgroundColorString = null;
        textColorString = null;
        fcBackgroundColorString = null;
        fcTextColorString = null;
        tabBackgroundColorString = null;
        tabSelectedBackgroundColorString = null;
        tabTextColorString = null;
        tabSelectedTextColorString = null;
        domain = null;
    }

    /**
     * Marks the model as successful whatever values are passed. snsList is a raw List, stored
     * without copying and without checking that its elements are Sns objects.
     */
    public FanplaArtistDetailViewModel(String name, String appId, String serviceId, String siteId,
                            String artistId, String serviceCode, String projectCode,
                            boolean shouldShowTicket, String fcUrl, String tutorialUrl,
                            String myPageUrl, String logoUrl, String noticeUrl,
                            String privacyUrl, String termsUrl, String faqUrl,
                            String dealsUrl, String addHomeUrl, List snsList,
                            String backgroundColorString, String textColorString,
                            String fcBackgroundColorString, String fcTextColorString,
                            String tabBackgroundColorString, String tabSelectedBackgroundColorString,
                            String tabTextColorString, String tabSelectedTextColorString, String domain
    ) {
        super();
        status = true;
        errorMessage = "";
        this.name = name;
        this.appId = appId;
        this.serviceId = serviceId;
        this.siteId = siteId;
        this.artistId = artistId;
        this.serviceCode = serviceCode;
        this.projectCode = projectCode;
        this.shouldShowTicket = shouldShowTicket;
        this.fcUrl = fcUrl;
        this.tutorialUrl = tutorialUrl;
        this.myPageUrl = myPageUrl;
        this.logoUrl = logoUrl;
        this.noticeUrl = noticeUrl;
        this.privacyUrl = privacyUrl;
        this.termsUrl = termsUrl;
        this.faqUrl = faqUrl;
        this.dealsUrl = dealsUrl;
        this.addHomeUrl = addHomeUrl;
        this.snsList = snsList;
        this.backgroundColorString = backgroundColorString;
        this.textColorString = textColorString;
        this.fcBackgroundColorString = fcBackgroundColorString;
        this.fcTextColorString = fcTextColorString;
        this.tabBackgroundColorString = tabBackgroundColorString;
        this.tabSelectedBackgroundColorString = tabSelectedBackgroundColorString;
        this.tabTextColorString = tabTextColorString;
        this.tabSelectedTextColorString = tabSelectedTextColorString;
        this.domain = domain;
    }

    public FanplaArtistDetailViewModel(FanplaArtistDetailResponse artistDetailResponse)
    {
        // Starting from the default state means a null response returns status false with an empty
        // snsList, and that snsList is a fresh list ready for the loop below.
        this();

        if (null == artistDetailResponse) {
            return;
        }

        // Apart from SNS URLs, values are copied exactly as the response returns them, without
        // ValueUtils.toSafeString, so any of them may become null even where the default was
        // blank.
        status = artistDetailResponse.isStatus();
        errorMessage = artistDetailResponse.getErrorMessage();
        name = artistDetailResponse.getName();
        appId = artistDetailResponse.getAppId();
        serviceId = artistDetailResponse.getServiceId();
        siteId = artistDetailResponse.getSiteId();
        artistId = artistDetailResponse.getArtistId();
        serviceCode = artistDetailResponse.getServiceCode();
        projectCode = artistDetailResponse.getProjectCode();
        shouldShowTicket = artistDetailResponse.isShouldShowTicket();
        fcUrl = artistDetailResponse.getFcUrl();
        tutorialUrl = artistDetailResponse.getTutorialUrl();
        myPageUrl = artistDetailResponse.getMyPageUrl();
        logoUrl = artistDetailResponse.getLogoUrl();
        noticeUrl = artistDetailResponse.getNoticeUrl();
        privacyUrl = artistDetailResponse.getPrivacyUrl();
        termsUrl = artistDetailResponse.getTermsUrl();
        faqUrl = artistDetailResponse.getFaqUrl();
        dealsUrl = artistDetailResponse.getDealsUrl();
        addHomeUrl = artistDetailResponse.getAddHomeUrl();
        backgroundColorString = artistDetailResponse.getBackgroundColorString();
        textColorString = artistDetailResponse.getTextColorString();
        fcBackgroundColorString = artistDetailResponse.getFcBackgroundColorString();
        fcTextColorString = artistDetailResponse.getFcTextColorString();
        tabBackgroundColorString = artistDetailResponse.getTabBackgroundColorString();
        tabSelectedBackgroundColorString =  artistDetailResponse.getTabSelectedBackgroundColorString();
        tabTextColorString =  artistDetailResponse.getTabTextColorString();
        tabSelectedTextColorString =  artistDetailResponse.getTabSelectedTextColorString();
        domain =  artistDetailResponse.getDomain();

        // A null SNS list leaves snsList empty. Each entry's type id is looked up in SnsType, and
        // entries whose lookup gives null are skipped, so snsList holds only recognised types, in
        // response order.
        if (null != artistDetailResponse.getSnsList()) {
            for (FanplaArtistDetailResponse.Sns snsInfo : artistDetailResponse.getSnsList()) {
                SnsType snsType = SnsType.valueOf(snsInfo.getSnsType());
                if (snsType != null) {
                    // The URL passes through ValueUtils.toSafeString first because the Sns
                    // constructor throws NullPointerException on a null URL.
                    Sns sns = new Sns(
                            snsType,
                            ValueUtils.toSafeString(snsInfo.getSnsUrl())
                    );
                    snsList.add(sns);
                }
            }
        }
    }

    /**
     * Produces the same field values as the no-argument constructor, except that status is true
     * because it uses the field-by-field constructor. Since equals ignores status and both lists
     * are empty, empty().equals(new FanplaArtistDetailViewModel()) is true. Each call returns a
     * new instance with its own list.
     */
    public static FanplaArtistDetailViewModel empty() {
        return new FanplaArtistDetailViewModel(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                false,
                null,
                "",
                "",
                "",
                "",
                null,
                null,
                null,
                null,
                null,
                new ArrayList(),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null
        );
    }


    /**
     * Each constant carries a numeric id used by valueOf(int) and a Gson SerializedName holding
     * the same number as a string, so Gson reads the JSON values "1" to "8" into these constants.
     * For example, 4 and "4" both mean INSTAGRAM.
     */
    public enum SnsType {
        @SerializedName("1")
        X(1),
        @SerializedName("2")
        FACEBOOK(2),
        @SerializedName("3")
        LINE(3),
        @SerializedName("4")
        INSTAGRAM(4),
        @SerializedName("5")
        BLOG(5),
        @SerializedName("6")
        TIKTOK(6),
        @SerializedName("7")
        WEIBO(7),
        @SerializedName("8")
        YOUTUBE(8);

        private final int mID;

        SnsType(int id) {
            mID = id;
        }

        /**
         * Overloads the generated valueOf(String) by parameter type. It scans the constants in
         * declaration order and returns the one whose id matches, or null when none does, as for 0
         * or 9; the ids are distinct, so at most one matches.
         */
        @Nullable
        public static SnsType valueOf(int id)
        {
            for (SnsType e : SnsType.values()) {
                if (e.getID() == id) {
                    return e;
                }
            }
            return null;
        }

        public int getID() {
            return mID;
        }
    }

    public static final class Sns
    {
        public SnsType snsType;
        public String snsUrl;

        /**
         * Defaults to X with an empty URL for callers that set the fields afterward.
         */
        public Sns() {
            super();

            snsType = SnsType.X;
            snsUrl = "";
        }

        /**
         * Only snsUrl is checked at runtime; a null snsType is stored as given despite the
         * annotation.
         */
        public Sns(@NonNull SnsType snsType, @NonNull String snsUrl) {
            super();
            Objects.requireNonNull(snsUrl, "snsUrl is marked non-null but is null");
            this.snsType = snsType;
            this.snsUrl = snsUrl;
        }

        @NonNull
        @Override
        public String toString() {
            return "FanplaArtistDetailViewModel.Sns(" +
                    "mSnsType=" + snsType +
                    ", mSnsUrl=" + snsUrl +
                    ')';
        }
    }

    /**
     * Compares shouldShowTicket and every string and list field, but not status or errorMessage,
     * so a failed and a successful model holding the same data are equal. Sns does not override
     * equals, so two snsList values match only when they hold the same Sns instances in the same
     * order, or are both empty.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        FanplaArtistDetailViewModel that = (FanplaArtistDetailViewModel) o;

        return  shouldShowTicket == that.shouldShowTicket &&
                Objects.equals(name, that.name) &&
                Objects.equals(appId, that.appId) &&
                Objects.equals(serviceId, that.serviceId) &&
                Objects.equals(siteId, that.siteId) &&
                Objects.equals(artistId, that.artistId) &&
                Objects.equals(serviceCode, that.serviceCode) &&
                Objects.equals(projectCode, that.projectCode) &&
                Objects.equals(fcUrl, that.fcUrl) &&
                Objects.equals(tutorialUrl, that.tutorialUrl) &&
                Objects.equals(myPageUrl, that.myPageUrl) &&
                Objects.equals(logoUrl, that.logoUrl) &&
                Objects.equals(noticeUrl, that.noticeUrl) &&
                Objects.equals(privacyUrl, that.privacyUrl) &&
                Objects.equals(termsUrl, that.termsUrl) &&
                Objects.equals(faqUrl, that.faqUrl) &&
                Objects.equals(dealsUrl, that.dealsUrl) &&
                Objects.equals(addHomeUrl, that.addHomeUrl) &&
                Objects.equals(snsList, that.snsList) &&
                Objects.equals(backgroundColorString, that.backgroundColorString) &&
                Objects.equals(textColorString, that.textColorString) &&
                Objects.equals(fcBackgroundColorString, that.fcBackgroundColorString) &&
                Objects.equals(fcTextColorString, that.fcTextColorString) &&

                Objects.equals(tabBackgroundColorString, that.tabBackgroundColorString) &&
                Objects.equals(tabSelectedBackgroundColorString, that.tabSelectedBackgroundColorString) &&
                Objects.equals(tabTextColorString, that.tabTextColorString) &&
                Objects.equals(tabSelectedTextColorString, that.tabSelectedTextColorString)&&
                Objects.equals(domain, that.domain);
    }

    /**
     * Hashes exactly the set of fields that equals compares, which keeps equal objects on equal
     * hashes; adding or removing a field in one method needs the same change in the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                name,
                appId,
                serviceId,
                siteId,
                artistId,
                serviceCode,
                projectCode,
                shouldShowTicket,
                fcUrl,
                tutorialUrl,
                myPageUrl,
                logoUrl,
                noticeUrl,
                privacyUrl,
                termsUrl,
                faqUrl,
                dealsUrl,
                addHomeUrl,
                snsList,
                backgroundColorString,
                textColorString,
                fcBackgroundColorString,
                fcTextColorString,
                tabBackgroundColorString,
                tabSelectedBackgroundColorString,
                tabTextColorString,
                tabSelectedTextColorString,
                domain
        );
    }


    /**
     * Unlike equals and hashCode, the text includes status and errorMessage.
     */
    @NonNull
    @Override
    public String toString()
    {
        return "FanplaArtistDetailViewModel(" +
                "mStatus=" + status +
                ", mErrorMessage=" + errorMessage +
                ", mName=" + name +
                ", mAppId=" + appId +
                ", mServiceId=" + serviceId +
                ", mSiteId=" + siteId +
                ", mArtistId=" + artistId +
                ", mServiceCode=" + serviceCode +
                ", mProjectCode=" + projectCode +
                ", mShouldShowTicket=" + shouldShowTicket +
                ", mFcUrl=" + fcUrl +
                ", mTutorialUrl=" + tutorialUrl +
                ", mMyPageUrl=" + myPageUrl +
                ", mLogoUrl=" + logoUrl +
                ", mNoticeUrl=" + noticeUrl +
                ", mPrivacyUrl=" + privacyUrl +
                ", mTermsUrl=" + termsUrl +
                ", mFaqUrl=" + faqUrl +
                ", mDealsUrl=" + dealsUrl +
                ", mAddHomeUrl=" + addHomeUrl +
                ", mSnsList=" + snsList +
                ", mBackgroundColorString=" + backgroundColorString +
                ", mTextColorString=" + textColorString +
                ", mFcBackgroundColorString=" + fcBackgroundColorString +
                ", mFcTextColorString=" + fcTextColorString +

                ", mTabBackgroundColorString=" + tabBackgroundColorString +
                ", mTabSelectedBackgroundColorString=" + tabSelectedBackgroundColorString +
                ", mTabTextColorString=" + tabTextColorString +
                ", mTabSelectedTextColorString=" + tabSelectedTextColorString +

                ", mDomain=" + domain +
                ')';
    }
}
