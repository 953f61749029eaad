/*
 * Web view fragment that, while the inherited pending flag is set, closes its activity on back,
 * dismisses all tracked dialogs on pause and reloads on resume.
 */
package app.webview;

import app.deeplink.DialogHelper;

public class LifecycleWebFragment extends WebViewFragment {
    @Override
    public boolean handleBackPress() {
        if (pending) {
            getActivity().finish();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pending) {
            DialogHelper.shownDialogs.dismissAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pending) {
            reloadPage();
        }
    }
}
