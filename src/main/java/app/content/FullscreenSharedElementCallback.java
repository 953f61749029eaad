/*
 * Supplies the fullscreen viewer's shared element: the first requested transition name is mapped
 * to the photo_detail_image view of the pager page at currentPosition.
 */
package app.content;

import android.view.View;

import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.Map;

import jp.fanpla.app.R;

public final class FullscreenSharedElementCallback extends SharedElementCallback {
    public final FullscreenPhotoFragment fragment;

    public FullscreenSharedElementCallback(FullscreenPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapSharedElements(List<String> list, Map<String, View> shardElements) {
        // instantiateItem serves here as a lookup of the page fragment at the current index, whose
        // view must already exist.
        View detailImage = ((Fragment)this.fragment.binding.viewPager.getAdapter().instantiateItem(this.fragment.binding.viewPager, this.fragment.currentPosition)).getView().findViewById(R.id.photo_detail_image);
        shardElements.put(list.get(0), detailImage);
    }
}
