/*
 * Page-change hook for the fullscreen pager: each newly selected page index is stored on the
 * fragment and then reported to its target fragment.
 */
package app.content;

import androidx.viewpager.widget.ViewPager;

public final class FullscreenPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final FullscreenPhotoFragment fragment;

    public FullscreenPageListener(FullscreenPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        this.fragment.currentPosition = position;
        this.fragment.sendPositionResult(position);
    }
}
