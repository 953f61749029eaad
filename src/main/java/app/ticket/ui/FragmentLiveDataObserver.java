/*
 * Forwards each LiveData list update to a static handler on one of six fragment types, chosen by
 * the kind fixed at construction. The fragment is cast to the type that kind expects, so a
 * mismatched fragment and kind throw ClassCastException on the first update.
 */
package app.ticket.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.List;

import jp.tixplus.tixpluslib.ticket.smartticket.SmartTicketFragment;
import jp.tixplus.tixpluslib.ticket.smartticket.gatepass.GatePassFragment;
import jp.tixplus.tixpluslib.ticket.tickets.TicketPageFragment;
import jp.tixplus.tixpluslib.ticket.tickets.qrcheck.QRCheckFragment;
import jp.tixplus.tixpluslib.ticket.tickets.stampcheck.StampCheckFragment;
import jp.tixplus.tixpluslib.ticket.vaccine.VaccineUnlockFragment;

//各 Fragment のリスト更新を中継する Observer
public final class FragmentLiveDataObserver implements Observer {

    public final int kind;
    public final Fragment fragment;

    public FragmentLiveDataObserver(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // Kinds 0 to 4 each select one fragment handler. Any other value, negative ones included,
        // falls to the default and is treated as a vaccine-unlock fragment. The payload is cast to
        // a raw List for every kind.
        switch (kind) {
            case 0:
                SmartTicketFragment.onTicketsChanged((SmartTicketFragment) fragment, (List) t);
                return;
            case 1:
                GatePassFragment.onGatePassesChanged((GatePassFragment) fragment, (List) t);
                return;
            case 2:
                TicketPageFragment.onTicketsChanged((TicketPageFragment) fragment, (List) t);
                return;
            case 3:
                QRCheckFragment.onQrChecksChanged((QRCheckFragment) fragment, (List) t);
                return;
            case 4:
                StampCheckFragment.onStampChecksChanged((StampCheckFragment) fragment, (List) t);
                return;
            default:
                VaccineUnlockFragment.onVaccinesChanged((VaccineUnlockFragment) fragment, (List) t);
                return;
        }
    }
}
