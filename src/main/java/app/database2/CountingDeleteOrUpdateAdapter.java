/*
 * Runs one shared Room statement for a single entity: the subclass binds the entity's values into
 * it, and handle executes it and returns the number of rows changed.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class CountingDeleteOrUpdateAdapter<T> extends SharedSQLiteStatement {

    public CountingDeleteOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    public final int handle(T entity) {
        SupportSQLiteStatement statement = this.acquire();

        int result;
        try {
            this.bind(statement, entity);
            result = statement.executeUpdateDelete();
        } finally {
            // Released even when bind or execution throws, so the shared statement is never left
            // acquired.
            this.release(statement);
        }

        return result;
    }
}
