package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class DeleteOrUpdateAdapter<T> extends SharedSQLiteStatement {

    public DeleteOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * release runs even when bind or executeUpdateDelete throws, so each acquire is paired with
     * exactly one release.
     */
    public final void handle(T entity) {
        SupportSQLiteStatement statement = this.acquire();

        try {
            this.bind(statement, entity);
            statement.executeUpdateDelete();
        } finally {
            this.release(statement);
        }

    }
}
