/*
 * Writes and looks up displayed coach-mark rows keyed by app id through Room. insert binds one
 * entity inside a transaction. observeByAppId binds the app id into a pooled query when it is
 * called and returns a Single that reruns the query on each subscription, mapping rows into a new
 * list.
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

public final class DisplayedCoachMarkDaoImpl implements DisplayedCoachMarkDao {
    
    public final RoomDatabase database;
    public final DisplayedCoachMarkInsertAdapter insertAdapter;
    
    public DisplayedCoachMarkDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        insertAdapter = new DisplayedCoachMarkInsertAdapter(database);
    }

    @Override
    public void insert(final DisplayedCoachMarkEntity entity) {
        // The Room guard runs first; if the insert then throws, the transaction is ended without
        // the success mark and rolls back.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Single<List<DisplayedCoachMarkEntity>> observeByAppId(final String appId) {
        // LIMIT 1 caps the list at one element, so callers get either an empty list or a list
        // holding one match.
        final String sql = "SELECT * FROM DisplayedCoachMarkEntity WHERE app_id = ?  LIMIT 1";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        // A null appId binds NULL, and app_id = NULL is never true in SQL, so that lookup yields
        // an empty list.
        if (appId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, appId);
        }
        return RxRoom.createSingle(new Callable<List<DisplayedCoachMarkEntity>>() {
            
            @Override
            public List<DisplayedCoachMarkEntity> call() throws Exception {
                // The query runs on the subscribing thread, and the cursor is closed in the
                // finally whether mapping succeeds or throws.
                final Cursor cursor = database.query(stmt, null);
                try {
                    final int columnIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
                    // Unlike the artist-info read, finding no row is not an error: an empty table
                    // or no match returns an empty list.
                    final List<DisplayedCoachMarkEntity> _result = new ArrayList<DisplayedCoachMarkEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final DisplayedCoachMarkEntity _item;
                        _item = new DisplayedCoachMarkEntity();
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
