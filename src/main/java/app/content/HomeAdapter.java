/*
 * Binds ContentItem entries from the FeedAdapter list into RecyclerView rows, giving each row one
 * of two photo layouts or a placeholder layout. getItemViewType reads the item's ContentType code.
 * onCreateViewHolder turns that code into a layout through ContentType.getLayoutId and keeps both
 * in the holder's ItemSize. onBindViewHolder and onViewRecycled then switch on that stored size
 * rather than on the current item. Binding fills the title, the date and up to three thumbnails
 * and sets a click listener carrying the item's left value; recycling clears the thumbnails.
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

import app.feed.FeedAdapter;
import app.feed.LoopViewPagerFragment;
import app.feed.ScaleInfo;
import app.model.PhotoInfo;

import jp.fanpla.app.R;

public final class HomeAdapter extends FeedAdapter {

    /**
     * Pairs a view-type code with its layout resource, with the placeholder layout for unknown
     * codes, so a holder can later be matched back to a ContentType through
     * ContentType.valueOf(ItemSize).
     */
    public final class ViewTypeInfo extends ItemSize {

        public ViewTypeInfo(int itemType) {
            super(itemType, ContentType.getLayoutId(itemType));
        }
    }

    public HomeAdapter(Context context, LayoutInflater inflater, LoopViewPagerFragment.LoopFragmentData loopData) {
        super(context, inflater, loopData);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, or an item that is not a ContentItem, the row gets INVALID's code
        // -1, which maps to the dummy layout.
        if (getListSize() > 0) {
            ScaleInfo item = getItem(position);
            if (item instanceof ContentItem) {
                return ((ContentItem) getItem(position)).viewType.type;
            }
        }
        return ContentType.INVALID.type;
    }

    @Override
    public int getItemCount() {
        int total = super.getItemCount();
        return total;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Only ContentViewHolder rows hold thumbnails; other holders get only the base class's
        // recycling.
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder h0_ = (ContentViewHolder) holder;
            // The type comes from the ItemSize stored when the holder was created, so it always
            // matches the layout that was inflated for this holder.
            switch (ContentType.valueOf(h0_.itemSize)) {
                case PHOTO_CONTENT_PRIMARY:
                case PHOTO_CONTENT_SECONDARY: {
                    View itemView = h0_.itemView;
                    View main = itemView.findViewById(R.id.main_thumbnail_layout);
                    View sub_thumbnail_layout1 = h0_.itemView.findViewById(R.id.sub_first_thumbnail_layout);
                    View sub_thumbnail_layout2 = h0_.itemView.findViewById(R.id.sub_second_thumbnail_layout);
                    // Each thumbnail container may be missing from a layout, hence the null
                    // checks. Clearing the drawable leaves a reused row with no image until
                    // onBindViewHolder loads one.
                    if (main != null) {
                        ImageView sub_thumbnail1 = main.findViewById(R.id.thumbnail);
                        sub_thumbnail1.setImageDrawable(null);
                    }
                    if (sub_thumbnail_layout1 != null) {
                        ImageView sub_thumbnail1 = sub_thumbnail_layout1.findViewById(R.id.thumbnail);
                        sub_thumbnail1.setImageDrawable(null);
                    }
                    if (sub_thumbnail_layout2 != null) {
                        ImageView sub_thumbnail2 = sub_thumbnail_layout2.findViewById(R.id.thumbnail);
                        sub_thumbnail2.setImageDrawable(null);
                    }
                }
                    break;
                default:
                    break;
            }
        }
    }

    public static final class ContentViewHolder extends FeedViewHolder {

        public static final int NONE = 0;

        public ContentViewHolder(View view, ItemSize size) {
            super(view, size);
        }
    }

    /**
     * Maps the integer view-type codes passed through RecyclerView to layout resources: 1 and 2
     * are the photo layouts and -1 is the placeholder.
     */
    public enum ContentType {

        PHOTO_CONTENT_PRIMARY(1, R.layout.photo_content_primary_layout),

        PHOTO_CONTENT_SECONDARY(2, R.layout.photo_content_secondary_layout),

        INVALID(-1, R.layout.dummy_content_layout),

        ;

        public int type;
        public int layoutId;

        ContentType(int type, int layoutId) {
            this.type = type;
            this.layoutId = layoutId;
        }

        /**
         * Scans every constant; an unmatched code such as 0 gets the dummy layout, so inflation
         * still has a resource.
         */
        public static int getLayoutId(int type) {
            for (ContentType t : ContentType.values()) {
                if (t.type == type) {
                    return t.layoutId;
                }
            }
            return INVALID.layoutId;
        }

        public ContentType valueOf(int type) {
            for (ContentType t:ContentType.values()) {
                if (t.type == type) {
                    return t;
                }
            }
            return INVALID;
        }

        /**
         * Reads the code kept in a holder's ItemSize; bind and recycle both use it, so they agree
         * on which layout the holder has.
         */
        public static ContentType valueOf(ItemSize size) {
            for (ContentType t:ContentType.values()) {
                if (t.type == size.type) {
                    return t;
                }
            }
            return INVALID;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = this.inflater;
        // The base class's holder is not returned. Every holder this adapter creates is a
        // ContentViewHolder, which onBindViewHolder casts to without a check.
        super.onCreateViewHolder(parent, viewType);
        ViewTypeInfo info = new ViewTypeInfo(viewType);
        int layoutId = info.layoutId;
        int resource = layoutId;
        View view = inflater.inflate(resource, parent, false);
        ContentViewHolder holder = new ContentViewHolder(view, info);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder h0_ = (ContentViewHolder) holder;
        // All three types take the same branch, so the placeholder layout is bound by the same
        // code and must contain at least empty_thumbnail and empty_thumbnail_image, which are used
        // without null checks.
        switch (ContentType.valueOf(h0_.itemSize)) {
            case PHOTO_CONTENT_PRIMARY:
            case PHOTO_CONTENT_SECONDARY:
            case INVALID: {
                ScaleInfo info = getItem(position);
                if (info instanceof ContentItem) {
                    ContentItem data = (ContentItem) info;
                    // The row height from computeItemHeight is written into the existing layout
                    // params before any content is set.
                    h0_.itemView.getLayoutParams().height = computeItemHeight(data);

                    View contentView = h0_.itemView;
                    ViewGroup thumbnailLayout = contentView.findViewById(R.id.empty_thumbnail);
                    ImageView thumbnail = thumbnailLayout.findViewById(R.id.empty_thumbnail_image);
                    // The placeholder is set on every bind and hidden below only when valid data
                    // is present.
                    setPlaceholder(thumbnailLayout, thumbnail, R.drawable.empty_dummy_thumbnail_image_rectangle);
                    PhotoInfo response = data.data;
                    // Three cases: with no PhotoInfo the placeholder is shown only for INVALID
                    // items; a valid PhotoInfo hides it and fills the row; an invalid one shows
                    // it.
                    if (response == null) {
                        if (data.viewType == ContentType.INVALID) {
                            thumbnailLayout.setVisibility(View.VISIBLE);
                        }
                    } else if (response.isValid()) {
                        thumbnailLayout.setVisibility(View.GONE);
                        TextView title = (TextView) contentView.findViewById(R.id.title);
                        TextView startTime = (TextView) contentView.findViewById(R.id.start_time);
                        View mainThumbnailLayout = contentView.findViewById(R.id.main_thumbnail_layout);
                        View subThumbnailLayout = contentView.findViewById(R.id.sub_thumbnail_layout);
                        View subFirstThumbnailLayout = contentView.findViewById(R.id.sub_first_thumbnail_layout);
                        View subSecondThumbnailLayout = contentView.findViewById(R.id.sub_second_thumbnail_layout);

                        // Image slots 0, 1 and 2 feed the main thumbnail and the two sub
                        // thumbnails.
                        String mainUrl = data.getImageUrl(0);
                        String subFirstUrl = data.getImageUrl(1);
                        String subSecondUrl = data.getImageUrl(2);

                        ImageView mainThumbnail = null;
                        ImageView subFirstThumbnail = null;
                        ImageView subSecondThumbnail = null;

                        if (mainThumbnailLayout != null) {
                            mainThumbnail = mainThumbnailLayout.findViewById(R.id.thumbnail);
                        }
                        // When both sub URLs are empty the sub strip is hidden and the two sub
                        // ImageViews stay null, so nothing is loaded into them. subThumbnailLayout
                        // is not null-checked, so any layout that reaches this branch must contain
                        // it.
                        if (TextUtils.isEmpty(subFirstUrl) && TextUtils.isEmpty(subSecondUrl)) {
                            subThumbnailLayout.setVisibility(View.GONE);
                        } else {
                            subThumbnailLayout.setVisibility(View.VISIBLE);
                            if (subFirstThumbnailLayout != null) {
                                subFirstThumbnail = subFirstThumbnailLayout.findViewById(R.id.thumbnail);
                            }
                            if (subSecondThumbnailLayout != null) {
                                subSecondThumbnail = subSecondThumbnailLayout.findViewById(R.id.thumbnail);
                            }
                        }

                        PhotoInfo photo = data.data;
                        String photoTitle = photo.mTitle;
                        // Keeps the first ten characters and turns '-' into '.'. A shorter
                        // startTime is taken whole.
                        String date = photo.mStartTime.substring(0, Math.min(10, photo.mStartTime.length())).replace("-", ".");
                        int clickPosition = data.left;
                        if (title != null) {
                            title.setText(photoTitle);
                        }
                        if (startTime != null) {
                            startTime.setText(date);
                        }
                        // A load runs only when its ImageView was found; each falls back to the
                        // square placeholder drawable.
                        if (mainThumbnail != null) {
                            loadImage(mainThumbnail, mainUrl, R.drawable.empty_dummy_thumbnail_image_square);
                        }
                        if (subFirstThumbnail != null) {
                            loadImage(subFirstThumbnail, subFirstUrl, R.drawable.empty_dummy_thumbnail_image_square);
                        }
                        if (subSecondThumbnail != null) {
                            loadImage(subSecondThumbnail, subSecondUrl, R.drawable.empty_dummy_thumbnail_image_square);
                        }
                        // The listener carries data.left, not the adapter position.
                        contentView.setOnClickListener(new ItemClickListener2(this, clickPosition));
                    } else {
                        thumbnailLayout.setVisibility(View.VISIBLE);
                    }

                    // Runs for every ContentItem whichever branch ran above, with both the adapter
                    // position and data.left.
                    animateEnter(h0_.itemView, position, data.left);
                }
            }
                break;
            default:
                break;
        }
    }
}
