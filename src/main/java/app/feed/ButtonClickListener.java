/*
 * Click handler for the pager controls of a LoopViewPagerFragment: action 0 selects the previous
 * page, 1 selects the next, and any other value smooth-scrolls the current page's list to the top.
 */
package app.feed;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final LoopViewPagerFragment owner;

    public ButtonClickListener(LoopViewPagerFragment fragment, int id) {
        action = id;
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                owner.selectPage(owner.getPreviousPosition());
                break;
            case 1:
                owner.selectPage(owner.getNextPosition());
                break;
            default:
                // Scrolls the current page's list back to the top.
                BaseListFragment currentPage = owner.getCurrentPage();
                // With no current page there is nothing to scroll.
                if (currentPage != null) {
                    currentPage.binding.recyclerView.smoothScrollToPosition(0);
                    break;
                }
                break;
        }
    }
}
