/*
 * Checks that the application class named in the manifest, once Robolectric has created it, sets
 * up process-wide state: the static instance, the default time zone, the Room database and a
 * version client. A local ApiServer is started once for the class, and its base URL is published
 * through the system property fanpla.api.base so that the application's version client reaches it.
 * The property is cleared again afterwards. The second test writes a version 1 database file by
 * hand and then opens it through the application's helper to exercise the upgrade path.
 */
package jp.co.jalmevel.emtgapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.TimeZone;

import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ApiServer;

/** The real application, named in the manifest, starting under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class EMTGApplicationTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start(0);
        // The property is set in class setup, so it is already in place when Robolectric creates
        // the application for each test method.
        System.setProperty("fanpla.api.base", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clearing the property keeps later classes in the same JVM from resolving to a server
        // that has stopped.
        System.clearProperty("fanpla.api.base");
    }

    @Test
    public void onCreateSetsTokyoTimeOpensDatabaseAndBuildsVersionClient() {
        // The cast holds only while the manifest names EMTGApplication, since Robolectric
        // instantiates that class.
        EMTGApplication app = (EMTGApplication) RuntimeEnvironment.getApplication();
        assertSame(app, EMTGApplication.instance);
        assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());

        // Opening the writable database is what makes Room create the file or run its migrations,
        // so the version read below reflects the schema after that step.
        SupportSQLiteDatabase db = EMTGApplication.database.getOpenHelper().getWritableDatabase();
        assertEquals("fanclub.db", EMTGApplication.database.getOpenHelper().getDatabaseName());
        assertEquals(3, db.getVersion());

        // The version client answers from the stand-in server that the base URL setting names.
        VersionResponse response = app.versionRepo.fetchVersion().blockingFirst();
        // blockingFirst waits for the first emission, so the status is asserted against the
        // server's actual reply and not against a pending stream.
        assertEquals("0", response.getAppVersion().getStatus());
    }

    @Test
    public void olderDatabaseIsMigratedToVersionThreeKeepingItsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // getDatabasePath gives the location the helper opens for the name fanclub.db, so the file
        // built here is the one it finds; mkdirs creates the databases directory if it does not
        // exist yet.
        File file = context.getDatabasePath("fanclub.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old table lacks the domain and fc_text_color_string columns that the query below
        // selects, so those columns exist afterwards only if the migration added them.
        old.execSQL("CREATE TABLE `DisplayedArtistInfoEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, "
                + "`app_id` TEXT, `service_id` TEXT, `site_id` TEXT, `artist_id` TEXT, `service_code` TEXT, "
                + "`project_code` TEXT, `should_show_ticket` INTEGER NOT NULL, `fc_url` TEXT, `tutorial_url` TEXT, "
                + "`my_page_url` TEXT, `logo_url` TEXT, `notice_url` TEXT, `privacy_url` TEXT, `terms_url` TEXT, "
                + "`faq_url` TEXT, `deals_url` TEXT, `add_home_url` TEXT, `sns_list` TEXT, "
                + "`background_color_string` TEXT, `text_color_string` TEXT, `tab_background_color_string` TEXT, "
                + "`tab_selected_background_color_string` TEXT, `tab_text_color_string` TEXT, "
                + "`tab_selected_text_color_string` TEXT)");
        old.execSQL("CREATE TABLE `DisplayedTutorialEntity` (`app_id` TEXT NOT NULL, PRIMARY KEY(`app_id`))");
        old.execSQL("CREATE TABLE `DisplayedCoachMarkEntity` (`app_id` TEXT NOT NULL, PRIMARY KEY(`app_id`))");
        old.execSQL("CREATE TABLE `WhiteListEntity` (`app_id` TEXT NOT NULL, `white_list` TEXT, PRIMARY KEY(`app_id`))");
        // should_show_ticket is NOT NULL with no default, so the insert must supply it; a count of
        // one afterwards shows that the row survived the upgrade.
        old.execSQL("INSERT INTO DisplayedArtistInfoEntity (name, app_id, should_show_ticket) VALUES (?, ?, 1)",
                new Object[] {"Aoi Sora", "1001"});
        // setVersion writes SQLite's user_version, which Room compares with its own version 3 to
        // choose which migrations to run.
        old.setVersion(1);
        // The file is closed so that the application's helper can open it.
        old.close();

        SupportSQLiteDatabase db = EMTGApplication.database.getOpenHelper().getWritableDatabase();
        assertEquals(3, db.getVersion());
        // Naming the two new columns makes the query itself fail if the migration did not add
        // them.
        try (Cursor c = db.query("SELECT name, domain, fc_text_color_string FROM DisplayedArtistInfoEntity")) {
            c.moveToFirst();
            assertEquals("Aoi Sora", c.getString(0));
            assertEquals(1, c.getCount());
        }
    }
}
