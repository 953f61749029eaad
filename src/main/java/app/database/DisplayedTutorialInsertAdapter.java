/*
 * Binds a DisplayedTutorialEntity into an INSERT OR REPLACE that writes the app_id column alone.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DisplayedTutorialInsertAdapter
extends EntityInsertionAdapter {
    
    public DisplayedTutorialInsertAdapter(RoomDatabase database) {
        super(database);
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `DisplayedTutorialEntity` (`app_id`) VALUES (?)";
    }
    
    /**
     * Placeholder 1 takes the app id: NULL when the field is null, its text otherwise.
     */
    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        DisplayedTutorialEntity entity = (DisplayedTutorialEntity) value;
        if (entity.appId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.appId);
        }
    }
    
}
