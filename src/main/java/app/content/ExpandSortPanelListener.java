/*
 * Opens a blog list's sort panel: it places the panel one measured height above its spot, makes it
 * visible and animates it down to zero offset over 400 ms.
 */
package app.content;

import android.view.View;

import androidx.annotation.NonNull;

public final class ExpandSortPanelListener implements View.OnClickListener {

    // fields
    public final View view;
    public final BlogListFragment owner;

    // constructor
    public ExpandSortPanelListener(BlogListFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onClick(@NonNull View v) {
        // With no titles there is nothing to pick, so the panel stays closed.
        if (owner.sortTitles.isEmpty()) return;
        final int initialHeight = -view.getMeasuredHeight();
        view.setTranslationY(initialHeight);
        view.setVisibility(View.VISIBLE);
        view.animate()
            .translationY(0)
            .setDuration(400L)
            .start();
    }
}
