/*
 * Binds a displayed-artist entity into the INSERT OR REPLACE statement for
 * DisplayedArtistInfoEntity. On each insert call, Room's EntityInsertionAdapter takes the
 * statement prepared from createQuery(), calls bind() with the entity and then executes it.
 * DisplayedArtistInfoDaoImpl.insert makes that call inside its own transaction. Each column
 * written here is read back by name in DisplayedArtistInfoDaoImpl.observe, so the two must change
 * together.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds one ArtistInfoEntity into the 29-placeholder statement returned by createQuery(). Each
 * field's bind index must equal its column's position in that statement's column list.
 */
public final class DisplayedArtistInfoInsertAdapter
extends EntityInsertionAdapter {
    
    /**
     * The database goes to Room's base class, which prepares the statement from createQuery()
     * against it.
     */
    public DisplayedArtistInfoInsertAdapter(RoomDatabase database) {
        super(database);
    }
    
    @Override
    public String createQuery() {
        // INSERT OR REPLACE: a row that clashes on a unique or primary key replaces the old row
        // instead of failing. Adding a column means changing this column list, the placeholder
        // count and the indices in bind() together.
        return "INSERT OR REPLACE INTO `DisplayedArtistInfoEntity` (`id`,`name`,`app_id`,`service_id`,`site_id`,`artist_id`,`service_code`,`project_code`,`should_show_ticket`,`fc_url`,`tutorial_url`,`my_page_url`,`logo_url`,`notice_url`,`privacy_url`,`terms_url`,`faq_url`,`deals_url`,`add_home_url`,`sns_list`,`background_color_string`,`text_color_string`,`fc_background_color_string`,`fc_text_color_string`,`tab_background_color_string`,`tab_selected_background_color_string`,`tab_text_color_string`,`tab_selected_text_color_string`,`domain`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
    
    /**
     * The base class calls this with the statement already prepared. value arrives as Object
     * because the base class is extended without a type argument.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        // The cast throws ClassCastException if anything other than an ArtistInfoEntity is passed
        // to insert.
        ArtistInfoEntity entity = (ArtistInfoEntity) value;
        // A null id binds NULL to the id column; otherwise the boxed Long is unboxed into
        // bindLong.
        if (entity.id == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, entity.id);
        }
        // Every String field follows this pattern: null binds NULL and any other value binds its
        // text, so absent values come back as null through observe.
        if (entity.name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.name);
        }
        if (entity.appId == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, entity.appId);
        }
        if (entity.serviceId == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, entity.serviceId);
        }
        if (entity.siteId == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, entity.siteId);
        }
        if (entity.artistId == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, entity.artistId);
        }
        if (entity.serviceCode == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, entity.serviceCode);
        }
        if (entity.projectCode == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, entity.projectCode);
        }
        // The boolean has no null case: true binds 1 and false binds 0. observe reads it back with
        // getInt != 0, so true is stored as 1 and read back as true.
        stmt.bindLong(9, entity.shouldShowTicket ? 1 : 0);
        if (entity.fcUrl == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, entity.fcUrl);
        }
        if (entity.tutorialUrl == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, entity.tutorialUrl);
        }
        if (entity.myPageUrl == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, entity.myPageUrl);
        }
        if (entity.logoUrl == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, entity.logoUrl);
        }
        if (entity.noticeUrl == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, entity.noticeUrl);
        }
        if (entity.privacyUrl == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, entity.privacyUrl);
        }
        if (entity.termsUrl == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, entity.termsUrl);
        }
        if (entity.faqUrl == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, entity.faqUrl);
        }
        if (entity.dealsUrl == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, entity.dealsUrl);
        }
        if (entity.addHomeUrl == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, entity.addHomeUrl);
        }
        // sns_list is stored as the raw string held in the entity, with no conversion.
        if (entity.snsList == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, entity.snsList);
        }
        if (entity.backgroundColorString == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, entity.backgroundColorString);
        }
        if (entity.textColorString == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, entity.textColorString);
        }
        // Indices 23 and 24 are the two columns added by MIGRATION_1_2. The bind order follows
        // this statement's column list, not the physical column order of an upgraded table.
        if (entity.fcBackgroundColorString == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, entity.fcBackgroundColorString);
        }
        if (entity.fcTextColorString == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, entity.fcTextColorString);
        }
        if (entity.tabBackgroundColorString == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, entity.tabBackgroundColorString);
        }
        if (entity.tabSelectedBackgroundColorString == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, entity.tabSelectedBackgroundColorString);
        }
        if (entity.tabTextColorString == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, entity.tabTextColorString);
        }
        if (entity.tabSelectedTextColorString == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, entity.tabSelectedTextColorString);
        }
        // Index 29 is domain, the last placeholder; another column would need a new placeholder
        // and index 30 here.
        if (entity.domain == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, entity.domain);
        }
    }
    
}
