/*
 * Picks the grid cell for the shared-element transition between the photo grid and the fullscreen
 * viewer. It converts the fragment's 0-based currentPosition to a 1-based id, finds that id's row
 * through positionFor, scrolls there and maps the first transition name to the cell's
 * photo_detail_image. If the row has no bound view holder yet, or no cell matches, nothing is
 * mapped.
 */
package app.content;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import jp.fanpla.app.R;

import app.content.PhotoDetailAdapter.PhotoDetailType;

public final class PhotoDetailSharedElementCallback extends SharedElementCallback {
    public final PhotoDetailFragment2 fragment;

    @Override
    public final void onMapSharedElements(List<String> list, Map<String, View> shardElements) {
        PhotoDetailFragment2 detailFragment = this.fragment;
        int selectPos = this.fragment.currentPosition + 1;
        int adapterPos = PhotoDetailFragment2.positionFor(detailFragment, selectPos);
        this.fragment.layoutManager.scrollToPosition(adapterPos);

        RecyclerView.ViewHolder viewHolder = this.fragment.binding.recyclerView.findViewHolderForAdapterPosition(adapterPos);
        if (viewHolder == null) return;
        if (viewHolder.itemView == null) return;

        View view = null;
        // Normal and large rows hold one image, so their whole item view is used; a two-image row
        // needs the child of base_layout at the same index as the matching id in its items.
        switch(PhotoDetailType.valueOf(this.fragment.adapter.getItemViewType(adapterPos))) {
            case PHOTO_DETAIL_LARGE_CONTENT:
            case PHOTO_DETAIL_NORMAL_CONTENT:
                view = viewHolder.itemView;
                break;
            case PHOTO_DETAIL_VERTICAL_CONTENT:
            case PHOTO_DETAIL_INVALID_VERTICAL_CONTENT:
                BlogGridItem item = (BlogGridItem) ((BlogGridItem)this.fragment.adapter.getItem(adapterPos));
                for (int i=0; i<item.items.size(); ++i) {
                    // E.g. currentPosition 8 gives id 9 and row 6, which holds ids 8 and 9, so
                    // child 1 is used.
                    if (((BlogGridItem)item.items.get(i)).id != selectPos) continue;
                    ViewGroup viewGroup = (ViewGroup) viewHolder.itemView.findViewById(R.id.base_layout);
                    if (viewGroup == null) continue;
                    view = viewGroup.getChildAt(i);
                    break;
                }
                break;
        }

        if (view == null) return;

        View detailImage = view.findViewById(R.id.photo_detail_image);
        shardElements.put(list.get(0), detailImage);
    }

    public PhotoDetailSharedElementCallback(PhotoDetailFragment2 fragment) {
        this.fragment = fragment;
    }
}
