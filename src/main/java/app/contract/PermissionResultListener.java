package app.contract;

/**
 * The screen a VersionLoader reports the version check to (SplashFragment).
 */
public interface PermissionResultListener {
}
