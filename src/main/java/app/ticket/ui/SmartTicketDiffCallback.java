/*
 * Supplies RecyclerView's DiffUtil with one comparison for smart-ticket rows, shared through the
 * single instance built in the static initializer.
 */
package app.ticket.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.ticket.util.SmartTicketItemComparator;

import jp.tixplus.tixpluslib.ticket.smartticket.SmartTicketViewItem;

public final class SmartTicketDiffCallback extends DiffUtil.ItemCallback<SmartTicketViewItem> {

    public static final SmartTicketDiffCallback instance;
    static {
        instance = new SmartTicketDiffCallback();
    }

    @Override
    public boolean areItemsTheSame(SmartTicketViewItem oldItem, SmartTicketViewItem newItem) {
        return SmartTicketItemComparator.isSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(SmartTicketViewItem oldItem, SmartTicketViewItem newItem) {
        // This uses the same comparator as areItemsTheSame, so any pair judged to be the same item
        // is also judged unchanged, and DiffUtil reports no content change for it.
        return SmartTicketItemComparator.isSame(oldItem, newItem);
    }

}
