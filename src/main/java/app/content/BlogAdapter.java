/*
 * Binds blog entries from a feed list into RecyclerView rows. getItemViewType turns each
 * BlogEntryItem's BlogType into an integer code, onCreateViewHolder maps that code through
 * BlogLayout to a layout resource, and onBindViewHolder fills title, date, thumbnail, author label
 * and comment and like counters from the entry's BlogResult.BlogPost. Colours come from the
 * FanplaArtistDetailViewModel held in EventBus.instance.value. Taps go through ItemClickListener
 * back to the adapter's notifyCallback, and onViewRecycled drops thumbnail drawables so a reused
 * row starts without an old image.
 */
package app.content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.event.EventBus;
import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.ScaleInfo;
import app.model.FanplaArtistDetailViewModel;
import app.util.ColorUtils;
import model.BlogResult;
import jp.fanpla.app.R;

public final class BlogAdapter extends FeedAdapter {

    public BlogAdapter(Context context, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData loopData) {
        super(context, inflater, loopData);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Returns the int code of the entry's BlogType (1 for BLOG_CONTENT, 2 for
     * BLOG_HEADER_CONTENT); an empty list or a row that is not a BlogEntryItem yields -1, the
     * INVALID code, which onCreateViewHolder resolves to the dummy layout.
     */
    @Override
    public final int getItemViewType(int position) {
        return getListSize() > 0 && getItem(position) instanceof BlogEntryItem ?
                    BlogType.getType(((BlogEntryItem) getItem(position)).type)
                    : BlogType.getType(BlogType.INVALID);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder returned by the base implementation is ignored; this method always returns a
        // BlogViewHolder built from its own layout.
        super.onCreateViewHolder(parent, viewType);

        // BlogLayout pairs the view type with its layout id; an unknown code such as 7 matches no
        // BlogType and falls back to the dummy INVALID layout.
        ItemSize itemSize = new BlogLayout(viewType);

        return new BlogViewHolder(inflater.inflate(itemSize.layoutId, parent, false), itemSize);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BlogViewHolder) {
            BlogViewHolder blogViewHolder = (BlogViewHolder) holder;

            // Every BlogType, INVALID included, falls into the same branch, so header and normal
            // rows differ only in the layout inflated for them.
            switch(BlogType.valueOf(blogViewHolder.itemSize)) {
                case BLOG_CONTENT: // fall through
                case BLOG_HEADER_CONTENT: // fall through
                case INVALID: // fall through
                default:
                    ScaleInfo info = getItem(position);

                    // Rows whose item is not a BlogEntryItem are left untouched, including their
                    // height and enter animation.
                    if ( info instanceof BlogEntryItem ) {
                        BlogEntryItem blogEntryItem = (BlogEntryItem) info;

                        // Row height is a fixed fraction of the column width: with itemWidth 1000
                        // the product is 560.2, which the int cast truncates to 560 pixels.
                        int itemHeight = (int) ((itemWidth * 1) * 0.5602f);

                        blogViewHolder.itemView.getLayoutParams().height = itemHeight;

                        ViewGroup emptyBlogViewThumbnail = blogViewHolder.itemView.findViewById(R.id.empty_thumbnail);

                        // The placeholder image is set on every bind; the branches below only
                        // decide whether its container is visible.
                        setPlaceholder(emptyBlogViewThumbnail,
                                (ImageView) emptyBlogViewThumbnail.findViewById(R.id.empty_thumbnail_image),
                                R.drawable.empty_dummy_thumbnail_image_rectangle_blog);

                        // With no content, only an entry typed INVALID shows the placeholder; any
                        // other type keeps whatever visibility the recycled view already had.
                        if (blogEntryItem.content == null) {

                            if (blogEntryItem.type == BlogType.INVALID) {

                                emptyBlogViewThumbnail.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Real fields are filled only when content.isValid() returns true.
                            // Otherwise the placeholder thumbnail is shown.
                            if ( blogEntryItem.content.isValid() ) {
                                emptyBlogViewThumbnail.setVisibility(View.GONE);

                                // Views are looked up by id on each bind rather than cached in the
                                // holder; the base, title, date and thumbnail views are
                                // null-checked before use.
                                View blogBase = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.base_layout);
                                TextView blogViewTitle = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.title);
                                TextView blogViewDate = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.start_date);
                                ImageView blogViewThumbnail = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.thumbnail);
                                TextView blogViewAuthor = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.nickname);
                                ConstraintLayout blogViewComment = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.comment_layout);
                                TextView commentCount = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.comment_count);
                                ConstraintLayout blogViewLike = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.like_layout);
                                TextView likeCount = blogViewHolder.itemView.findViewById(jp.fanpla.app.R.id.like_count);

                                // The content of a valid entry must be a BlogResult.BlogPost,
                                // since it is cast without a check.
                                BlogResult.BlogPost viewModel = (BlogResult.BlogPost) blogEntryItem.content;

                                String title = viewModel.title;
                                String date = viewModel.date;
                                String thumbnailUrl = viewModel.thumbnailUrl;

                                String nickname;

                                // The author label text depends on the list's category layout:
                                // category lists show the post's category name, writer lists show
                                // the writer name, and any other layout gets an empty string,
                                // which hides the label below.
                                switch(category.layoutType) {
                                    case AOP_BLOG_CATEGORY: // fall through
                                    case SNS_BLOG_CATEGORY: {
                                        nickname = viewModel.categoryName;
                                        break;
                                    }

                                    case AOP_BLOG_WRITER: // fall through
                                    case SNS_BLOG_WRITER: {
                                        nickname = viewModel.writerName;
                                        break;
                                    }

                                    default: {
                                        nickname = "";
                                        break;
                                    }
                                }

                                String uid = blogEntryItem.uid;

                                int id = blogEntryItem.id;

                                // ヘッダー背景色
                                if (blogBase != null) {
                                    // The colour string comes from the shared EventBus value; a
                                    // failed cast, a null value or an unparsable colour throws and
                                    // is swallowed, leaving the background as it was.
                                    try {
                                        blogBase.setBackgroundColor(Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).backgroundColorString));
                                    } catch( Exception ex ) {
                                    }
                                }

                                if (blogViewTitle != null) {
                                    blogViewTitle.setText(title);
                                }

                                if (blogViewDate != null) {
                                    formatDate(blogViewDate, date);
                                }

                                if (blogViewThumbnail != null) {
                                    loadThumbnail(blogViewThumbnail, thumbnailUrl);
                                }

                                if (!TextUtils.isEmpty(nickname)) {
                                    if (blogViewAuthor != null ) {

                                        // The label is shown only when the entry has no uid; with
                                        // a uid it becomes INVISIBLE, which keeps its space in the
                                        // layout, unlike GONE.
                                        if (TextUtils.isEmpty(uid)) {
                                            blogViewAuthor.setText(nickname);

                                            blogViewAuthor.setVisibility(View.VISIBLE);

                                            // Both colours are computed before either setter runs,
                                            // so if either parse fails neither the text colour nor
                                            // the lightened background is applied.
                                            try {
                                                int textColor = Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).textColorString);
                                                int bgColor = ColorUtils.lighten(Color.parseColor(((FanplaArtistDetailViewModel) EventBus.instance.value).backgroundColorString));

                                                blogViewAuthor.setTextColor(textColor);
                                                blogViewAuthor.setBackgroundColor(bgColor);
                                            } catch (Exception ex) {
                                            }
                                        } else {
                                            blogViewAuthor.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else {
                                    blogViewAuthor.setVisibility(View.INVISIBLE);
                                }

                                // The listener carries the entry's id, not the adapter position,
                                // so notifyCallback receives the id when the row is tapped.
                                blogViewHolder.itemView.setOnClickListener(new ItemClickListener(this, id));

                                String cmntCount = viewModel.commentCount;

                                // An empty count string hides the whole counter with GONE and
                                // clears its text so a recycled row does not show an old number.
                                if (!cmntCount.isEmpty()) {
                                    blogViewComment.setVisibility(View.VISIBLE);
                                    commentCount.setText(cmntCount);
                                } else {
                                    blogViewComment.setVisibility(View.GONE);
                                    commentCount.setText("");
                                }

                                String lkCount = viewModel.likeCount;

                                // Like counts follow the same rule: an empty string hides the
                                // counter and clears its text.
                                if (!lkCount.isEmpty()) {
                                    blogViewLike.setVisibility(View.VISIBLE);
                                    likeCount.setText(lkCount);
                                } else {
                                    blogViewLike.setVisibility(View.GONE);
                                    likeCount.setText("");
                                }
                            } else {
                                emptyBlogViewThumbnail.setVisibility(View.VISIBLE);
                            }
                        }

                        // The enter animation runs for every BlogEntryItem, whether it showed real
                        // content or the placeholder, keyed by position and entry id.
                        animateEnter(blogViewHolder.itemView, position, blogEntryItem.id);
                    }

                    break;
            }
        }
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only the two content types clear their thumbnail; setting a null drawable releases the
        // old image so a reused row cannot show it before the next load.
        if ( holder instanceof BlogViewHolder ) {
            BlogViewHolder blogViewHolder = (BlogViewHolder) holder;

            switch (BlogType.valueOf(blogViewHolder.itemSize)) {
                case BLOG_CONTENT: // fall through
                case BLOG_HEADER_CONTENT: {
                    ImageView imageView = holder.itemView.findViewById(R.id.thumbnail);

                    imageView.setImageDrawable(null);

                    break;
                }

                default:
                    break;
            }
        }
    }

    /**
     * Maps each blog row kind to an integer view-type code and its layout. Codes must stay unique,
     * since each lookup returns the first constant with a matching code.
     */
    public enum BlogType {
        BLOG_CONTENT                (1, R.layout.blog_content_layout),
        BLOG_HEADER_CONTENT         (2, R.layout.blog_content_header_layout),

        INVALID                     (-1, R.layout.dummy_content_layout);

        private int type;

        private int layoutId;

        BlogType(int type, int layoutId) {
            this.type     = type;
            this.layoutId = layoutId;
        }

        /**
         * Returns the code of a constant; a null argument throws NullPointerException.
         */
        public static int getType(BlogType type) {
            return type.type;
        }

        /**
         * Linear scan over all constants; a code with no match, such as 0, yields the dummy layout
         * of INVALID.
         */
        public static int getLayoutId(int type) {
            for (BlogType value : values()) {
                if (value.type == type) {
                    return value.layoutId;
                }
            }
            return INVALID.layoutId;
        }

        /**
         * Overloads Enum's valueOf(String) with an int code; unknown codes return INVALID rather
         * than throwing.
         */
        public static BlogType valueOf(int type) {
            for (BlogType value : values()) {
                if (value.type == type) {
                    return value;
                }
            }
            return INVALID;
        }

        /**
         * Same lookup keyed by the code stored in a holder's ItemSize, which is how the bind and
         * recycle switches recover the row kind.
         */
        public static BlogType valueOf(ItemSize itemSize) {
            for (BlogType value : values()) {
                if (value.type == itemSize.type) {
                    return value;
                }
            }
            return INVALID;
        }
    }

    /**
     * 切り替え先のViewHolder
     */
    public static final class BlogViewHolder extends FeedViewHolder {
        public static final int viewType = 0;

        public BlogViewHolder(@NonNull View itemView, ItemSize itemSize) {
            super(itemView, itemSize);
        }
    }

    /**
     * Builds an ItemSize from a view-type code, resolving its layout id through
     * BlogType.getLayoutId.
     */
    public final class BlogLayout extends ItemSize {

        public BlogLayout(int type) {
            super(type, BlogType.getLayoutId(type));
        }
    }

}
