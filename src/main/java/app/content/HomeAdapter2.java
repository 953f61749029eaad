/*
 * Home feed adapter that turns ContentItem2 rows into banner views, sizing each row from the
 * screen width, filling in a thumbnail or a placeholder, and attaching a video player when the row
 * has a player URL. The type code from getItemViewType is mapped by ContentType to a layout when a
 * holder is created, and back to a ContentType when the holder is bound. Row heights from
 * calculateItemHeight feed both binding and measureVisibleItems. Measuring needs the parent
 * captured in onCreateViewHolder, so the visible count stays 0 until the first holder exists and
 * is retried there. Given a player entry, onItemPlayed hides that row's thumbnail and shows its
 * player.
 */
package app.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.util.ArrayList;

import app.common.DisplayMode;
import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.ScaleInfo;
import app.model.EmtgTopListViewModel;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;
import jp.fanpla.app.R;

/**
 * Adapter for the home feed. Each row's view type comes from its ContentItem2's sceneSize.type. It
 * also counts how many rows fill the parent so the base class can read that count through
 * getVisibleCount.
 */
public final class HomeAdapter2 extends FeedAdapter {
    /**
     * Parent the RecyclerView passes to onCreateViewHolder. It is null until the first holder is
     * created, and measureVisibleItems does nothing while it is null.
     */
    public ViewGroup parentView;
    /**
     * Number of leading rows whose summed heights reach the parent's height. 0 means not measured
     * yet, which makes onCreateViewHolder measure again.
     */
    public int measuredItemCount = 0;

    public HomeAdapter2(Context context, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData loopFragmentData) {
        super(context, inflater, loopFragmentData);
        this.displayState = DisplayMode.VISIBLE_FIRST_ANIME;
    }

    /**
     * Maps a numeric type code to a row layout. Any code not listed here falls back to INVALID and
     * its dummy layout.
     */
    public enum ContentType {
        HOME_LARGE_BANNER_CONTENT(1, R.layout.home_content_layout),
        INVALID(-1, R.layout.dummy_content_layout);

        public int type;
        public int layoutId;

        /**
         * Does a linear search over values, matched on itemSize.type. These int and ItemSize
         * overloads sit beside the enum's built-in valueOf(String).
         */
        public static ContentType valueOf(FeedAdapter.ItemSize itemSize) {
            for (ContentType contentType : values()) {
                if (contentType.type == itemSize.type) {
                    return contentType;
                }
            }
            return INVALID;
        }

        ContentType(int value, int layoutId) {
            this.type = value;
            this.layoutId = layoutId;
        }

        /**
         * Returns the layout for a type code: 1 gives home_content_layout, and any unlisted code,
         * such as 5, gives dummy_content_layout through the INVALID fallback.
         */
        public static int getLayoutId(int itemSize) {
            for (ContentType itemSize2 : ContentType.values()) {
                if (itemSize2.type == itemSize) {
                    return itemSize2.layoutId;
                }
            }
            return INVALID.layoutId;
        }

        public static ContentType valueOf(int itemSize) {
            for (ContentType itemSize2 : ContentType.values()) {
                if (itemSize2.type == itemSize) {
                    return itemSize2;
                }
            }
            return INVALID;
        }
    }

    public static final class HomeViewHolder extends FeedAdapter.FeedViewHolder {
        public HomeViewHolder(View view, FeedAdapter.ItemSize itemSize) {
            super(view, itemSize);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final void setItems(ArrayList<? super ScaleInfo> items) {
        // Re-measures after the list is replaced, because the visible count depends on the heights
        // of the leading rows.
        super.setItems(items);
        measureVisibleItems();
    }

    @Override
    public final void addItems(ArrayList<? super ScaleInfo> items) {
        // The size is read before adding, so only the change from empty to filled triggers a
        // measure. Adding 5 rows to an empty list measures, while adding them to a 10-row list
        // keeps the old count.
        int listSize = getListSize();
        super.addItems(items);
        if (listSize == 0) {
            measureVisibleItems();
        }
    }

    @Override
    public final int getVisibleCount() {
        return this.measuredItemCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // An empty list, or a row that is not a ContentItem2, yields INVALID's type of -1, which
        // later inflates the dummy layout.
        if (getListSize() > 0 && getItem(position) instanceof ContentItem2) {
            return ((ContentItem2) getItem(position)).type.type;
        }
        return ContentType.INVALID.type;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        super.onCreateViewHolder(viewGroup, viewType);
        this.parentView = viewGroup;
        if (this.measuredItemCount == 0) {
            measureVisibleItems();
        }
        LayoutInflater layoutInflater = inflater;
        // HomeItemSize pairs the view type with its layout. The holder keeps it so that
        // onBindViewHolder can recover the ContentType.
        FeedAdapter.ItemSize itemSize = new HomeItemSize(viewType);
        // attachToRoot is false because RecyclerView adds the view itself. The parent is still
        // passed so that layout params are built for it.
        View view = layoutInflater.inflate(itemSize.layoutId, viewGroup, false);
        return new HomeViewHolder(view, itemSize);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeViewHolder) {
            HomeViewHolder viewHolder = (HomeViewHolder) holder;
            ContentType type = ContentType.valueOf(viewHolder.itemSize);
            // Both constants share one binding path, so INVALID placeholder rows are bound like
            // banners and show the empty thumbnail.
            switch (type) {
                case HOME_LARGE_BANNER_CONTENT:
                case INVALID: {
                    ScaleInfo sceneSize = getItem(position);
                    if (sceneSize instanceof ContentItem2) {
                        ContentItem2 contentItem = (ContentItem2) sceneSize;
                        View view = viewHolder.itemView;
                        ViewGroup emptyGroup = (ViewGroup) view.findViewById(R.id.empty_thumbnail);
                        EmtgTopListViewModel.TopInfo content = contentItem.content;
                        // The height is set before any content is filled in. Only row 0 can use
                        // the content's own aspect ratio; every other row uses the fixed ratio.
                        view.getLayoutParams().height = calculateItemHeight(content, position);
                        // The labelled block lets a row with no content leave right after showing
                        // the placeholder, while still reaching animateEnter below without getting
                        // a click listener.
                        bind: {
                            if (emptyGroup != null) {
                                setPlaceholder(emptyGroup, (ImageView) emptyGroup.findViewById(R.id.empty_thumbnail_image),
                                        R.drawable.empty_dummy_thumbnail_image_rectangle_home);
                                if (content == null) {
                                    emptyGroup.setVisibility(View.VISIBLE);
                                    break bind;
                                }
                                emptyGroup.setVisibility(View.GONE);
                            }
                            String thumbnailUrl = content.mThumbnail;
                            int contentType = content.mIconKindId;
                            String movieUrl = content.mPlayerUrl;
                            TopCropImageView thumbnail = (TopCropImageView) view.findViewById(R.id.thumbnail);
                            StyledPlayerView playerView = (StyledPlayerView) view.findViewById(R.id.player_view);
                            ImageView videoIcon = (ImageView) view.findViewById(R.id.image_home_video);
                            if (thumbnail != null && !TextUtils.isEmpty(thumbnailUrl)) {
                                loadImage(thumbnail, thumbnailUrl, R.drawable.empty_dummy_thumbnail_image_rectangle_home);
                            }
                            // Only content of type 7 shows the video badge
                            if (contentType != 7) {
                                videoIcon.setVisibility(View.GONE);
                            } else {
                                videoIcon.setVisibility(View.VISIBLE);
                            }
                            if (!TextUtils.isEmpty(movieUrl) && playerView != null) {
                                // hasPlayer is read before registerPlayer, so it reports whether a
                                // player was already registered for this position by an earlier
                                // bind.
                                FeedAdapter.PlayerEntry playerHolder = createPlayer(playerView, movieUrl, position);
                                boolean hasPlayer = getPlayer(position) != null;
                                registerPlayer(playerHolder);
                                // Row 0 always starts playing, and a row that already had a player
                                // plays again. Other rows keep their thumbnail visible until
                                // onItemPlayed hides it.
                                if (position == 0 || hasPlayer) {
                                    playItem(playerHolder);
                                } else if (thumbnail != null) {
                                    thumbnail.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Without a movie URL or a player view the row is image only: the
                                // player is hidden and the thumbnail shown, which also resets a
                                // recycled view that last held a video row.
                                if (playerView != null) {
                                    playerView.setVisibility(View.GONE);
                                }
                                if (thumbnail != null) {
                                    thumbnail.setVisibility(View.VISIBLE);
                                }
                            }
                            view.setOnClickListener(new ContentClickListener(this, contentItem));
                        }
                        // Runs for every ContentItem2 row, including placeholders that left the
                        // bind block early.
                        animateEnter(viewHolder.itemView, position, contentItem.viewType);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Finds the row through the player view's parent, then hides its thumbnail and shows its
     * player, the reverse of the image-only path in onBindViewHolder. A null entry, or a player
     * view with no parent, changes nothing.
     */
    @Override
    public final void onItemPlayed(FeedAdapter.PlayerEntry playerHolder) {
        if (playerHolder != null) {
            View playerParent = playerHolder.playerView;
            View view;
            if (playerParent == null) {
                view = null;
            } else {
                view = (ViewGroup) playerParent.getParent();
            }
            if (view != null) {
                View findViewById = view.findViewById(R.id.thumbnail);
                if (findViewById != null) {
                    findViewById.setVisibility(View.GONE);
                }
                StyledPlayerView styledPlayerView = (StyledPlayerView) view.findViewById(R.id.player_view);
                if (styledPlayerView != null) {
                    styledPlayerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // Height scaled to the screen width for the given width/height ratio
    public final int scaledHeight(double width, double height) {
        // Scales the display width by height/width and rounds the result. A screen 1080 pixels
        // wide with 360 and 192 gives 1080 * 192 / 360 = 576.
        return (int) Math.round(context.getResources().getDisplayMetrics().widthPixels * height / width);
    }

    public final int calculateItemHeight(EmtgTopListViewModel.TopInfo content, int position) {
        // Content dimensions are used only for the first row, and only when both are positive. For
        // example, 1920x1080 on a 1080-pixel screen gives Math.round(607.5) = 608. Every other
        // case, including null content, falls back to the 360:192 ratio.
        if (position == 0 && content != null) {
            double height = content.mHeight;
            if (height > 0.0) {
                double width = content.mWidth;
                if (width > 0.0) {
                    return scaledHeight(width, height);
                }
            }
        }
        return scaledHeight(360.0, 192.0);
    }

    // Counts how many items are needed to fill the parent's height
    private void measureVisibleItems() {
        // Leaves measuredItemCount unchanged when the list is empty or no parent has been captured
        // yet.
        if (super.getItemCount() != 0) {
            View parent = this.parentView;
            if (parent != null) {
                int height = parent.getHeight();
                measuredItemCount = 0;
                int totalHeight = 0;
                // Every row is cast to ContentItem2, so the list must hold only those. The row
                // that crosses the parent's height is counted: with a 1500-pixel parent and
                // 576-pixel rows the totals are 576, 1152 and 1728, giving 3. A parent of height 0
                // gives 1, and a list shorter than the parent gives its full size.
                for (int i = 0; i < getListSize(); i++) {
                    totalHeight += calculateItemHeight(((ContentItem2) getItem(i)).content, i);
                    measuredItemCount++;
                    if (totalHeight >= height) {
                        return;
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    public final class HomeItemSize extends FeedAdapter.ItemSize {
        public HomeItemSize(int type) {
            super(type, ContentType.getLayoutId(type));
        }
    }
}
