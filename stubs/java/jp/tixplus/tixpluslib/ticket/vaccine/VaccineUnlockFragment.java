/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.vaccine.VaccineUnlockFragment (the library is not served): a page of the
 * ticket pager listing the user's vaccine records.
 */
package jp.tixplus.tixpluslib.ticket.vaccine;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import jp.tixplus.tixpluslib.ticket.TicketListFragment;

public class VaccineUnlockFragment extends TicketListFragment {

    /** Observer of the vaccine records: shows the new list. */
    public static void onVaccinesChanged(VaccineUnlockFragment fragment, List list) {
        fragment.setItems(list);
    }

    public static void configureTab(TabLayout.Tab tab, int position) {
        numberTab(tab, position);
    }
}
