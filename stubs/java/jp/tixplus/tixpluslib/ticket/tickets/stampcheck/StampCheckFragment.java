/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.tickets.stampcheck.StampCheckFragment (the library is not served): a page of the
 * ticket pager listing the user's stamp checks.
 */
package jp.tixplus.tixpluslib.ticket.tickets.stampcheck;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import jp.tixplus.tixpluslib.ticket.TicketListFragment;

public class StampCheckFragment extends TicketListFragment {

    /** Observer of the stamp checks: shows the new list. */
    public static void onStampChecksChanged(StampCheckFragment fragment, List list) {
        fragment.setItems(list);
    }

    public static void configureTab(TabLayout.Tab tab, int position) {
        numberTab(tab, position);
    }
}
