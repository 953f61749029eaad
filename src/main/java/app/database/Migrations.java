/*
 * Holds the Room migrations that upgrade DisplayedArtistInfoEntity from schema 1 to 2 and from 2
 * to 3.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations {

    /**
     * Adds two nullable TEXT columns; existing rows get NULL in both.
     */
    public static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(final SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE DisplayedArtistInfoEntity ADD COLUMN fc_background_color_string TEXT");
            db.execSQL("ALTER TABLE DisplayedArtistInfoEntity ADD COLUMN fc_text_color_string TEXT");
        }
    };

    /**
     * Adds domain as nullable TEXT; existing rows read it as NULL.
     */
    public static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(final SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE DisplayedArtistInfoEntity ADD COLUMN domain TEXT");
        }
    };
    
}
