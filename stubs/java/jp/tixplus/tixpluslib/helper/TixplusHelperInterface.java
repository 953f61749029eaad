/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.helper.TixplusHelperInterface (the library
 * is not served). Only the two listener types the app implements.
 */
package jp.tixplus.tixpluslib.helper;

public interface TixplusHelperInterface {

    /** Told after each page of the library's web view has finished loading. */
    interface OnLoadInterface {
        void pageLoaded();
    }

    /**
     * Told when a page reports a result, such as the end of the login or SMS step, as a
     * myapp:///ticketsdk/result/... URL whose path names the result (loginFinish, smsFinish).
     */
    interface PluginInterface {
        void onPluginResult(String url);
    }
}
