/*
 * Stores and reads one displayed-artist record through Room. The constructor builds two adapters
 * from the same RoomDatabase. insert binds an entity into an INSERT OR REPLACE, and deleteAll runs
 * a shared DELETE; each runs synchronously in its own transaction. observe acquires a pooled query
 * when it is called. The Single it returns reruns that query on every subscription and maps the
 * first row, column by column, into a new ArtistInfoEntity. The column names read here must match
 * those written by DisplayedArtistInfoInsertAdapter and those added by Migrations.
 */
package app.database;

import android.database.Cursor;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Concrete DAO; it holds only the database and the two adapters created from it.
 */
public final class DisplayedArtistInfoDaoImpl implements DisplayedArtistInfoDao {
    
    /**
     * Every transaction and query in this class goes through this one database.
     */
    public final RoomDatabase database;
    /**
     * Created once per DAO and reused for each insert; it carries the 29-column list and the bind
     * order.
     */
    public final DisplayedArtistInfoInsertAdapter insertAdapter;
    /**
     * Supplies the single DELETE statement; each acquire in deleteAll is paired with a release on
     * this same adapter.
     */
    public final DisplayedArtistInfoDeleteAdapter deleteAdapter;
    
    /**
     * Both adapters are built here from the given database before any DAO method can run, so
     * insert and deleteAll never see an unset adapter.
     */
    public DisplayedArtistInfoDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        insertAdapter = new DisplayedArtistInfoInsertAdapter(database);
        deleteAdapter = new DisplayedArtistInfoDeleteAdapter(database);
    }

    /**
     * Writes one entity; the adapter binds all of its fields and executes the statement inside
     * this method's transaction.
     */
    @Override
    public void insert(final ArtistInfoEntity entity) {
        // Room throws here if this blocking call is made inside a suspending transaction; the
        // check comes before beginTransaction, so that failure leaves no transaction to end.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        // setTransactionSuccessful is reached only when insert() returns normally. If insert() throws,
        // endTransaction still runs from the finally, but the transaction was never marked
        // successful.
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            // Ending without the success mark rolls the insert back, and the exception from the
            // adapter then propagates to the caller.
            database.endTransaction();
        }
    }

    /**
     * Removes all rows with one statement in one transaction, so a failure rolls the whole
     * deletion back.
     */
    @Override
    public void deleteAll() {
        // Same guard as in insert; it runs before the statement is acquired, so a failure here
        // needs no release.
        database.assertNotSuspendingTransaction();
        // The statement is taken before the transaction begins. It is passed to release() in the
        // finally, after endTransaction, so release() receives it whether executeUpdateDelete()
        // succeeds or throws.
        final SupportSQLiteStatement stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, but deleteAll returns void,
            // so that count is not passed on.
            stmt.executeUpdateDelete();
            // Reached only after the DELETE completes; if it is skipped, the endTransaction in the
            // finally rolls the deletion back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAdapter.release(stmt);
        }
    }

    /**
     * No query runs here. The SQL is fixed and the pooled statement is acquired now, while the
     * table is read only when the returned Single is subscribed.
     */
    @Override
    public Single<ArtistInfoEntity> observe() {
        // SELECT * returns every column and LIMIT 1 caps the result, so the cursor below holds
        // zero or one row.
        final String sql = "SELECT * FROM DisplayedArtistInfoEntity LIMIT 1";
        // Zero bind arguments, since the query has no placeholders.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 0);
        // createSingle runs call() on each subscription. It delivers the returned entity as
        // success and any exception thrown from call() as the Single's error.
        return RxRoom.createSingle(new Callable<ArtistInfoEntity>() {
            
            // The blocking query runs on whichever thread subscribes, because nothing here sets a
            // scheduler.
            @Override
            public ArtistInfoEntity call() throws Exception {
                // The null argument means the query gets no cancellation signal.
                final Cursor cursor = database.query(stmt, null);
                try {
                    // Each index is found by column name, not position. ALTER TABLE appends added
                    // columns such as domain at the end of an upgraded table, so an upgraded table
                    // and a fresh one may order columns differently, and the mapping still holds.
                    // If a column is missing, as in a table that has not had MIGRATION_2_3
                    // applied, this lookup throws before any row is read.
                    final int columnIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int columnIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    final int columnIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
                    final int columnIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "service_id");
                    final int columnIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(cursor, "site_id");
                    final int columnIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(cursor, "artist_id");
                    final int columnIndexOfServiceCode = CursorUtil.getColumnIndexOrThrow(cursor, "service_code");
                    final int columnIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(cursor, "project_code");
                    final int columnIndexOfShouldShowTicket = CursorUtil.getColumnIndexOrThrow(cursor, "should_show_ticket");
                    final int columnIndexOfFcUrl = CursorUtil.getColumnIndexOrThrow(cursor, "fc_url");
                    final int columnIndexOfTutorialUrl = CursorUtil.getColumnIndexOrThrow(cursor, "tutorial_url");
                    final int columnIndexOfMyPageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "my_page_url");
                    final int columnIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(cursor, "logo_url");
                    // The URL columns are copied as plain strings; nothing in this mapping checks
                    // their form.
                    final int columnIndexOfNoticeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "notice_url");
                    final int columnIndexOfPrivacyUrl = CursorUtil.getColumnIndexOrThrow(cursor, "privacy_url");
                    final int columnIndexOfTermsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "terms_url");
                    final int columnIndexOfFaqUrl = CursorUtil.getColumnIndexOrThrow(cursor, "faq_url");
                    final int columnIndexOfDealsUrl = CursorUtil.getColumnIndexOrThrow(cursor, "deals_url");
                    final int columnIndexOfAddHomeUrl = CursorUtil.getColumnIndexOrThrow(cursor, "add_home_url");
                    // sns_list is read as stored text; nothing here parses it.
                    final int columnIndexOfSnsList = CursorUtil.getColumnIndexOrThrow(cursor, "sns_list");
                    // The color columns are read as text exactly as stored; no color parsing
                    // happens in this mapping.
                    final int columnIndexOfBackgroundColorString = CursorUtil.getColumnIndexOrThrow(cursor, "background_color_string");
                    final int columnIndexOfTextColorString = CursorUtil.getColumnIndexOrThrow(cursor, "text_color_string");
                    final int columnIndexOfFcBackgroundColorString = CursorUtil.getColumnIndexOrThrow(cursor, "fc_background_color_string");
                    final int columnIndexOfFcTextColorString = CursorUtil.getColumnIndexOrThrow(cursor, "fc_text_color_string");
                    final int columnIndexOfTabBackgroundColorString = CursorUtil.getColumnIndexOrThrow(cursor, "tab_background_color_string");
                    final int columnIndexOfTabSelectedBackgroundColorString = CursorUtil.getColumnIndexOrThrow(cursor, "tab_selected_background_color_string");
                    final int columnIndexOfTabTextColorString = CursorUtil.getColumnIndexOrThrow(cursor, "tab_text_color_string");
                    final int columnIndexOfTabSelectedTextColorString = CursorUtil.getColumnIndexOrThrow(cursor, "tab_selected_text_color_string");
                    final int columnIndexOfDomain = CursorUtil.getColumnIndexOrThrow(cursor, "domain");
                    // Stays null unless the cursor has a row.
                    ArtistInfoEntity _result = null;
                    // moveToFirst is false on an empty cursor; because of LIMIT 1, this first row
                    // is the only one the mapping ever reads.
                    if (cursor.moveToFirst()) {
                        final ArtistInfoEntity _tmpEntity;
                        // A new entity is built on every run of call(), so two subscriptions never
                        // receive the same instance.
                        _tmpEntity = new ArtistInfoEntity();
                        final Long _tmpId;
                        // Each nullable column is tested with isNull first, so SQL NULL becomes
                        // Java null; the id goes into a boxed Long because a primitive long cannot
                        // hold null.
                        if (cursor.isNull(columnIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = cursor.getLong(columnIndexOfId);
                        }
                        _tmpEntity.id = _tmpId;
                        final String _tmpName;
                        if (cursor.isNull(columnIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = cursor.getString(columnIndexOfName);
                        }
                        _tmpEntity.name = _tmpName;
                        final String _tmpAppId;
                        if (cursor.isNull(columnIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = cursor.getString(columnIndexOfAppId);
                        }
                        _tmpEntity.appId = _tmpAppId;
                        final String _tmpServiceId;
                        if (cursor.isNull(columnIndexOfServiceId)) {
                            _tmpServiceId = null;
                        } else {
                            _tmpServiceId = cursor.getString(columnIndexOfServiceId);
                        }
                        _tmpEntity.serviceId = _tmpServiceId;
                        final String _tmpSiteId;
                        if (cursor.isNull(columnIndexOfSiteId)) {
                            _tmpSiteId = null;
                        } else {
                            _tmpSiteId = cursor.getString(columnIndexOfSiteId);
                        }
                        _tmpEntity.siteId = _tmpSiteId;
                        final String _tmpArtistId;
                        if (cursor.isNull(columnIndexOfArtistId)) {
                            _tmpArtistId = null;
                        } else {
                            _tmpArtistId = cursor.getString(columnIndexOfArtistId);
                        }
                        _tmpEntity.artistId = _tmpArtistId;
                        final String _tmpServiceCode;
                        if (cursor.isNull(columnIndexOfServiceCode)) {
                            _tmpServiceCode = null;
                        } else {
                            _tmpServiceCode = cursor.getString(columnIndexOfServiceCode);
                        }
                        _tmpEntity.serviceCode = _tmpServiceCode;
                        final String _tmpProjectCode;
                        if (cursor.isNull(columnIndexOfProjectCode)) {
                            _tmpProjectCode = null;
                        } else {
                            _tmpProjectCode = cursor.getString(columnIndexOfProjectCode);
                        }
                        _tmpEntity.projectCode = _tmpProjectCode;
                        final boolean _tmpShouldShowTicket;
                        // The flag has no isNull check, and any non-zero integer reads as true. A
                        // stored 1 gives true and 0 gives false, matching the 1 or 0 that the
                        // insert adapter writes.
                        _tmpShouldShowTicket = cursor.getInt(columnIndexOfShouldShowTicket) != 0;
                        _tmpEntity.shouldShowTicket = _tmpShouldShowTicket;
                        final String _tmpFcUrl;
                        if (cursor.isNull(columnIndexOfFcUrl)) {
                            _tmpFcUrl = null;
                        } else {
                            _tmpFcUrl = cursor.getString(columnIndexOfFcUrl);
                        }
                        _tmpEntity.fcUrl = _tmpFcUrl;
                        final String _tmpTutorialUrl;
                        if (cursor.isNull(columnIndexOfTutorialUrl)) {
                            _tmpTutorialUrl = null;
                        } else {
                            _tmpTutorialUrl = cursor.getString(columnIndexOfTutorialUrl);
                        }
                        _tmpEntity.tutorialUrl = _tmpTutorialUrl;
                        final String _tmpMyPageUrl;
                        if (cursor.isNull(columnIndexOfMyPageUrl)) {
                            _tmpMyPageUrl = null;
                        } else {
                            _tmpMyPageUrl = cursor.getString(columnIndexOfMyPageUrl);
                        }
                        _tmpEntity.myPageUrl = _tmpMyPageUrl;
                        final String _tmpLogoUrl;
                        if (cursor.isNull(columnIndexOfLogoUrl)) {
                            _tmpLogoUrl = null;
                        } else {
                            _tmpLogoUrl = cursor.getString(columnIndexOfLogoUrl);
                        }
                        _tmpEntity.logoUrl = _tmpLogoUrl;
                        final String _tmpNoticeUrl;
                        if (cursor.isNull(columnIndexOfNoticeUrl)) {
                            _tmpNoticeUrl = null;
                        } else {
                            _tmpNoticeUrl = cursor.getString(columnIndexOfNoticeUrl);
                        }
                        _tmpEntity.noticeUrl = _tmpNoticeUrl;
                        final String _tmpPrivacyUrl;
                        if (cursor.isNull(columnIndexOfPrivacyUrl)) {
                            _tmpPrivacyUrl = null;
                        } else {
                            _tmpPrivacyUrl = cursor.getString(columnIndexOfPrivacyUrl);
                        }
                        _tmpEntity.privacyUrl = _tmpPrivacyUrl;
                        final String _tmpTermsUrl;
                        if (cursor.isNull(columnIndexOfTermsUrl)) {
                            _tmpTermsUrl = null;
                        } else {
                            _tmpTermsUrl = cursor.getString(columnIndexOfTermsUrl);
                        }
                        _tmpEntity.termsUrl = _tmpTermsUrl;
                        final String _tmpFaqUrl;
                        if (cursor.isNull(columnIndexOfFaqUrl)) {
                            _tmpFaqUrl = null;
                        } else {
                            _tmpFaqUrl = cursor.getString(columnIndexOfFaqUrl);
                        }
                        _tmpEntity.faqUrl = _tmpFaqUrl;
                        final String _tmpDealsUrl;
                        if (cursor.isNull(columnIndexOfDealsUrl)) {
                            _tmpDealsUrl = null;
                        } else {
                            _tmpDealsUrl = cursor.getString(columnIndexOfDealsUrl);
                        }
                        _tmpEntity.dealsUrl = _tmpDealsUrl;
                        final String _tmpAddHomeUrl;
                        if (cursor.isNull(columnIndexOfAddHomeUrl)) {
                            _tmpAddHomeUrl = null;
                        } else {
                            _tmpAddHomeUrl = cursor.getString(columnIndexOfAddHomeUrl);
                        }
                        _tmpEntity.addHomeUrl = _tmpAddHomeUrl;
                        final String _tmpSnsList;
                        if (cursor.isNull(columnIndexOfSnsList)) {
                            _tmpSnsList = null;
                        } else {
                            _tmpSnsList = cursor.getString(columnIndexOfSnsList);
                        }
                        _tmpEntity.snsList = _tmpSnsList;
                        final String _tmpBackgroundColorString;
                        if (cursor.isNull(columnIndexOfBackgroundColorString)) {
                            _tmpBackgroundColorString = null;
                        } else {
                            _tmpBackgroundColorString = cursor.getString(columnIndexOfBackgroundColorString);
                        }
                        _tmpEntity.backgroundColorString = _tmpBackgroundColorString;
                        final String _tmpTextColorString;
                        if (cursor.isNull(columnIndexOfTextColorString)) {
                            _tmpTextColorString = null;
                        } else {
                            _tmpTextColorString = cursor.getString(columnIndexOfTextColorString);
                        }
                        _tmpEntity.textColorString = _tmpTextColorString;
                        // fc_background_color_string and fc_text_color_string were added by
                        // MIGRATION_1_2; rows that existed before it hold NULL there and map to
                        // null fields.
                        final String _tmpFcBackgroundColorString;
                        if (cursor.isNull(columnIndexOfFcBackgroundColorString)) {
                            _tmpFcBackgroundColorString = null;
                        } else {
                            _tmpFcBackgroundColorString = cursor.getString(columnIndexOfFcBackgroundColorString);
                        }
                        _tmpEntity.fcBackgroundColorString = _tmpFcBackgroundColorString;
                        final String _tmpFcTextColorString;
                        if (cursor.isNull(columnIndexOfFcTextColorString)) {
                            _tmpFcTextColorString = null;
                        } else {
                            _tmpFcTextColorString = cursor.getString(columnIndexOfFcTextColorString);
                        }
                        _tmpEntity.fcTextColorString = _tmpFcTextColorString;
                        final String _tmpTabBackgroundColorString;
                        if (cursor.isNull(columnIndexOfTabBackgroundColorString)) {
                            _tmpTabBackgroundColorString = null;
                        } else {
                            _tmpTabBackgroundColorString = cursor.getString(columnIndexOfTabBackgroundColorString);
                        }
                        _tmpEntity.tabBackgroundColorString = _tmpTabBackgroundColorString;
                        final String _tmpTabSelectedBackgroundColorString;
                        if (cursor.isNull(columnIndexOfTabSelectedBackgroundColorString)) {
                            _tmpTabSelectedBackgroundColorString = null;
                        } else {
                            _tmpTabSelectedBackgroundColorString = cursor.getString(columnIndexOfTabSelectedBackgroundColorString);
                        }
                        _tmpEntity.tabSelectedBackgroundColorString = _tmpTabSelectedBackgroundColorString;
                        final String _tmpTabTextColorString;
                        if (cursor.isNull(columnIndexOfTabTextColorString)) {
                            _tmpTabTextColorString = null;
                        } else {
                            _tmpTabTextColorString = cursor.getString(columnIndexOfTabTextColorString);
                        }
                        _tmpEntity.tabTextColorString = _tmpTabTextColorString;
                        final String _tmpTabSelectedTextColorString;
                        if (cursor.isNull(columnIndexOfTabSelectedTextColorString)) {
                            _tmpTabSelectedTextColorString = null;
                        } else {
                            _tmpTabSelectedTextColorString = cursor.getString(columnIndexOfTabSelectedTextColorString);
                        }
                        _tmpEntity.tabSelectedTextColorString = _tmpTabSelectedTextColorString;
                        // domain was added by MIGRATION_2_3; rows written before that migration
                        // hold NULL here and map to a null domain.
                        final String _tmpDomain;
                        if (cursor.isNull(columnIndexOfDomain)) {
                            _tmpDomain = null;
                        } else {
                            _tmpDomain = cursor.getString(columnIndexOfDomain);
                        }
                        _tmpEntity.domain = _tmpDomain;
                        _result = _tmpEntity;
                    } else {
                        _result = null;
                    }
                    // An empty table is an error, not a null result: the exception message is
                    // built from stmt.getSql(). For example, after deleteAll the next run of call()
                    // throws until a row is inserted again.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + stmt.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in the finally frees the cursor on every path: after a successful
                    // mapping, after a failed column lookup, and after the empty-result exception.
                    cursor.close();
                }
            }
            // stmt.release() runs when the callable is finalized, so the shared statement lives as long
            // as the callable, not as long as a single query.
            @Override
			public void finalize() {
                stmt.release();
            }
        });
    }
    
}
