/*
 * Slides a panel up by its own measured height over 400 ms when clicked, moving it off the top
 * while leaving its visibility unchanged.
 */
package app.content;

import android.view.View;

import androidx.annotation.NonNull;

public final class CollapseSortPanelListener implements View.OnClickListener {

    // fields
    public final View view;

    // constructor
    public CollapseSortPanelListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(@NonNull View v) {
        view.animate()
            .translationY(-(view.getMeasuredHeight()))
            .setDuration(400L)
            .start();
    }
}
