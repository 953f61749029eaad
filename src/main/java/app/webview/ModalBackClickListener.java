/*
 * Close and header click handler for the redirect web screen; every type code ends in a back press
 * on the hosting activity.
 */
package app.webview;

import android.view.View;

public final class ModalBackClickListener implements View.OnClickListener {
    public final int type;
    public final RedirectWebFragment owner;

    public ModalBackClickListener(RedirectWebFragment fragment, int type) {
        this.type = type;
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0: {
                RedirectWebFragment fragment = owner;
                // getActivity() is dereferenced without a check, so the click must only arrive
                // while the fragment is attached.
                fragment.getActivity().onBackPressed();
                return;
            }
            default: {
                RedirectWebFragment fragment = owner;
                fragment.getActivity().onBackPressed();
                return;
            }
        }
    }
}
