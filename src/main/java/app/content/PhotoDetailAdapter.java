/*
 * Lays out the photo detail list: getItemViewType reads each BlogGridItem's PhotoDetailType code,
 * onCreateViewHolder inflates the matching layout through PhotoDetailLayout, and onBindViewHolder
 * either binds one photo through bindNormal or fills each child cell of a vertical row. Row and
 * cell heights are the column width times the item's viewType. loadPhoto loads each image with
 * Glide through WrapGlide, sets a transition name and attaches a click listener.
 * PostponedEnterHelper, built with the host fragment, starts the host's postponed enter transition
 * at most once, and only for the host's current position.
 */
package app.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.concurrent.atomic.AtomicBoolean;

import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.ScaleInfo;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.fanpla.app.R;

/**
 * Adapter for the photo detail pager. Each row is a BlogGridItem. Vertical rows hold their
 * cells as BlogGridItem entries in item.items, drawn into the children of one LinearLayout.
 */
public final class PhotoDetailAdapter extends FeedAdapter {
    /**
     * Holds the once-only flag for starting the host's postponed enter transition.
     */
    public final PostponedEnterHelper transitions;

    public PhotoDetailAdapter(Context context, LayoutInflater inflater, PhotoDetailFragment2 host, LoopViewPagerFragment.LoopFragmentData data) {
        super(context, inflater, data);
        transitions = new PostponedEnterHelper(host);
    }

    @Override
    public final int getItemCount() {
        // Returns the list size directly rather than deferring to the base class count.
        return getListSize();
    }

    @Override
    public final int getItemViewType(int position) {
        // An empty list or a non-BlogGridItem maps to INVALID (-1), which inflates the dummy
        // layout.
        return getListSize() > 0 && getItem(position) instanceof BlogGridItem ?
                ((BlogGridItem) getItem(position)).type.type
                : PhotoDetailType.INVALID.type;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base holder is discarded; a PhotoDetailViewHolder with a layout chosen from the view
        // type is returned instead.
        super.onCreateViewHolder(parent, viewType);

        ItemSize itemSize = new PhotoDetailLayout(viewType);

        return new PhotoDetailViewHolder(inflater.inflate(itemSize.layoutId, parent, false), itemSize);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoDetailViewHolder) {
            PhotoDetailViewHolder photoDetailViewHolder = (PhotoDetailViewHolder) holder;

            // Large, normal and unknown rows bind a single photo; both vertical kinds bind a row
            // of cells.
            switch(PhotoDetailType.valueOf(photoDetailViewHolder.itemSize)) {
                case PHOTO_DETAIL_LARGE_CONTENT: // fall through
                case PHOTO_DETAIL_NORMAL_CONTENT: // fall through
                case INVALID: // fall through
                default:
                    bindNormal(photoDetailViewHolder, position);

                    break;

                case PHOTO_DETAIL_VERTICAL_CONTENT: // fall through
                case PHOTO_DETAIL_INVALID_VERTICAL_CONTENT:

                    ScaleInfo info = getItem(position);

                    if(info instanceof BlogGridItem) {
                        int i = 0;
                        BlogGridItem item = (BlogGridItem) info;
                        LinearLayout photoLayout = (LinearLayout) photoDetailViewHolder.itemView;

                        // The child index i advances for every entry, even ones that are not
                        // BlogGridItem, so cell k always maps to child k. The row layout needs
                        // at least as many children as item.items has entries.
                        for(Object msgObj : item.items) {

                            if(msgObj instanceof BlogGridItem) {
                                View v = photoLayout.getChildAt(i);
                                BlogGridItem contentItem = (BlogGridItem) msgObj;

                                loadPhoto(v, contentItem);

                                LinearLayout.LayoutParams cellLP = (LinearLayout.LayoutParams) v.getLayoutParams();
                                // A cell's height is itemWidth times that cell's own viewType, so
                                // with itemWidth 360 and viewType 1 the cell is 360 pixels tall.
                                cellLP.height = itemWidth * contentItem.viewType;
                                photoLayout.updateViewLayout(v, cellLP);
                            }

                            i++;
                        }

                        // The row's height uses the row item's viewType, so viewType 2 with
                        // itemWidth 360 gives 720 pixels, whatever heights the cells were given
                        // above.
                        int itemHeight = itemWidth * item.viewType;

                        photoLayout.getLayoutParams().height = itemHeight;
                    }

                    break;
            }
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if ( holder instanceof PhotoDetailViewHolder ) {
            PhotoDetailViewHolder holderBlogViewHolder = (PhotoDetailViewHolder) holder;

            switch (PhotoDetailType.valueOf(holderBlogViewHolder.itemSize)) {
                case PHOTO_DETAIL_LARGE_CONTENT: // fall through
                case PHOTO_DETAIL_NORMAL_CONTENT: {
                    ImageView imageView = holder.itemView.findViewById(R.id.photo_detail_image);

                    imageView.setImageDrawable(null);

                    break;
                }

                case PHOTO_DETAIL_VERTICAL_CONTENT: // fall through
                case PHOTO_DETAIL_INVALID_VERTICAL_CONTENT:
                    // Only the first two children of base_layout are cleared, so vertical layouts
                    // must hold at least two cells, each containing a photo_detail_image view.
                    LinearLayout groupLayout = holder.itemView.findViewById(R.id.base_layout);

                    View firstImage = groupLayout.getChildAt(0);
                    ImageView thumbnailImageview = firstImage.findViewById(R.id.photo_detail_image);

                    thumbnailImageview.setImageDrawable(null);

                    View secondImage = groupLayout.getChildAt(1);
                    ImageView detailImageview = secondImage.findViewById(R.id.photo_detail_image);

                    detailImageview.setImageDrawable(null);

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sets the row height to itemWidth times the item's viewType, for example 400 × 2 = 800, then
     * loads its photo; rows whose item is not a BlogGridItem are left as they are.
     */
    public final void bindNormal(PhotoDetailViewHolder photoDetailViewHolder, int position) {

        ScaleInfo info = getItem(position);

        if ( info instanceof BlogGridItem ) {
            BlogGridItem contentItem = (BlogGridItem) info;

            int itemHeight = itemWidth * contentItem.viewType;

            photoDetailViewHolder.itemView.getLayoutParams().height = itemHeight;

            loadPhoto(photoDetailViewHolder.itemView, contentItem);
        }
    }

    public final void loadPhoto(View itemView, BlogGridItem contentItem) {
        // The item's title serves both as the image URL and as the transition name, so it must be
        // a loadable address, and it must be unique among visible views for a shared-element
        // transition to match it.
        String title = contentItem.title;
        int id = contentItem.id;

        ImageView imageView = itemView.findViewById(R.id.photo_detail_image);

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);

            // A new WrapGlide is built for each load; the listener, the six-hour cache duration
            // and the CenterCrop transform are set on its request before load(imageView) starts
            // it.
            WrapGlide wrapGlide = new WrapGlide(context);

            wrapGlide.loadUrl(title, new ThumbnailLoadListener(this, title, imageView, id));
            wrapGlide.setCacheDuration(WrapGlide.CacheDuration.HOUR_6);

            RequestBuilder options = wrapGlide.requestBuilder;
            options.transform(new CenterCrop());

            wrapGlide.load(imageView);

            imageView.setTransitionName(title);
        }

        // The click listener is attached even when the layout has no photo_detail_image view, in
        // which case it receives null for the image.
        itemView.setOnClickListener(new ThumbnailClickListener(this, imageView, id));
    }

    /**
     * 切り替え先のViewHolder
     */
    public static final class PhotoDetailViewHolder extends FeedViewHolder {
        public static final int viewType = 0;

        public PhotoDetailViewHolder(@NonNull View itemView, ItemSize itemSize) {
            super(itemView, itemSize);
        }
    }

    public final class PhotoDetailLayout extends ItemSize {

        public PhotoDetailLayout(int type) {
            super(type, PhotoDetailType.getLayoutId(type));
        }
    }

    /**
     * Codes 2 and 3 share the vertical layout and codes 1 and 4 share the normal layout; the bind
     * switch chooses its path by the code, not by the layout.
     */
    public enum PhotoDetailType {
        PHOTO_DETAIL_LARGE_CONTENT              (1, R.layout.photo_detail_normal_content_layout),  // 1段
        PHOTO_DETAIL_VERTICAL_CONTENT           (2, R.layout.photo_detail_vertical_content_layout),  // 2段
        PHOTO_DETAIL_INVALID_VERTICAL_CONTENT   (3, R.layout.photo_detail_vertical_content_layout),
        PHOTO_DETAIL_NORMAL_CONTENT             (4, R.layout.photo_detail_normal_content_layout),  // ノーマルサイズ

        INVALID                                 (-1, R.layout.dummy_content_layout);

        public int type;
        public int layoutId;

        PhotoDetailType(int type, int layoutId) {
            this.type     = type;
            this.layoutId = layoutId;
        }

        /**
         * Each lookup scans all constants and falls back to INVALID, so an unknown code inflates
         * the dummy layout and binds through bindNormal.
         */
        public static int getLayoutId(int type) {
            for (PhotoDetailType value : values()) {
                if (value.type == type) {
                    return value.layoutId;
                }
            }
            return INVALID.layoutId;
        }

        public static PhotoDetailType valueOf(int type) {
            for (PhotoDetailType value : values()) {
                if (value.type == type) {
                    return value;
                }
            }
            return INVALID;
        }

        public static PhotoDetailType valueOf(ItemSize itemSize) {
            for (PhotoDetailType value : values()) {
                if (value.type == itemSize.type) {
                    return value;
                }
            }
            return INVALID;
        }
    }

    /**
     * As an inner class, each helper also keeps a reference to its adapter.
     */
    public final class PostponedEnterHelper {

        public PhotoDetailFragment2 host;
        /**
         * 「Enter Transition」を開始したかのフラグ
         */
        public AtomicBoolean enterTransitionStarted;

        public PostponedEnterHelper(PhotoDetailFragment2 host) {
            this.host = host;
            this.enterTransitionStarted = new AtomicBoolean();
        }

        /**
         * 「Shared Element Enter Transition」の開始を行う
         * ただし一度だけのみ実行する
         *
         * @param position 現在の位置
         */
        public final void startEnterTransitionOnce(int position) {
            // Calls for any position other than the host's current one return without touching the
            // flag, so a later call for the current position can still start the transition.
            if (host.currentPosition != position) {
                return;
            }
            // すでに呼ばれているなら何もしない
            if (enterTransitionStarted.getAndSet(true)) {
                return;
            }

            // Because getAndSet checks and sets the flag in one atomic step, only one caller
            // reaches this line even when calls race.
            host.startPostponedEnterTransition();
        }
    }
}
