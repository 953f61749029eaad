/*
 * Opens or closes a sliding view for a BaseListFragment. Mode 0 places the target one measured
 * height above its spot, makes it visible and slides it down into place, but only when the
 * fragment has categories. Any other mode slides it back up by its height. Both moves take 400 ms.
 */
package app.feed;

import android.view.View;

public final class SlideClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseListFragment panel;
    public final View target;

    public SlideClickListener(BaseListFragment panel, View target, int mode) {
        this.mode = mode;
        this.panel = panel;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Object owner = this.panel;
                view = this.target;
                // With an empty category list the click does nothing and the view stays as it was.
                if (!((BaseListFragment)owner).categories.isEmpty()) {
                    // Offset is set before VISIBLE so the view does not appear at its final
                    // position first.
                    view.setTranslationY((float)( - view.getMeasuredHeight()));
                    view.setVisibility(View.VISIBLE);
                    view.animate().translationY(0.0F).setDuration(400L).start();
                }

                return;
            default:
                view = this.target;
                // Visibility is not changed, so the view stays VISIBLE, shifted up by its own
                // height.
                view.animate().translationY( ( -view.getMeasuredHeight()) ).setDuration(400L).start();
        }
    }
}
