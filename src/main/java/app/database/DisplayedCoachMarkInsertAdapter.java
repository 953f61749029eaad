/*
 * Binds a DisplayedCoachMarkEntity into an INSERT OR REPLACE that writes only the app_id column.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DisplayedCoachMarkInsertAdapter
extends EntityInsertionAdapter {
    
    public DisplayedCoachMarkInsertAdapter(RoomDatabase database) {
        super(database);
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `DisplayedCoachMarkEntity` (`app_id`) VALUES (?)";
    }
    
    /**
     * The entity's one field goes to placeholder 1: null binds NULL, and any other value binds as
     * text.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        DisplayedCoachMarkEntity entity = (DisplayedCoachMarkEntity) value;
        if (entity.appId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.appId);
        }
    }
    
}
