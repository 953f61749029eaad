/*
 * Binds video feed rows for a RecyclerView. Each VideoItem is shown either as a full content card
 * or as a square placeholder, depending on its type code. getItemViewType picks that code,
 * onCreateViewHolder maps it through ContentType to a layout, and onBindViewHolder fills the row
 * and registers a player when a stream URL exists. onItemPlayed then swaps the row's thumbnail for
 * the player view inside the played entry's parent.
 */
package app.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.ScaleInfo;
import app.listener.ItemClickListener;
import app.model.ContentResponse;
import jp.fanpla.app.R;

public final class ContentAdapter
        extends FeedAdapter {

    @Override
    public int getItemViewType(int pos) {
        // An empty list or a non-VideoItem entry yields INVALID's code -1, which onBindViewHolder
        // handles in the same branch as VIDEO_CONTENT.
        return (getListSize() > 0 && getItem(pos) instanceof VideoItem)
                ? ((VideoItem) getItem(pos)).itemType.type
                : ContentType.INVALID.type;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int postion) {
        final ContentViewHolder base = (ContentViewHolder) holder;
        // The type is read back from the holder's ItemSize set in onCreateViewHolder, not from
        // getItemViewType; any code that is not listed resolves to INVALID.
        ContentType viewType = ContentType.valueOf(base.itemSize);
        switch (viewType) {
            case VIDEO_CONTENT:
            case INVALID: {
                ScaleInfo entry = getItem(postion);
                if (entry instanceof VideoItem) {
                    VideoItem item = (VideoItem) entry;
                    // The row height follows the column width, for example an itemWidth of 1000
                    // gives (int) 560.2 = 560 pixels.
                    base.itemView.getLayoutParams().height = (int) (itemWidth * 1 * 0.5602F);
                    View root = base.itemView;
                    final int itemPosition = item.position;
                    final ViewGroup placeholder = root.findViewById(R.id.empty_thumbnail);
                    ContentResponse.Entry content = item.content;

                    // 動画一覧、準備中
                    if (placeholder != null) {
                        // サムネイル（デフォルト）
                        ImageView emptyImage = placeholder.findViewById(R.id.empty_thumbnail_image);
                        // The default rectangle image is set every time the row is bound, so a
                        // recycled row always starts from the placeholder look before the
                        // visibility is chosen.
                        setPlaceholder(placeholder, emptyImage, R.drawable.empty_dummy_thumbnail_image_rectangle_movie);
                        if (content == null) {
                            placeholder.setVisibility(View.VISIBLE);
                        } else {
                            placeholder.setVisibility(View.GONE);
                        }
                    }

                    // Layouts without an empty_thumbnail view skip the placeholder logic and
                    // always go on to bind the text, thumbnail and player.
                    if (placeholder == null || content != null) {
                        final TextView title = root.findViewById(R.id.title);
                        final TextView startTime = root.findViewById(R.id.start_time);
                        final ImageView thumbnail = root.findViewById(R.id.thumbnail);
                        final StyledPlayerView player = root.findViewById(R.id.player_view);
                        final String titleString = content.title;
                        final String startDateTime = content.startTime;
                        final String thumbnailUrl = content.thumbnailUrl;
                        final String videoUrl = content.streamUrl;
                        if (title != null) {
                            title.setText(titleString);
                        }
                        if (startTime != null) {
                            // formatDate writes into the view itself, so its result is not
                            // assigned here.
                            formatDate(startTime, startDateTime);
                        }
                        if (thumbnail != null) {
                            // サムネイル
                            loadImage(thumbnail, thumbnailUrl, R.drawable.empty_dummy_thumbnail_image_rectangle_movie);
                        }
                        // urlがない場合はplayerを隠してサムネイルを表示する
                        if (TextUtils.isEmpty(videoUrl) || player == null) {
                            // Without a stream URL or a player view, the row falls back to the
                            // static thumbnail.
                            if (player != null) {
                                player.setVisibility(View.GONE);
                            }
                            if (thumbnail != null) {
                                thumbnail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // 動画をセットする
                            PlayerEntry playerEntry = createPlayer(player, videoUrl, postion);
                            // 前にセットされてない場合
                            boolean firstSet = getPlayer(postion) == null;
                            // 登録する
                            registerPlayer(playerEntry);
                            // 0番目または既にセット済みなら再生
                            if (postion == 0 || !firstSet) {
                                // Reached for row 0, or when getPlayer found a player for this
                                // position before registerPlayer ran. That check must come before
                                // registration, otherwise every row would look already set and
                                // would autoplay.
                                playItem(playerEntry);
                            } else {
                                // Other rows that get a player for the first time keep showing
                                // their thumbnail instead of starting playback.
                                if (thumbnail != null) {
                                    thumbnail.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        // クリックイベント
                        root.setOnClickListener(new ItemClickListener(this, itemPosition, 1));
                    }
                    // Runs for every VideoItem, whether or not content was bound, so placeholder
                    // rows animate in too.
                    animateEnter(base.itemView, postion, item.position);
                }
                break;
            }

            case VIDEO_DUMMY_CONTENT: {
                ScaleInfo entry = getItem(postion);
                if (entry instanceof VideoItem) {
                    VideoItem item = (VideoItem) entry;
                    // Dummy rows are twice as tall as content rows (1.1204 = 2 × 0.5602); an
                    // itemWidth of 1000 gives 1120 pixels.
                    base.itemView.getLayoutParams().height = (int) (itemWidth * 1 * 1.1204F);
                    View view = base.itemView;
                    // The dummy type also inflates videos_content_layout, so this branch relies on
                    // that layout containing empty_thumbnail and empty_thumbnail_image.
                    View root = view.findViewById(R.id.empty_thumbnail);
                    root.setVisibility(View.VISIBLE);
                    // サムネイル
                    ImageView thumbnail = root.findViewById(R.id.empty_thumbnail_image);
                    thumbnail.setImageResource(R.drawable.empty_dummy_thumbnail_image_square_movie);
                    animateEnter(base.itemView, postion, item.position);
                }
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder that super returns is discarded; this method builds its own from the type
        // code.
        super.onCreateViewHolder(parent, viewType);
        // The layout comes from ContentType.getLayoutId, so an unknown code, including -1,
        // inflates dummy_content_layout.
        ItemSize entry = new ContentViewType(viewType);
        View view = inflater.inflate(entry.layoutId, parent, false);
        return new ContentViewHolder(view, entry);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onItemPlayed(PlayerEntry item) {
        if (item != null) {
            View playerView = item.playerView;
            ViewGroup root;
            if (playerView == null) {
                root = null;
            } else {
                // Lookups are limited to the player's direct parent, so the swap only happens when
                // the thumbnail and player_view are siblings in the row layout.
                root = (ViewGroup) playerView.getParent();
            }
            if (root != null) {
                View thumbnail = root.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    thumbnail.setVisibility(View.GONE);
                }
                View player = root.findViewById(R.id.player_view);
                if (player != null) {
                    player.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public ContentAdapter(Context context, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData data) {
        super(context, inflater, data);
    }

    public static final class ContentViewHolder
            extends FeedViewHolder {
        public static final int DEFAULT_ID = 0;

        public ContentViewHolder(View view, ItemSize staggered) {
            super(view, staggered);
        }
    }

    /**
     * An inner, non-static class, so it can only be created through an adapter instance; it fixes
     * the layout from the type code when it is constructed.
     */
    public final class ContentViewType
            extends ItemSize {

        public ContentViewType(int type) {
            super(type, ContentType.getLayoutId(type));
        }
    }

    /**
     * Each constant pairs the code that getItemViewType returns with the layout that
     * onCreateViewHolder inflates for it.
     */
    public enum ContentType {
        // コンテンツ
        VIDEO_CONTENT(1, R.layout.videos_content_layout),
        // コンテンツ：ダミー
        VIDEO_DUMMY_CONTENT(2, R.layout.videos_content_layout),

        /**
         * The fallback for codes that match no constant.
         */
        INVALID(-1, R.layout.dummy_content_layout);
        public int type = 0;
        public int layoutId = 0;

        ContentType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }

        /**
         * Matches on ItemSize.type. An unmatched code returns INVALID, never null.
         */
        public static ContentType valueOf(ItemSize type) {
            for (ContentType t : values()) {
                if (t.type == type.type) {
                    return t;
                }
            }
            return INVALID;
        }

        /**
         * A linear scan over the constants: getLayoutId(2) returns videos_content_layout, and
         * getLayoutId(5) returns dummy_content_layout.
         */
        public static int getLayoutId(int type) {
            for (ContentType t : values()) {
                if (t.type == type) {
                    return t.layoutId;
                }
            }
            return INVALID.layoutId;
        }

        /**
         * An instance method, so it needs some constant to call it on; it uses the same scan, with
         * INVALID as the fallback.
         */
        public ContentType valueOf(int type) {
            for (ContentType t : values()) {
                if (t.type == type) {
                    return t;
                }
            }
            return INVALID;
        }
    }
}
