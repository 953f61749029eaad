/*
 * Handles a pick in a blog list's sort panel. A new position updates the adapter, the title, the
 * selected index and the category id, resets paging and asks the presenter for posts. Every click,
 * new or not, then slides the panel up over 400 ms.
 */
package app.content;

import android.view.View;
import android.widget.AdapterView;

public final class SortItemClickListener implements AdapterView.OnItemClickListener {

    // fields
    public final View view;
    public final BlogListFragment owner;

    // constructor
    public SortItemClickListener(BlogListFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != owner.selectedSortIndex) {
            owner.sortAdapter2.selectedIndex = position;
            owner.sortTitleView.setText(owner.sortTitles.get(position));
            owner.selectedSortIndex = position;
            owner.resetPageIndex();
            // Position 0 is "all" and clears the filter; position p maps to sortCategories[p - 1],
            // so 3 picks the third category.
            owner.snsUid = (position > 0) ? owner.sortCategories.get(position - 1).id : "";
            owner.presenter.loadBlog(owner.buildRequestUrl(), owner.loopData, owner.snsUid, owner.getPageNumberText(), owner.refreshing);
            owner.sortTitleView.invalidate();
            owner.sortAdapter2.notifyDataSetChanged();
        }
        this.view.animate()
            .translationY(-(this.view.getMeasuredHeight()))
            .setDuration(400L)
            .start();
    }
}
