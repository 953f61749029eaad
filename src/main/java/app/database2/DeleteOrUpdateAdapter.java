package app.database2;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class DeleteOrUpdateAdapter<T> extends ToggleFragment {

    public DeleteOrUpdateAdapter(UrlPageFactory database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, T entity);

    /**
     * release runs even when bind or P throws, so each acquire is paired with exactly one release.
     */
    public final void handle(T entity) {
        SupportSQLiteStatement statement = this.acquire();

        try {
            this.bind(statement, entity);
            statement.P();
        } finally {
            this.release(statement);
        }

    }
}
