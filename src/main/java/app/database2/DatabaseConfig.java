/*
 * Holds the settings for opening a Room database: context, file name, open-helper callback and
 * factory, migrations, schema version and the two executors. The constructor fixes fallbackEnabled
 * to false and both list fields to empty. isMigrationRequired decides from the stored flags
 * whether a version change must go through a migration.
 */
package app.database2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class DatabaseConfig {
    public final SupportSQLiteOpenHelper.Callback callback;
    public final Context context;
    public final String name;
    public final List<Migration> migrations;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean fallbackEnabled;
    public final boolean requireMigration;
    public final boolean allowDestructiveOnDowngrade;
    public final int version;
    public final List<Object> typeConverters;
    public final List<AutoMigrationSpec> autoMigrations;
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;

    @SuppressLint("LambdaLast")
    public DatabaseConfig(Context context, String name, SupportSQLiteOpenHelper.Callback callback,
            SupportSQLiteOpenHelper.Factory openHelperFactory, List migrations, int version, Executor queryExecutor,
            Executor transactionExecutor, boolean requireMigration, boolean allowDestructiveOnDowngrade) {
        this.callback = callback;
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.migrations = migrations;
        this.version = version;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.fallbackEnabled = false;
        this.requireMigration = requireMigration;
        this.allowDestructiveOnDowngrade = allowDestructiveOnDowngrade;
        // Collections.emptyList is immutable, so adding a converter or an auto-migration throws
        // UnsupportedOperationException.
        this.typeConverters = Collections.emptyList();
        this.autoMigrations = Collections.emptyList();
    }

    /**
     * This parses as (version > newVersion && allowDestructiveOnDowngrade) ? false :
     * requireMigration; for example, going from 5 to 4 with destructive downgrade allowed gives
     * false, while going from 4 to 5 returns requireMigration.
     */
    public final boolean isMigrationRequired(int version, int newVersion) {
        return version > newVersion && this.allowDestructiveOnDowngrade ? false : this.requireMigration;
    }
}
