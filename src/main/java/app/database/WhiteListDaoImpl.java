/*
 * Writes white-list rows and reads them back through Room, either the row for one app id or every
 * row. insert binds one entity inside a transaction. Both reads acquire a pooled query when called
 * and return a Single that reruns it on each subscription. Each row carries its white list as the
 * stored JSON text, which WhiteListEntity.getWhiteList parses only when asked.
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

public final class WhiteListDaoImpl implements WhiteListDao {
    
    public final RoomDatabase database;
    public final WhiteListInsertAdapter insertAdapter;
    
    public WhiteListDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        insertAdapter = new WhiteListInsertAdapter(database);
    }

    @Override
    public void insert(final WhiteListEntity entity) {
        // Checks Room's blocking-call rule before opening the transaction the insert runs in; if
        // the insert throws, the transaction rolls back.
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
    public Single<List<WhiteListEntity>> observeByAppId(final String appId) {
        // LIMIT 1 means the returned list holds at most one entity, even if more than one row
        // matches.
        final String sql = "SELECT * FROM WhiteListEntity WHERE app_id = ?  LIMIT 1";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 1);
        // A null appId binds NULL; since app_id = NULL never holds in SQL, that Single succeeds
        // with an empty list.
        if (appId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, appId);
        }
        return RxRoom.createSingle(new Callable<List<WhiteListEntity>>() {
            
            @Override
            public List<WhiteListEntity> call() throws Exception {
                final Cursor cursor = database.query(stmt, null);
                try {
                    final int columnIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
                    // Indexes are looked up by name once per run, before the loop, and reused for
                    // every row.
                    final int columnIndexOfWhiteList = CursorUtil.getColumnIndexOrThrow(cursor, "white_list");
                    // The list is sized from the cursor's row count up front; an empty result
                    // gives an empty list rather than an error.
                    final List<WhiteListEntity> _result = new ArrayList<WhiteListEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final WhiteListEntity _item;
                        _item = new WhiteListEntity();
                        final String _tmpAppId;
                        if (cursor.isNull(columnIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = cursor.getString(columnIndexOfAppId);
                        }
                        _item.appId = _tmpAppId;
                        final String _tmpWhiteList;
                        if (cursor.isNull(columnIndexOfWhiteList)) {
                            _tmpWhiteList = null;
                        } else {
                            // The white list is copied as stored text. A malformed JSON value only
                            // shows up later, when getWhiteList returns an empty list for it.
                            _tmpWhiteList = cursor.getString(columnIndexOfWhiteList);
                        }
                        _item.whiteList = _tmpWhiteList;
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

    @Override
    public Single<List<WhiteListEntity>> observeAll() {
        // No WHERE, LIMIT or ORDER BY: every row comes back as one entity each, and this code sets
        // no order.
        final String sql = "SELECT * FROM WhiteListEntity";
        // Zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 0);
        return RxRoom.createSingle(new Callable<List<WhiteListEntity>>() {
            
            @Override
            public List<WhiteListEntity> call() throws Exception {
                final Cursor cursor = database.query(stmt, null);
                try {
                    final int columnIndexOfAppId = CursorUtil.getColumnIndexOrThrow(cursor, "app_id");
                    final int columnIndexOfWhiteList = CursorUtil.getColumnIndexOrThrow(cursor, "white_list");
                    final List<WhiteListEntity> _result = new ArrayList<WhiteListEntity>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final WhiteListEntity _item;
                        _item = new WhiteListEntity();
                        final String _tmpAppId;
                        if (cursor.isNull(columnIndexOfAppId)) {
                            _tmpAppId = null;
                        } else {
                            _tmpAppId = cursor.getString(columnIndexOfAppId);
                        }
                        _item.appId = _tmpAppId;
                        final String _tmpWhiteList;
                        if (cursor.isNull(columnIndexOfWhiteList)) {
                            _tmpWhiteList = null;
                        } else {
                            _tmpWhiteList = cursor.getString(columnIndexOfWhiteList);
                        }
                        _item.whiteList = _tmpWhiteList;
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in the finally frees the cursor even when a column lookup throws.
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
