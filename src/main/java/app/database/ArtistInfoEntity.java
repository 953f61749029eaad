package app.database;

/**
 * The row of DisplayedArtistInfoEntity. id stays null until the row is stored, so the insert
 * lets SQLite pick it; should_show_ticket is the only NOT NULL column.
 */
public final class ArtistInfoEntity {

    public Long id;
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
    public String snsList;
    public String backgroundColorString;
    public String textColorString;
    public String fcBackgroundColorString;
    public String fcTextColorString;
    public String tabBackgroundColorString;
    public String tabSelectedBackgroundColorString;
    public String tabTextColorString;
    public String tabSelectedTextColorString;
    public String domain;

}
