package app.database;

public final class Migrations {

    /**
     * ALTER TABLE ADD COLUMN without a default leaves existing rows NULL in these TEXT columns;
     * the reader maps NULL to null fields.
     */
    public static u0.b_2 MIGRATION_1_2 = new u0.b_2(1, 2) {
        @Override
        public void migrate(final w0.a_2 db) {
            db.i("ALTER TABLE DisplayedArtistInfoEntity ADD COLUMN fc_background_color_string TEXT");
            db.i("ALTER TABLE DisplayedArtistInfoEntity ADD COLUMN fc_text_color_string TEXT");
        }
    };

    /**
     * domain is added the same way, so upgraded rows read it as null.
     */
    public static u0.b_2 MIGRATION_2_3 = new u0.b_2(2, 3) {
        @Override
        public void migrate(final w0.a_2 db) {
            db.i("ALTER TABLE DisplayedArtistInfoEntity ADD COLUMN domain TEXT");
        }
    };
    
}
