/*
 * Stand-in for the ticket library's jp.tixplus.tixpluslib.ticket.smartticket.SmartTicketViewItem (the
 * library is not served): one row of the smart-ticket list.
 */
package jp.tixplus.tixpluslib.ticket.smartticket;

import java.util.Objects;

public class SmartTicketViewItem {
    public final String id;
    public final String title;

    public SmartTicketViewItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SmartTicketViewItem)) {
            return false;
        }
        SmartTicketViewItem other = (SmartTicketViewItem) o;
        return Objects.equals(id, other.id) && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }

    @Override
    public String toString() {
        return title;
    }
}
