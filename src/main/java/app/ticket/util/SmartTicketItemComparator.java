package app.ticket.util;

import java.util.Objects;

import jp.tixplus.tixpluslib.ticket.smartticket.SmartTicketViewItem;

/**
 * Compares two smart-ticket rows for the list's diff.
 */
public final class SmartTicketItemComparator {

    private SmartTicketItemComparator() {
    }

    public static boolean isSame(SmartTicketViewItem oldItem, SmartTicketViewItem newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
