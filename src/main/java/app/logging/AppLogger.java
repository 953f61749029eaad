/*
 * Singleton logging facade whose seven static aliases all point to the same instance. Each method
 * passes its message and format arguments straight to Timber at a matching level.
 */
package app.logging;

import timber.log.Timber;

/**
 * The app's logger. Callers reach the one instance under several names; every level hands on to Timber.
 */
public final class AppLogger {
    public static final AppLogger INSTANCE = new AppLogger();
    public static final AppLogger instance = INSTANCE;
    public static final AppLogger logger = INSTANCE;
    public static final AppLogger log = INSTANCE;
    public static final AppLogger LOG = INSTANCE;
    public static final AppLogger LOGGER = INSTANCE;
    public static final AppLogger tree = INSTANCE;

    private AppLogger() {
    }

    /**
     * log, d and debug all log at debug level, and error and logError both log at error level.
     * Timber runs message through String.format only when args are given, so in that case a
     * literal % must be doubled.
     */
    public void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public void logError(String message, Object... args) {
        Timber.e(message, args);
    }
}
