/*
 * Records which tutorials were shown, by app id, and looks them up through Room. insert writes one
 * entity in its own transaction. observeByAppId binds the app id into a pooled query as soon as it
 * is called. Every subscription to the returned Single reruns the query and maps its rows into a
 * new list.
 */
package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;

public final class DisplayedTutorialDaoImpl implements DisplayedTutorialDao {
    
    public final RoomDatabase database;
    public final DisplayedTutorialInsertAdapter insertAdapter;
    
    public DisplayedTutorialDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        insertAdapter = new DisplayedTutorialInsertAdapter(database);
    }

    @Override
    public void insert(final DisplayedTutorialEntity entity) {
        // Fails fast inside a suspending transaction, before beginTransaction, so nothing needs
        // ending on that path.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            // If the success mark above was not reached, ending here rolls back the insert and the
            // exception reaches the caller.
            database.endTransaction();
        }
    }

    @Override
    public Single<List<DisplayedTutorialEntity>> observeByAppId(final String appId) {
        // LIMIT 1 means at most one row comes back, so the list has size 0 or 1.
        final String sql = "SELECT * FROM DisplayedTutorialEntity WHERE app_id = ?  LIMIT 1";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        // Binding NULL makes the WHERE clause compare app_id = NULL, which matches no row, so the
        // Single emits an empty list.
        if (appId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, appId);
        }
        return RxRoom.createSingle(new Callable<List<DisplayedTutorialEntity>>() {
            
            @Override
            public List<DisplayedTutorialEntity> call() throws Exception {
                final Cursor cursor = database.query(stmt, null);
                try {
                    final int columnIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
                    // An absent row yields an empty list and success, not an error.
                    final List<DisplayedTutorialEntity> _result = new ArrayList<DisplayedTutorialEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final DisplayedTutorialEntity _item;
                        _item = new DisplayedTutorialEntity();
                        final String _tmpAppId;
                        if (cursor.isNull(columnIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = cursor.getString(columnIndexOfAppId);
                        }
                        _item.appId = _tmpAppId;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The finally closes the cursor on every path out of call().
                    cursor.close();
                }
            }
            @Override
			public void finalize() {
                stmt.release();
            }
        });
    }
    
}
