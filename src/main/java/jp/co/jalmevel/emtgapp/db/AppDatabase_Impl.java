/*
 * Defines the SQLite schema behind AppDatabase and checks it on open, for four tables: displayed
 * artist info, tutorial-seen and coach-mark-seen flags per app id, and a white list per app id.
 * The schema version is 3. Room's open helper calls the delegate's hooks in a fixed order: create
 * or migrate, validate the schema against the expected TableInfo, then onOpen. onOpen records the
 * database and starts change tracking. Each DAO getter lazily builds one implementation per
 * database instance, guarded by this object's lock. clearAllTables wipes all four tables in one
 * transaction and then compacts the file.
 */
package jp.co.jalmevel.emtgapp.db;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.DisplayedArtistInfoDao;
import app.database.DisplayedArtistInfoDaoImpl;
import app.database.DisplayedCoachMarkDao;
import app.database.DisplayedCoachMarkDaoImpl;
import app.database.DisplayedTutorialDao;
import app.database.DisplayedTutorialDaoImpl;
import app.database.WhiteListDao;
import app.database.WhiteListDaoImpl;

/**
 * Room instantiates this class in place of the abstract AppDatabase, so every DAO handed to
 * callers comes from the lazy getters below.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in artistInfoDao() sees a fully built instance
   * published by another thread; the same holds for the three fields below.
   */
  public volatile DisplayedArtistInfoDaoImpl artistInfoDao;

  public volatile DisplayedCoachMarkDaoImpl coachMarkDao;

  public volatile DisplayedTutorialDaoImpl tutorialDao;

  public volatile WhiteListDaoImpl whiteListDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to the Delegate is the schema version. The two strings after the delegate are
    // the identity hash and legacy hash that Room checks against room_master_table to detect a
    // schema changed without a migration.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during a destructive migration; IF EXISTS lets it succeed on a file where some of
        // the tables were never created.
        _db.execSQL("DROP TABLE IF EXISTS `DisplayedArtistInfoEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DisplayedTutorialEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `DisplayedCoachMarkEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `WhiteListEntity`");
        // Callbacks are told only after all four tables are gone, so an onDestructiveMigration
        // hook sees an empty schema; a null callback list skips notification entirely.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        // Room calls this after createAllTables on a brand-new file, so callbacks can already
        // insert seed rows into the tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker and the user callbacks run, because both reach
        // the database through it.
        mDatabase = _db;
        // Starting the invalidation tracker before the onOpen callbacks means writes made inside
        // those callbacks are already observed.
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // id is an AUTOINCREMENT key that may be null on insert, so SQLite assigns it.
        // should_show_ticket is the only NOT NULL column, which is why it is stored as INTEGER
        // with a required value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayedArtistInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `app_id` TEXT, `service_id` TEXT, `site_id` TEXT, `artist_id` TEXT, `service_code` TEXT, `project_code` TEXT, `should_show_ticket` INTEGER NOT NULL, `fc_url` TEXT, `tutorial_url` TEXT, `my_page_url` TEXT, `logo_url` TEXT, `notice_url` TEXT, `privacy_url` TEXT, `terms_url` TEXT, `faq_url` TEXT, `deals_url` TEXT, `add_home_url` TEXT, `sns_list` TEXT, `background_color_string` TEXT, `text_color_string` TEXT, `fc_background_color_string` TEXT, `fc_text_color_string` TEXT, `tab_background_color_string` TEXT, `tab_selected_background_color_string` TEXT, `tab_text_color_string` TEXT, `tab_selected_text_color_string` TEXT, `domain` TEXT)");
        // The tutorial table holds only app_id as its key, so an app id being present is the whole
        // record; inserting the same app id twice collides on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayedTutorialEntity` (`app_id` TEXT NOT NULL, PRIMARY KEY(`app_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayedCoachMarkEntity` (`app_id` TEXT NOT NULL, PRIMARY KEY(`app_id`))");
        // White-list rows are keyed by app_id with one nullable text column, giving at most one
        // white list per app id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `WhiteListEntity` (`app_id` TEXT NOT NULL, `white_list` TEXT, PRIMARY KEY(`app_id`))");
        // room_master_table stores the identity hash written on the next line; Room reads it on
        // later opens to confirm the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e96ef6d1a0ef968903025cdbbd9384ff')");
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Before any migration step, Room removes its full-text-search sync triggers so that
        // altering tables does not fire them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each expected column is built as (name, type, notNull, primary-key position, default,
        // origin), and the whole set must equal what TableInfo.read finds in the file. For
        // example, the 29 columns here must match the 29 declared in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDisplayedArtistInfoEntity = new HashMap<String, TableInfo.Column>(29);
        // Position 1 marks id as the first primary-key column. notNull is false because the CREATE
        // statement declares INTEGER PRIMARY KEY without NOT NULL.
        _columnsDisplayedArtistInfoEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsDisplayedArtistInfoEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("service_id", new TableInfo.Column("service_id", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("site_id", new TableInfo.Column("site_id", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("artist_id", new TableInfo.Column("artist_id", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("service_code", new TableInfo.Column("service_code", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("project_code", new TableInfo.Column("project_code", "TEXT", false, 0, null, 1));
        // true here mirrors INTEGER NOT NULL in the CREATE statement. A file where
        // should_show_ticket was nullable would make the comparison below fail.
        _columnsDisplayedArtistInfoEntity.put("should_show_ticket", new TableInfo.Column("should_show_ticket", "INTEGER", true, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("fc_url", new TableInfo.Column("fc_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("tutorial_url", new TableInfo.Column("tutorial_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("my_page_url", new TableInfo.Column("my_page_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("notice_url", new TableInfo.Column("notice_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("privacy_url", new TableInfo.Column("privacy_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("terms_url", new TableInfo.Column("terms_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("faq_url", new TableInfo.Column("faq_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("deals_url", new TableInfo.Column("deals_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("add_home_url", new TableInfo.Column("add_home_url", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("sns_list", new TableInfo.Column("sns_list", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("background_color_string", new TableInfo.Column("background_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("text_color_string", new TableInfo.Column("text_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("fc_background_color_string", new TableInfo.Column("fc_background_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("fc_text_color_string", new TableInfo.Column("fc_text_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("tab_background_color_string", new TableInfo.Column("tab_background_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("tab_selected_background_color_string", new TableInfo.Column("tab_selected_background_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("tab_text_color_string", new TableInfo.Column("tab_text_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("tab_selected_text_color_string", new TableInfo.Column("tab_selected_text_color_string", "TEXT", false, 0, null, 1));
        _columnsDisplayedArtistInfoEntity.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayedArtistInfoEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayedArtistInfoEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayedArtistInfoEntity = new TableInfo("DisplayedArtistInfoEntity", _columnsDisplayedArtistInfoEntity, _foreignKeysDisplayedArtistInfoEntity, _indicesDisplayedArtistInfoEntity);
        // TableInfo.read inspects the table actually present in the opened file, which after a
        // migration reflects whatever the migration produced.
        final TableInfo _existingDisplayedArtistInfoEntity = TableInfo.read(_db, "DisplayedArtistInfoEntity");
        // The first mismatch returns a failed result with the expected and found schemas, and Room
        // then refuses to open the database. Tables checked later are not examined once one fails.
        if (! _infoDisplayedArtistInfoEntity.equals(_existingDisplayedArtistInfoEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayedArtistInfoEntity(jp.co.jalmevel.emtgapp.db.DisplayedArtistInfoEntity).\n"
                  + " Expected:\n" + _infoDisplayedArtistInfoEntity + "\n"
                  + " Found:\n" + _existingDisplayedArtistInfoEntity);
        }
        // Unlike the artist table's id, app_id here is both primary key position 1 and notNull
        // true, matching TEXT NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsDisplayedTutorialEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsDisplayedTutorialEntity.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayedTutorialEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayedTutorialEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayedTutorialEntity = new TableInfo("DisplayedTutorialEntity", _columnsDisplayedTutorialEntity, _foreignKeysDisplayedTutorialEntity, _indicesDisplayedTutorialEntity);
        final TableInfo _existingDisplayedTutorialEntity = TableInfo.read(_db, "DisplayedTutorialEntity");
        if (! _infoDisplayedTutorialEntity.equals(_existingDisplayedTutorialEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayedTutorialEntity(jp.co.jalmevel.emtgapp.db.DisplayedTutorialEntity).\n"
                  + " Expected:\n" + _infoDisplayedTutorialEntity + "\n"
                  + " Found:\n" + _existingDisplayedTutorialEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsDisplayedCoachMarkEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsDisplayedCoachMarkEntity.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayedCoachMarkEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayedCoachMarkEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayedCoachMarkEntity = new TableInfo("DisplayedCoachMarkEntity", _columnsDisplayedCoachMarkEntity, _foreignKeysDisplayedCoachMarkEntity, _indicesDisplayedCoachMarkEntity);
        final TableInfo _existingDisplayedCoachMarkEntity = TableInfo.read(_db, "DisplayedCoachMarkEntity");
        if (! _infoDisplayedCoachMarkEntity.equals(_existingDisplayedCoachMarkEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayedCoachMarkEntity(jp.co.jalmevel.emtgapp.db.DisplayedCoachMarkEntity).\n"
                  + " Expected:\n" + _infoDisplayedCoachMarkEntity + "\n"
                  + " Found:\n" + _existingDisplayedCoachMarkEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsWhiteListEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsWhiteListEntity.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, 1));
        _columnsWhiteListEntity.put("white_list", new TableInfo.Column("white_list", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWhiteListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWhiteListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWhiteListEntity = new TableInfo("WhiteListEntity", _columnsWhiteListEntity, _foreignKeysWhiteListEntity, _indicesWhiteListEntity);
        final TableInfo _existingWhiteListEntity = TableInfo.read(_db, "WhiteListEntity");
        if (! _infoWhiteListEntity.equals(_existingWhiteListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WhiteListEntity(jp.co.jalmevel.emtgapp.db.WhiteListEntity).\n"
                  + " Expected:\n" + _infoWhiteListEntity + "\n"
                  + " Found:\n" + _existingWhiteListEntity);
        }
        // Reached only when all four tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e96ef6d1a0ef968903025cdbbd9384ff", "4d3db574f269b2c1547f6164b0d4a8e1");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The configuration's context must be present before the helper can be built, so a missing
    // context fails fast with IllegalArgumentException instead of failing later inside SQLite.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The builder's open-helper factory makes the helper; the default one keeps the file in the
    // normal database directory rather than the no-backup one.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openHelper).build());
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so the tracker
    // watches only the four named tables directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DisplayedArtistInfoEntity","DisplayedTutorialEntity","DisplayedCoachMarkEntity","WhiteListEntity");
  }

  @Override
  public final void clearAllTables() {
    // Deleting all rows and vacuuming can block, so calling this on the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs run in one transaction, so a failure part way leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DisplayedArtistInfoEntity`");
      _db.execSQL("DELETE FROM `DisplayedTutorialEntity`");
      _db.execSQL("DELETE FROM `DisplayedCoachMarkEntity`");
      _db.execSQL("DELETE FROM `WhiteListEntity`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran; an exception from a DELETE
      // rolls all the deletes back, but the cleanup steps below still run.
      super.endTransaction();
      // A FULL write-ahead-log checkpoint moves logged pages into the main file before VACUUM
      // rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; when the caller holds an outer transaction,
      // endTransaction above leaves it open and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to an empty list, meaning none of them needs a type converter supplied through
    // the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DisplayedArtistInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DisplayedTutorialDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(DisplayedCoachMarkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WhiteListDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final DisplayedArtistInfoDao artistInfoDao() {
    // The fast path reads the volatile field without locking; the same pattern repeats in the
    // other three DAO getters.
    if (artistInfoDao != null) {
      return artistInfoDao;
    } else {
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each creating
        // a DAO instance, so each getter returns one instance for the life of the database.
        if(artistInfoDao == null) {
          artistInfoDao = new DisplayedArtistInfoDaoImpl(this);
        }
        return artistInfoDao;
      }
    }
  }

  @Override
  public final DisplayedTutorialDao tutorialDao() {
    if (tutorialDao != null) {
      return tutorialDao;
    } else {
      synchronized(this) {
        if(tutorialDao == null) {
          tutorialDao = new DisplayedTutorialDaoImpl(this);
        }
        return tutorialDao;
      }
    }
  }

  @Override
  public final DisplayedCoachMarkDao coachMarkDao() {
    if (coachMarkDao != null) {
      return coachMarkDao;
    } else {
      synchronized(this) {
        if(coachMarkDao == null) {
          coachMarkDao = new DisplayedCoachMarkDaoImpl(this);
        }
        return coachMarkDao;
      }
    }
  }

  @Override
  public final WhiteListDao whiteListDao() {
    if (whiteListDao != null) {
      return whiteListDao;
    } else {
      synchronized(this) {
        if(whiteListDao == null) {
          whiteListDao = new WhiteListDaoImpl(this);
        }
        return whiteListDao;
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list means no automatic migrations are declared; upgrading from an older schema
    // version relies on migrations supplied in the configuration or on destructive migration.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No automatic-migration spec classes are required, which matches the empty list returned by
    // getAutoMigrations.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }
}
