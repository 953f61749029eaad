package app.callback;

import android.view.View;

/**
 * Taps a list adapter reports to its screen (FeedAdapter.listener). Every method is optional.
 */
public interface ClickListener {

    /**
     * A row or menu entry was tapped. The value is the id the adapter gave the row: the 1-based
     * item position in the lists, the item id in the menu.
     */
    default void onItemClick(int position) {
    }

    /**
     * A fixed action was tapped (the menu's ids above 200).
     */
    default void onActionClick(int action) {
    }

    /**
     * A view inside a row was tapped.
     */
    default void onItemClick(View view, int position) {
    }
}
