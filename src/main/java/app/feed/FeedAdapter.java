/*
 * Backs a RecyclerView grid of feed items. Items sit in one list, but the adapter reports zero
 * rows while displayState is INVISIBLE. On first view creation, column width comes from the
 * parent's measured width, and visibleCount records how many rows fill the parent's height.
 * Players are stored per position in playerMap, and playItem drives a single static AudioPlayer
 * shared by every adapter; releasePlayers empties the map and drops that player. Thumbnails load
 * through WrapGlide with a placeholder chosen from the category's layoutType and the view's shape,
 * and animateEnter slides the first screenful of rows up with staggered delays, tracking progress
 * in animatedUpTo.
 */
package app.feed;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import app.callback.ClickListener;
import app.common.DisplayMode;
import app.player.AudioPlayer;
import jp.co.jalmevel.emtgapp.utils.TopCropImageListener;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.fanpla.app.R;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only by notifyCallback; while null, clicks are ignored.
     */
    public ClickListener listener = null;
    /**
     * Last entry passed to playItem; a later call with an equal entry returns before playing
     * anything.
     */
    public PlayerEntry selected = null;
    public Context context = null;
    public LayoutInflater inflater = null;
    /**
     * Captured in onCreateViewHolder; updateVisibleCount does nothing until it is set.
     */
    public ViewGroup parent;
    public LoopViewPagerFragment.LoopFragmentData category = null;
    /**
     * Stored raw and cast to ScaleInfo on read in getItem.
     */
    public ArrayList< ? super ScaleInfo > items = new ArrayList();
    /**
     * INVISIBLE makes getItemCount report 0 and forces addItems into a full refresh; only
     * VISIBLE_FIRST_ANIME lets animateEnter run.
     */
    public DisplayMode displayState = DisplayMode.INVISIBLE;
    /**
     * Must be positive before onCreateViewHolder divides the parent width by it, or integer
     * division throws ArithmeticException.
     */
    public int columnCount = 0;
    /**
     * Computed once; any value above 0 is kept as is.
     */
    public int itemWidth = 0;
    public int lastPosition = -1;
    public int lastBindIndex = -1;
    public int firstVisibleIndex = -1;
    /**
     * Highest position whose enter animation has ended; -1 after reset or setItems, so rows
     * animate again.
     */
    public int animatedUpTo = -1;
    /**
     * Milliseconds, read from resources in the constructor and passed to setDuration.
     */
    public int enterDuration = 0;
    public int screenHeight = 0;
    public boolean autoPlay = true;
    /**
     * Updated by every non-null playItem call, even when the entry is already selected.
     */
    public int currentPosition = -1;
    /**
     * Playback starts only when this and autoPlay are both true.
     */
    public boolean canPlay = false;
    public TextAppearanceSpan dateSpan = null;
    /**
     * Set when an enter animation is scheduled, cleared once animatedUpTo equals visibleCount.
     */
    public boolean animating = false;
    public int visibleCount = 0;
    /**
     * Integer position to PlayerEntry; the concurrent map lets releasePlayers remove keys while
     * iterating.
     */
    public ConcurrentHashMap playerMap = new ConcurrentHashMap();

    public static class FeedViewHolder extends RecyclerView.ViewHolder {
        public FeedViewHolder(View view, FeedAdapter.ItemSize itemSize) {
            super(view);
            this.itemSize = itemSize;
        }

        public final FeedAdapter.ItemSize itemSize;
    }

    public class ItemSize {
        public final int type;
        public final int layoutId;

        public ItemSize(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }
    }

    public final void reset() {
        this.currentPosition = -1;
        this.animatedUpTo = -1;
        this.items.clear();
    }

    /**
     * Height is itemWidth times getCount(), scaled by getRatio() when scaled. For example,
     * itemWidth 360, count 2 and ratio 0.5 give 720 × 0.5 = 360, and the int cast truncates any
     * fraction.
     */
    public int computeItemHeight( ScaleInfo info ) {
        int base = this.itemWidth * info.getCount();
        // ScaleInfo#isScaled
        if (info.isScaled()) {
            return (int)( info.getRatio() * base );
        } else {
            return base;
        }
    }

    /**
     * Uses the generic rectangle drawable when no category is set or its layoutType has no case;
     * the four blog category and writer types share the _blog drawable.
     */
    public final int getRectangleThumbnailRes() {
        if ( null == this.category ) {
            return R.drawable.empty_dummy_thumbnail_image_rectangle;
        }

        switch(this.category.layoutType) {
            case HOME:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_home;
            case NEWS:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_news;
            case MOVIE:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_movie;
            case RADIO:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_radio;
            case PHOTO:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_photo;
            case QA:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_qa;
            case AOP_BLOG_CATEGORY:
            case AOP_BLOG_WRITER:
            case SNS_BLOG_CATEGORY:
            case SNS_BLOG_WRITER:
                return R.drawable.empty_dummy_thumbnail_image_rectangle_blog;
            default:
                return R.drawable.empty_dummy_thumbnail_image_rectangle;
        }
    }

    /**
     * Same mapping as getRectangleThumbnailRes, using the square drawables.
     */
    public final int getSquareThumbnailRes() {
        if ( null == this.category ) {
            return R.drawable.empty_dummy_thumbnail_image_square;
        }

        switch(this.category.layoutType) {
            case HOME:
                return R.drawable.empty_dummy_thumbnail_image_square_home;
            case NEWS:
                return R.drawable.empty_dummy_thumbnail_image_square_news;
            case MOVIE:
                return R.drawable.empty_dummy_thumbnail_image_square_movie;
            case RADIO:
                return R.drawable.empty_dummy_thumbnail_image_square_radio;
            case PHOTO:
                return R.drawable.empty_dummy_thumbnail_image_square_photo;
            case QA:
                return R.drawable.empty_dummy_thumbnail_image_square_qa;
            case AOP_BLOG_CATEGORY:
            case AOP_BLOG_WRITER:
            case SNS_BLOG_CATEGORY:
            case SNS_BLOG_WRITER:
                return R.drawable.empty_dummy_thumbnail_image_square_blog;
            default:
                return R.drawable.empty_dummy_thumbnail_image_square;
        }
    }

    /**
     * Replaces the whole content and resets animatedUpTo so every row animates again.
     * notifyDataSetChanged runs first; updateVisibleCount then keeps the old count if nothing is
     * shown or no parent is known yet.
     */
    public void setItems(ArrayList< ? super ScaleInfo > list) {
        this.animatedUpTo = -1;
        this.items.clear();
        this.items.addAll((ArrayList) list);
        this.notifyDataSetChanged();
        this.updateVisibleCount();
    }

    public final void loadImage( ImageView imageView, String url, int placeholder ) {
        // A placeholder of 0 means choose by shape: equal width and height picks square, and an
        // unlaid-out view (0 × 0) also counts as square.
        if (placeholder == 0) {
            if (imageView.getWidth() == imageView.getHeight()) {
                placeholder = this.getSquareThumbnailRes();
            } else {
                placeholder = this.getRectangleThumbnailRes();
            }
        }

        // The request builder is configured with the URL, a TopCropImageListener on the view, a
        // 7-day cache, fit-center and the placeholder; load(imageView) comes last, after all
        // options are set.
        WrapGlide glide = new WrapGlide(this.context);
        glide.loadUrl( url, null );

        WrapGlide.ImageViewSource source = new FeedImageViewSource(imageView);
        glide.requestBuilder.addListener(new TopCropImageListener(source));
        glide.setCacheDuration(WrapGlide.CacheDuration.DAY_7);
        RequestBuilder options = glide.requestBuilder;
        options.transform(new FitCenter()).useAnimationPool(true);
        options.placeholder(placeholder);

        glide.load(imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup group, int viewType ) {
        this.parent = group;
        if (this.itemWidth <= 0) {
            this.itemWidth = group.getMeasuredWidth() / this.columnCount;
            int remainder = group.getMeasuredWidth() % this.columnCount;
            if ( remainder > 0 ) {
                int leftExtra = remainder / 2;
                int rightExtra = leftExtra + remainder % 2;
                group.setPadding( group.getPaddingLeft() + leftExtra, group.getPaddingTop(), group.getPaddingRight() + rightExtra, group.getPaddingBottom());
            }
        }

        // Computes how many rows fill the screen once views exist, if no earlier pass succeeded.
        if (this.visibleCount == 0) {
            this.updateVisibleCount();
        }

        return null;
    }

    /**
     * Null entries are ignored. Playback restarts only for an entry different from the selected
     * one. selected is updated even when autoPlay or canPlay blocks playback, so retrying the same
     * entry later returns early. The shared AudioPlayer is created on first use, and the
     * onItemPlayed hook runs after play.
     */
    public final void playItem(final PlayerEntry entry ) {
        if (entry == null) {
            return;
        }

        this.currentPosition = entry.position;
        if (this.selected != null) {
            if (this.selected.equals(entry)) {
                return;
            }
        }

        this.selected = entry;
        if ( this.autoPlay && this.canPlay ) {
            if ( null != sharedPlayer ) {
                sharedPlayer.play( this.context, entry.playerView, entry.url, true, true );

            } else {
                AudioPlayer created = sharedPlayer = new AudioPlayer();
                created.play(this.context, entry.playerView, entry.url, true, true );
            }

            this.onItemPlayed(entry);
        }
    }

    /**
     * Static, so one player serves every adapter instance; releasePlayers nulls it, and the next
     * playItem creates a new one.
     */
    public static AudioPlayer sharedPlayer;

    public final void releasePlayers() {
        // An empty map returns here, leaving the shared player untouched.
        if (this.playerMap.isEmpty()) {
            return;
        }

        Iterator iterator = ( (AbstractMap) playerMap).keySet().iterator();

        while( iterator.hasNext() ) {
            int key = (Integer)iterator.next();
            this.playerMap.remove(key);
        }

        if ( null != sharedPlayer ) {
            sharedPlayer.release();
            sharedPlayer = null;
        }
    }

    /**
     * Keyed by position; any entry already stored at that position is replaced.
     */
    public final void registerPlayer( FeedAdapter.PlayerEntry entry ) {
        if (this.getPlayer(entry.position) == null) {
            this.playerMap.put(entry.position, entry);
        } else {
            this.playerMap.remove(entry.position);
            this.playerMap.put(entry.position, entry);
        }
    }

    /**
     * Reads the enter duration and screen height once; screenHeight is the starting offset used by
     * animateEnter.
     */
    public FeedAdapter( Context context, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData category) {
        this.context = context;
        this.inflater = inflater;
        this.category = category;
        Resources resources = context.getResources();
        this.enterDuration = resources.getInteger( R.integer.run_enter_animation_set_duration );
        this.screenHeight = resources.getDisplayMetrics().heightPixels;
    }

    /**
     * An empty list is a no-op. The first batch triggers a full refresh and a visible-count pass.
     * Later batches are reported as an insert at the end while the list is shown.
     */
    public void addItems(ArrayList< ? super ScaleInfo > list) {
        if ( list.isEmpty() ) {
            return;
        }

        int oldSize = this.items.size();
        int addedCount = list.size();
        this.items.addAll((ArrayList) list);
        // A range insert is reported only when rows were already shown; while INVISIBLE,
        // getItemCount reports 0, so a full refresh is used instead. For example, 10 existing
        // items plus 5 new ones give notifyItemRangeInserted(10, 5).
        if ( oldSize > 0 && displayState != DisplayMode.INVISIBLE ) {
            this.notifyItemRangeInserted(oldSize, addedCount);
        } else {
            this.notifyDataSetChanged();
        }

        if (oldSize == 0) {
            this.updateVisibleCount();
        }
    }

    /**
     * Sets the view up for controller-less, silent-click playback that fills its frame; the
     * returned entry is not stored until registerPlayer is called.
     */
    public final FeedAdapter.PlayerEntry createPlayer( StyledPlayerView playerView, String url, int position) {
        playerView.setVisibility( View.VISIBLE);
        playerView.setUseController(false);
        playerView.hideController();
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        playerView.setSoundEffectsEnabled(false);
        return new FeedAdapter.PlayerEntry(playerView, url, position);
    }

    public final ScaleInfo getItem( int position ) {
        // Null for an empty list or a position at or past the end; a negative position reaches
        // ArrayList.get, which throws IndexOutOfBoundsException.
        return this.items.isEmpty() ? null : (position >= this.items.size() ? null : (ScaleInfo)this.items.get(position));
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        this.context = null;
        this.inflater = null;
    }

    @Override
    public int getItemCount() {
        // Hides all rows while INVISIBLE even with items loaded; getListSize gives the real count.
        return (displayState == DisplayMode.INVISIBLE) ? 0 : this.getListSize();
    }

    public final int getListSize() {
        return this.items.size();
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    public final FeedAdapter.PlayerEntry getPlayer( int position ) {
        return (FeedAdapter.PlayerEntry)this.playerMap.get(position);
    }

    public final void loadThumbnail( ImageView imageView, String url) {
        // Always passes a non-zero placeholder, so loadImage's shape check is decided here.
        int placeholder = (imageView.getWidth() == imageView.getHeight()) ? this.getSquareThumbnailRes() : this.getRectangleThumbnailRes();
        this.loadImage(imageView, url, placeholder);
    }

    public final void notifyCallback(int position ) {
        if ( null != this.listener ) {
            this.listener.onItemClick(position);
        }
    }

    /**
     * An unregistered position yields null, which playItem ignores.
     */
    public final void playAt( int position ) {
        this.playItem( this.getPlayer(position) );
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int position ) {}

    public final void animateEnter( final View view, int order, final int position) {
        // Runs only during the first animated display and only for positions not yet animated.
        // Positions up to visibleCount slide up from screenHeight to 0. The first position beyond
        // that switches the state to VISIBLE_NO_ANIME, so later rows appear without animation.
        if (displayState == DisplayMode.VISIBLE_FIRST_ANIME && position > this.animatedUpTo) {
            if (this.getVisibleCount() >= position) {
                this.animating = true;

                view.setTranslationY((float) this.screenHeight);
                ViewPropertyAnimator animator = view.animate().translationY(0.0F).setInterpolator(new EaseOutInterpolator()).setDuration(this.enterDuration).setListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        // The guard keeps animatedUpTo from moving backward if animations end out
                        // of order.
                        if (FeedAdapter.this.animatedUpTo < position) {
                            FeedAdapter.this.animatedUpTo = position;
                        }

                        view.setTranslationY(0.0F);
                        if (FeedAdapter.this.animatedUpTo == FeedAdapter.this.getVisibleCount()) { FeedAdapter.this.animating = false; }
                    }

                    @Override
                    public final void onAnimationRepeat( Animator animation ) {
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public final void onAnimationStart(Animator animation) {
                    }
                });
                long delay;
                // Order 0 starts at once, and a positive order waits 100 ms per position (position
                // 4 waits 400 ms). A negative order sets no delay. ViewPropertyAnimator starts
                // itself on the next frame, so no start() call is needed.
                if (order == 0) {
                    delay = 0L;
                    animator.setStartDelay(delay);
                } else if (order > 0) {
                    delay = position * 100;
                    animator.setStartDelay(delay);
                }

                this.getVisibleCount();
                this.getVisibleCount();
            } else {
                displayState = DisplayMode.VISIBLE_NO_ANIME;
            }
        }
    }

    /**
     * position is the playerMap key; equals is not overridden, so playItem's comparison is by
     * identity.
     */
    public final class PlayerEntry {
        public StyledPlayerView playerView;
        public String url;
        public int position;

        public PlayerEntry(StyledPlayerView playerView, String url, int position) {
            this.playerView = playerView;
            this.url = url;
            this.position = position;
        }
    }

    public final String formatDate( TextView textView, String value) {
        // An empty or null value is put on the view as is, and an empty string is returned.
        if (TextUtils.isEmpty(value)) {
            textView.setText(value);
            return "";
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Dashes become slashes so either separator parses with this pattern; on success the
            // date is rewritten as dot-separated year, month and day, and unparseable text is
            // shown unchanged.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.ENGLISH);

            try {
                Date date = format.parse(value.replace("-", "/"));
                format.applyPattern("yyyy.MM.dd");
                builder.append(format.format(date).toUpperCase());
            } catch (ParseException e) {
                builder.clear();
                builder.append(value);
            }

            if (!TextUtils.isEmpty((CharSequence) null)) {
                builder.append(" ").append("null");
            }

            textView.setText(builder);
            // The returned string matches what the view now shows.
            return builder.toString();
        }
    }

    public final void setPlaceholder( ViewGroup group, ImageView imageView, int resId) {
        if (resId == 0) {
            // Shape is judged from the group, not the image view; equal width and height selects
            // the square drawable.
            resId = (group.getHeight() != group.getWidth()) ? this.getRectangleThumbnailRes() : this.getSquareThumbnailRes();
        }

        imageView.setImageResource(resId);
    }

    /**
     * Empty hook called after playItem starts playback; the class is not final, so subclasses can
     * override it.
     */
    public void onItemPlayed(FeedAdapter.PlayerEntry entry) {
    }

    /**
     * Sums computeItemHeight from the first item until the total reaches the parent's height,
     * counting the item that crosses the edge. For example, height 1000 with items of 400 gives
     * 400, 800, 1200, so visibleCount is 3. If all items together are shorter, it equals the list
     * size.
     */
    public final void updateVisibleCount() {
        if (this.getItemCount() == 0) {
            return;
        }

        if ( null == this.parent ) {
            return;
        }

        int height = this.parent.getHeight();
        int index = 0;
        this.visibleCount = 0;
        int total = 0;

        while( index < this.getListSize() ) {
            total += this.computeItemHeight(this.getItem(index));
            ++this.visibleCount;
            if (total >= height) {
                break;
            }

            ++index;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports view type 0.
        this.getListSize();

        return 0;
    }

    public final class EaseOutInterpolator implements Interpolator {
        // Sine ease-out multiplied by a factor falling from 2 to 1
        @Override
        public final float getInterpolation(float input) {
            // Input 0 gives 0 and input 1 gives (0 + 1) × sin 90° = 1. At 0.5 it gives 1.25 × sin
            // 45° ≈ 0.884, so motion starts fast and settles at the end.
            float remaining = 1.0F - input;
            return (float)( (remaining * remaining + 1.0F) * Math.sin( Math.toRadians(90.0F * input) ) );
        }
    }
}
