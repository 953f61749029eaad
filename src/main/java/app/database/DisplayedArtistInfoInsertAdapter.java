package app.database;

import app.database2.k_2;
import app.database2.p;
import w0.f_2;

/**
 * Binds one ArtistInfoEntity into the 29-placeholder statement returned by b(). Each field's bind
 * index must equal its column's position in that statement's column list.
 */
public final class DisplayedArtistInfoInsertAdapter
extends k_2 {
    
    public DisplayedArtistInfoInsertAdapter(p database) {
        super(database);
    }
    
    @Override
    public String b() {
        // INSERT OR REPLACE: a row that clashes on a unique or primary key replaces the old row
        // instead of failing. Adding a column means changing this column list, the placeholder
        // count and the indices in d() together.
        return "INSERT OR REPLACE INTO `DisplayedArtistInfoEntity` (`id`,`name`,`app_id`,`service_id`,`site_id`,`artist_id`,`service_code`,`project_code`,`should_show_ticket`,`fc_url`,`tutorial_url`,`my_page_url`,`logo_url`,`notice_url`,`privacy_url`,`terms_url`,`faq_url`,`deals_url`,`add_home_url`,`sns_list`,`background_color_string`,`text_color_string`,`fc_background_color_string`,`fc_text_color_string`,`tab_background_color_string`,`tab_selected_background_color_string`,`tab_text_color_string`,`tab_selected_text_color_string`,`domain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    @Override
    public void d(f_2 stmt, Object value) {
        // The cast accepts only ArtistInfoEntity values; any other type throws ClassCastException
        // before anything is bound.
        ArtistInfoEntity entity = (ArtistInfoEntity) value;
        // Indices count from 1 in column-list order: id is 1, should_show_ticket is 9, domain is
        // 29.
        if (entity.id == null) {
            stmt.t(1);
        } else {
            stmt.G(1, entity.id);
        }
        if (entity.name == null) {
            stmt.t(2);
        } else {
            stmt.k(2, entity.name);
        }
        if (entity.appId == null) {
            stmt.t(3);
        } else {
            stmt.k(3, entity.appId);
        }
        if (entity.serviceId == null) {
            stmt.t(4);
        } else {
            stmt.k(4, entity.serviceId);
        }
        if (entity.siteId == null) {
            stmt.t(5);
        } else {
            stmt.k(5, entity.siteId);
        }
        if (entity.artistId == null) {
            stmt.t(6);
        } else {
            stmt.k(6, entity.artistId);
        }
        if (entity.serviceCode == null) {
            stmt.t(7);
        } else {
            stmt.k(7, entity.serviceCode);
        }
        if (entity.projectCode == null) {
            stmt.t(8);
        } else {
            stmt.k(8, entity.projectCode);
        }
        // The boolean is stored as an integer with no null branch, true as 1 and false as 0. This
        // matches the nonzero test on read.
        stmt.G(9, entity.shouldShowTicket ? 1 : 0);
        if (entity.fcUrl == null) {
            stmt.t(10);
        } else {
            stmt.k(10, entity.fcUrl);
        }
        if (entity.tutorialUrl == null) {
            stmt.t(11);
        } else {
            stmt.k(11, entity.tutorialUrl);
        }
        if (entity.myPageUrl == null) {
            stmt.t(12);
        } else {
            stmt.k(12, entity.myPageUrl);
        }
        if (entity.logoUrl == null) {
            stmt.t(13);
        } else {
            stmt.k(13, entity.logoUrl);
        }
        if (entity.noticeUrl == null) {
            stmt.t(14);
        } else {
            stmt.k(14, entity.noticeUrl);
        }
        if (entity.privacyUrl == null) {
            stmt.t(15);
        } else {
            stmt.k(15, entity.privacyUrl);
        }
        if (entity.termsUrl == null) {
            stmt.t(16);
        } else {
            stmt.k(16, entity.termsUrl);
        }
        if (entity.faqUrl == null) {
            stmt.t(17);
        } else {
            stmt.k(17, entity.faqUrl);
        }
        if (entity.dealsUrl == null) {
            stmt.t(18);
        } else {
            stmt.k(18, entity.dealsUrl);
        }
        if (entity.addHomeUrl == null) {
            stmt.t(19);
        } else {
            stmt.k(19, entity.addHomeUrl);
        }
        if (entity.snsList == null) {
            stmt.t(20);
        } else {
            stmt.k(20, entity.snsList);
        }
        if (entity.backgroundColorString == null) {
            stmt.t(21);
        } else {
            stmt.k(21, entity.backgroundColorString);
        }
        if (entity.textColorString == null) {
            stmt.t(22);
        } else {
            stmt.k(22, entity.textColorString);
        }
        if (entity.fcBackgroundColorString == null) {
            stmt.t(23);
        } else {
            stmt.k(23, entity.fcBackgroundColorString);
        }
        if (entity.fcTextColorString == null) {
            stmt.t(24);
        } else {
            stmt.k(24, entity.fcTextColorString);
        }
        if (entity.tabBackgroundColorString == null) {
            stmt.t(25);
        } else {
            stmt.k(25, entity.tabBackgroundColorString);
        }
        if (entity.tabSelectedBackgroundColorString == null) {
            stmt.t(26);
        } else {
            stmt.k(26, entity.tabSelectedBackgroundColorString);
        }
        if (entity.tabTextColorString == null) {
            stmt.t(27);
        } else {
            stmt.k(27, entity.tabTextColorString);
        }
        if (entity.tabSelectedTextColorString == null) {
            stmt.t(28);
        } else {
            stmt.k(28, entity.tabSelectedTextColorString);
        }
        if (entity.domain == null) {
            stmt.t(29);
        } else {
            stmt.k(29, entity.domain);
        }
    }
    
}
