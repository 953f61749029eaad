/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.smartticket.gatepass.GatePassFragment
 * (the library is not served): lists the user's gate passes.
 */
package jp.tixplus.tixpluslib.ticket.smartticket.gatepass;

import java.util.List;

import jp.tixplus.tixpluslib.ticket.TicketListFragment;

public class GatePassFragment extends TicketListFragment {

    /** Observer of the gate passes: shows the new list. */
    public static void onGatePassesChanged(GatePassFragment fragment, List list) {
        fragment.setItems(list);
    }
}
