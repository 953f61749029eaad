/*
 * Holds the version fetcher and the view that CallbackAdapter kind 0 writes version info to.
 */
package app.artist;

import app.ui.PermissionResultListener;
import app.prefs.VersionFetcher;

public final class VersionLoader {

     public static final int DEFAULT_TYPE = 0;
     public VersionFetcher api;
     public PermissionResultListener view;

     public VersionLoader(VersionFetcher api) {
         this.api = api;
     }
}
