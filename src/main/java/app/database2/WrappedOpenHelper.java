/*
 * Wraps another SupportSQLiteOpenHelper: the name and write-ahead settings go to delegate, close
 * goes to the wrapped database, and getDelegate hands the inner helper to Room. BoundStatement
 * carries the SQL text and argument list that CallbackDispatcher.apply compiles and binds.
 */
package app.database2;

import androidx.room.DelegatingOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public final class WrappedOpenHelper implements SupportSQLiteOpenHelper, DelegatingOpenHelper {

    public SupportSQLiteOpenHelper delegate;
    public WrappedOpenHelper.WrappedDatabase database;

    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        Objects.requireNonNull(this.database);
        throw null;
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        // Readable and writable requests share one path, so both return the same database.
        return getWritableDatabase();
    }

    @Override
    public final SupportSQLiteOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public final void close() {
        try {
            this.database.close();
        } catch (IOException e) {
            // sneakyThrow always throws, so this throw is never reached, and the IOException
            // passes out without close() declaring it.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public abstract static class WrappedDatabase implements SupportSQLiteDatabase {

        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    public abstract static class BoundStatement implements SupportSQLiteStatement {
        public String sql;
        /**
         * Element i is bound at SQL parameter i + 1; apply binds null, Long, Double, String and
         * byte[] elements.
         */
        public ArrayList<Object> bindArgs;
    }
}
