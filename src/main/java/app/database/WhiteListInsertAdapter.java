/*
 * Binds a WhiteListEntity into an INSERT OR REPLACE on WhiteListEntity, writing the app id and the
 * JSON text as two columns.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WhiteListInsertAdapter
extends EntityInsertionAdapter {
    
    public WhiteListInsertAdapter(RoomDatabase database) {
        super(database);
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `WhiteListEntity` (`app_id`,`white_list`) VALUES (?,?)";
    }
    
    @Override
    public void bind(SupportSQLiteStatement stmt, Object value) {
        WhiteListEntity entity = (WhiteListEntity) value;
        if (entity.appId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, entity.appId);
        }
        // whiteList is stored exactly as held, for example the JSON text set by
        // WhiteListEntity.create; null binds NULL.
        if (entity.whiteList == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, entity.whiteList);
        }
    }
    
}
