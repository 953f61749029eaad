/*
 * Supplies the statement that deletes every row of DisplayedArtistInfoEntity; deleteAll acquires
 * it, runs it in a transaction and releases it.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DisplayedArtistInfoDeleteAdapter
extends SharedSQLiteStatement {
    
    public DisplayedArtistInfoDeleteAdapter(RoomDatabase database) {
        super(database);
    }
    
    @Override
    public String createQuery() {
        return "DELETE FROM DisplayedArtistInfoEntity";
    }
    
}
