package app.database;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import l8.w_2;

import app.database2.p;
import app.database2.r_2;
import app.database2.s_2;
import v0.b_2;

public final class WhiteListDaoImpl implements WhiteListDao {
    
    public final p database;
    public final WhiteListInsertAdapter insertAdapter;
    
    public WhiteListDaoImpl(final p database) {
        super();
        this.database = database;
        insertAdapter = new WhiteListInsertAdapter(database);
    }

    @Override
    public void insert(final WhiteListEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.e(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public w_2<List<WhiteListEntity>> observeByAppId(final String appId) {
        // LIMIT 1 keeps the list to at most one entity even if several rows share the app id. No
        // match gives an empty list.
        final String sql = "SELECT * FROM WhiteListEntity WHERE app_id = ?  LIMIT 1";
        // The 1 is the placeholder count. appId is bound once here, before any run of call(), so
        // every run reuses it.
        final r_2 stmt = r_2.n(sql, 1);
        if (appId == null) {
            stmt.t(1);
        } else {
            stmt.k(1, appId);
        }
        return s_2.a(new Callable<List<WhiteListEntity>>() {
            
            @Override
            public List<WhiteListEntity> call() throws Exception {
                final Cursor cursor = database.query(stmt, null);
                try {
                    final int columnIndexOfAppId = b_2.a(cursor, "app_id");
                    // white_list is copied as stored text; turning it into a list is left to
                    // WhiteListEntity.getWhiteList.
                    final int columnIndexOfWhiteList = b_2.a(cursor, "white_list");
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
                    cursor.close();
                }
            }
            @Override
			public void finalize() {
                stmt.r();
            }
        });
    }

    @Override
    public w_2<List<WhiteListEntity>> observeAll() {
        // There is no WHERE or LIMIT, so the list grows with the table: e.g. three stored app ids
        // give three entities, and an empty table gives an empty list.
        final String sql = "SELECT * FROM WhiteListEntity";
        // The 0 matches the zero placeholders; the statement is built once and reused by every run
        // of call().
        final r_2 stmt = r_2.n(sql, 0);
        return s_2.a(new Callable<List<WhiteListEntity>>() {
            
            @Override
            public List<WhiteListEntity> call() throws Exception {
                final Cursor cursor = database.query(stmt, null);
                try {
                    final int columnIndexOfAppId = b_2.a(cursor, "app_id");
                    final int columnIndexOfWhiteList = b_2.a(cursor, "white_list");
                    // The capacity comes from getCount(), so it matches the full row count.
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
                    cursor.close();
                }
            }
            @Override
			public void finalize() {
                stmt.r();
            }
        });
    }
    
}
