package app.ui;

/**
 * The screen VersionLoader reports the version check to (the splash, which keeps the result).
 */
public interface PermissionResultListener {
}
