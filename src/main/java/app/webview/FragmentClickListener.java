/*
 * Routes clicks for a TicketWebFragment2 by the action code fixed at construction. Codes 0 and 1
 * finish the hosting activity, each with its own log line, and any other code reloads the
 * fragment's web view.
 */
package app.webview;

import timber.log.Timber;

import android.view.View;

/**
 * Handles the close buttons and the load action of {@link TicketWebFragment2}.
 */
public final class FragmentClickListener implements View.OnClickListener {

  public final int action;
  public final TicketWebFragment2 fragment;

  public FragmentClickListener(TicketWebFragment2 fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0:
        Timber.d("closeButton click!", new Object[0]);
        // getActivity returns null once the fragment is detached, so a late click finishes nothing
        // and does not throw.
        if (fragment.getActivity() != null) {
          fragment.getActivity().finish();
        }
        return;
      case 1:
        Timber.d("closeKnob click!", new Object[0]);
        if (fragment.getActivity() != null) {
          fragment.getActivity().finish();
        }
        return;
      default:
        // Every code other than 0 and 1 reaches this branch, not just one specific value.
        fragment.loadWebView();
        return;
    }
  }
}
