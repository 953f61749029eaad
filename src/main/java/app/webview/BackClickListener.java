/*
 * Click handler for the login screen's toolbar: whether built with type 0 (close button) or any
 * other type (header), it forwards the click to the hosting activity's back handling.
 */
package app.webview;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final int type;
    public final LoginWebFragment owner;

    public BackClickListener(LoginWebFragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                // Skips the back press when the fragment is detached and getActivity() returns
                // null.
                LoginWebFragment fragment = owner;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
            default: {
                LoginWebFragment fragment = owner;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().onBackPressed();
                }
                return;
            }
        }
    }
}
