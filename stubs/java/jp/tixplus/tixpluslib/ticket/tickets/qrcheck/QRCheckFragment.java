/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.tickets.qrcheck.QRCheckFragment (the library is not served): a page of the
 * ticket pager listing the user's QR checks.
 */
package jp.tixplus.tixpluslib.ticket.tickets.qrcheck;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import jp.tixplus.tixpluslib.ticket.TicketListFragment;

public class QRCheckFragment extends TicketListFragment {

    /** Observer of the QR checks: shows the new list. */
    public static void onQrChecksChanged(QRCheckFragment fragment, List list) {
        fragment.setItems(list);
    }

    public static void configureTab(TabLayout.Tab tab, int position) {
        numberTab(tab, position);
    }
}
