/*
 * Sends a click to the smart-ticket fragment's not-logged-in handler when kind is 0, and to its
 * logged-in handler for every other kind.
 */
package app.ticket.ui;

import android.view.View;

import jp.tixplus.tixpluslib.ticket.smartticket.SmartTicketFragment;

public final class SmartTicketClickListener implements View.OnClickListener {
    public final int kind;
    public final SmartTicketFragment fragment;

    public SmartTicketClickListener(SmartTicketFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is passed unchanged, along with the fragment given at construction.
        switch (kind) {
            case 0:
                SmartTicketFragment.onNotLoginClick(fragment, v);
                return;
            default:
                SmartTicketFragment.onLoginClick(fragment, v);
                return;
        }
    }
}
