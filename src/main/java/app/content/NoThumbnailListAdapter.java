/*
 * Turns feed items into fixed-height text rows with no thumbnail image. getItemViewType reads the
 * view type from each ContentItem3. onCreateViewHolder turns that type into a layout through
 * NoThumbnailViewType and stores the ItemSize in the holder, and onBindViewHolder reads the type
 * back from the holder before filling the row. Unknown types, including the -1 given to items that
 * are not ContentItem3, resolve to INVALID and the dummy layout. Row colors come from the
 * FanplaArtistDetailViewModel held by EventBus.instance at bind time, with resource colors used
 * when that fails.
 */
package app.content;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.ScaleInfo;
import app.event.EventBus;
import app.model.FanplaArtistDetailViewModel;
import app.model.NewsQaContent;
import jp.fanpla.app.R;
import app.listener.ItemClickListener;
import app.util.ColorUtils;

public final class NoThumbnailListAdapter extends FeedAdapter {

    @Override
    public final int computeItemHeight(@NonNull ScaleInfo scaleInfo) {
        return (int) context.getResources().getDimension(R.dimen.no_thumbnail_view_height);
    }

    @Override
    public final int getItemViewType(int i) {
        // An empty list or a non-ContentItem3 yields INVALID's type -1, which
        // onCreateViewHolder maps to the dummy layout.
        if (getListSize() > 0 && getItem(i) instanceof ContentItem3) {
            return ((ContentItem3) getItem(i)).type.type;
        }
        return NoThumbnailViewType.INVALID.type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (holder instanceof NoThumbnailViewHolder) {
            // Both view types share one bind path. Items that are not ContentItem3 are left
            // unbound.
            switch (NoThumbnailViewType.valueOf(((NoThumbnailViewHolder) holder).itemSize)) {
                case CONTENT:
                case INVALID:
                    ScaleInfo scaleInfo = getItem(index);
                    if (scaleInfo instanceof ContentItem3) {
                        ContentItem3 noThumbnailItem = (ContentItem3) scaleInfo;
                        // サイズの計算・設定
                        holder.itemView.getLayoutParams().height = computeItemHeight(noThumbnailItem);

                        // The height was set just above, before any content check, so even a row
                        // with a null entry takes the fixed size.
                        View itemView = holder.itemView;

                        // The placeholder is set up again on every bind, so a recycled row starts
                        // from the placeholder image before the entry decides its visibility.
                        final ViewGroup emptyThumbnail = itemView.findViewById(R.id.empty_thumbnail);
                        final NewsQaContent.Entry entry = noThumbnailItem.content;

                        content:
                        {
                            if (emptyThumbnail != null) {
                                {
                                    setPlaceholder(emptyThumbnail, (ImageView) emptyThumbnail.findViewById(R.id.empty_thumbnail_image), R.drawable.empty_dummy_thumbnail_image_rectangle_news);
                                }
                                // A null entry keeps the placeholder visible and leaves the
                                // labeled block, so no text, color or click listener is bound.
                                // animateEnter after the block still runs.
                                if (entry == null) {
                                    emptyThumbnail.setVisibility(View.VISIBLE);
                                    break content;
                                } else {
                                    emptyThumbnail.setVisibility(View.GONE);
                                }
                            }

                            // This check is reached when the layout has no empty_thumbnail view,
                            // so a null entry still skips binding.
                            if (entry == null) {
                                break content;
                            }

                            String title = entry.title;
                            String date = entry.startTime;
                            String category = entry.categoryName;
                            boolean hasCategory = entry.isNews;
                            // item.left is used both as the click position and as the animateEnter
                            // argument, not the adapter index.
                            int pos = noThumbnailItem.left;

                            int textColor;
                            int categoryColor;
                            int layoutBackgroundColor;
                            // Colors come from the shared FanplaArtistDetailViewModel state. Any
                            // failure, such as a different state type, a null value or a color
                            // string that does not parse, falls back to the resource colors.
                            try {
                                // 共通テーマを使う
                                textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).textColorString);
                                // The category text and the separator share this contrast color,
                                // derived from the text color. In both branches it is computed the
                                // same way from whichever text color was chosen.
                                categoryColor = ColorUtils.contrastColor(textColor);
                                layoutBackgroundColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).backgroundColorString);
                            } catch (Exception ex) {
                                // デフォルトのテーマを使う
                                textColor = context.getResources().getColor(R.color.no_thumbnail_text_color);
                                categoryColor = ColorUtils.contrastColor(textColor);
                                layoutBackgroundColor = context.getResources().getColor(R.color.no_thumbnail_background_color);
                            }

                            TextView titleText = itemView.findViewById(R.id.title);
                            if (titleText != null) {
                                titleText.setText(title);
                                titleText.setTextColor(textColor);
                            }

                            TextView dateText = itemView.findViewById(R.id.date);
                            if (dateText != null) {
                                formatDate(dateText, date);
                                dateText.setTextColor(textColor);
                            }

                            TextView categoryText = itemView.findViewById(R.id.category_name);
                            // hasCategory starts from entry.isNews and is cleared when the view
                            // is missing or the category is empty. The border shows only when it
                            // stays true.
                            if (categoryText != null && !category.isEmpty()) {
                                categoryText.setText(category);
                                categoryText.setTextColor(categoryColor);
                            } else {
                                hasCategory = false;
                            }

                            View separator = itemView.findViewById(R.id.separator);
                            if (separator != null) {
                                // The separator is colored even when the category is hidden. Its
                                // visibility is left to the layout.
                                separator.setBackgroundColor(categoryColor);
                            }

                            View borderView = itemView.findViewById(R.id.category_border);
                            if (borderView != null) {
                                if (hasCategory) {
                                    borderView.setBackgroundColor(textColor);
                                    borderView.setVisibility(View.VISIBLE);
                                } else {
                                    borderView.setVisibility(View.GONE);
                                }
                            }

                            View layout = itemView.findViewById(R.id.no_thumbnail_root_view);
                            if (layout != null) {
                                layout.setBackgroundColor(layoutBackgroundColor);
                            }

                            // The listener gets this adapter, item.left and the constant 2, so row
                            // clicks report the item's own position.
                            itemView.setOnClickListener(new ItemClickListener(this, pos, 2));
                        }

                        // This runs after the labeled block, so every ContentItem3 row animates
                        // whether or not its content was bound.
                        animateEnter(holder.itemView, index, noThumbnailItem.left);
                    }
            }
        }
    }

    public NoThumbnailListAdapter(Context context, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData loopObject) {
        super(context, inflater, loopObject);
    }

    /**
     * Carries the row's ItemSize, so binding can tell CONTENT from INVALID without reading the
     * item again.
     */
    public final static class NoThumbnailViewHolder extends FeedViewHolder {

        public NoThumbnailViewHolder(View itemView, ItemSize itemSize) {
            super(itemView, itemSize);
        }

        public static final int defaultValue = 0;
    }


    /**
     * Pairs a view type with the layout id that getLayoutId returns for it. As an inner class it
     * can only be created through an adapter instance.
     */
    public final class NoThumbnailLayoutItem extends ItemSize {

        public NoThumbnailLayoutItem(int itemType) {
            super(itemType, NoThumbnailViewType.getLayoutId(itemType));
        }
    }

    /**
     * Maps the int view type that RecyclerView passes around to a layout: 1 is CONTENT and -1 is
     * INVALID.
     */
    public enum NoThumbnailViewType {

        CONTENT(1, R.layout.no_thumbnail_view_layout),
        INVALID(-1, R.layout.dummy_content_layout);

        public int type;
        public int layoutId;

        NoThumbnailViewType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }

        /**
         * Does a linear scan over the two constants, matching on the ItemSize's type. Any
         * unmatched type, such as 0 or 5, yields INVALID, so the bind switch always gets a
         * constant and never null.
         */
        public static NoThumbnailViewType valueOf(ItemSize size) {
            for (NoThumbnailViewType item : values()) {
                if (item.type == size.type) {
                    return item;
                }
            }
            return INVALID;
        }

        /**
         * Does the same scan on a raw int type, with the same INVALID fallback.
         */
        public static NoThumbnailViewType valueOf(int value) {
            for (NoThumbnailViewType item : values()) {
                if (item.type == value) {
                    return item;
                }
            }
            return INVALID;
        }

        /**
         * Falls back to the dummy layout for unmatched types, so inflation always has a valid
         * layout id.
         */
        public static int getLayoutId(int itemType) {
            for (NoThumbnailViewType item : values()) {
                if (item.type == itemType) {
                    return item.layoutId;
                }
            }
            return INVALID.layoutId;
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // レイアウトIDを取得する
        super.onCreateViewHolder(parent, viewType);
        // The ItemSize built here travels with the holder, and onBindViewHolder resolves it with
        // valueOf. The inflated layout and the bind path therefore always come from the same view
        // type.
        ItemSize size = new NoThumbnailLayoutItem(viewType);
        View view = inflater.inflate(size.layoutId, parent, false);
        return new NoThumbnailViewHolder(view, size);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }
}
