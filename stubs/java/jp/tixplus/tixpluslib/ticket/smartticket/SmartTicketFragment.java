/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.smartticket.SmartTicketFragment (the
 * library is not served): lists the smart tickets; its login button opens the library's login page,
 * its "not now" button hides the login prompt.
 */
package jp.tixplus.tixpluslib.ticket.smartticket;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import jp.tixplus.tixpluslib.helper.TixplusHelper;
import jp.tixplus.tixpluslib.ticket.TicketListFragment;

public class SmartTicketFragment extends TicketListFragment {

    public TixplusHelper loginHelper;

    /** Observer of the smart tickets: shows the new list. */
    public static void onTicketsChanged(SmartTicketFragment fragment, List list) {
        fragment.setItems(list);
    }

    /** The user goes on without logging in: the prompt the button sits in is hidden. */
    public static void onNotLoginClick(SmartTicketFragment fragment, View v) {
        View prompt = v.getParent() instanceof View ? (View) v.getParent() : v;
        prompt.setVisibility(View.GONE);
    }

    /** Opens the login page of the current project in the list's place. */
    public static void onLoginClick(SmartTicketFragment fragment, View v) {
        if (fragment.listView == null) {
            return;
        }
        if (fragment.loginHelper == null) {
            fragment.loginHelper = new TixplusHelper(fragment.getChildFragmentManager(), fragment.getContext());
        }
        ViewGroup container = fragment.listView;
        container.removeAllViews();
        fragment.loginHelper.openWebView(container, null, "myapp:///ticketsdk/ipass_login/" + TixplusHelper.projectCode,
                1.0f, new Point(0, 0), "", "ja", "", TixplusHelper.projectCode);
    }
}
