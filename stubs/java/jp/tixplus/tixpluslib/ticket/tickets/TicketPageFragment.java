/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.tickets.TicketPageFragment (the library is not served): a page of the
 * ticket pager listing the user's tickets.
 */
package jp.tixplus.tixpluslib.ticket.tickets;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import jp.tixplus.tixpluslib.ticket.TicketListFragment;

public class TicketPageFragment extends TicketListFragment {

    /** Observer of the tickets: shows the new list. */
    public static void onTicketsChanged(TicketPageFragment fragment, List list) {
        fragment.setItems(list);
    }

    public static void configureTab(TabLayout.Tab tab, int position) {
        numberTab(tab, position);
    }
}
