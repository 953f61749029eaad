/*
 * Binds artists to fixed-size square cells of a RecyclerView. onCreateViewHolder inflates
 * artist_other_content_layout, and onBindViewHolder sizes each cell and fills it through the
 * static bindArtist. A tap travels through an ArtistTapListener of kind 0 back to clickListener.
 * ArtistListAdapter reuses bindArtist and ArtistCellHolder.
 */
package app.artist2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.listener.ArtistClickListener;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import jp.fanpla.app.R;

/**
 * Square artist cells (image and name) of the given height. A tap is handed to clickListener.
 * ratio, when positive, is the margin around each cell in percent of its height.
 */
public final class ArtistGridAdapter extends RecyclerView.Adapter<ArtistGridAdapter.ArtistCellHolder> {

    public final Context context;
    public final List<ArtistAllListInfo> items;
    public final ArtistClickListener clickListener;
    public final int height;
    /**
     * -1 means no margin. Set after construction, it takes effect only for cells bound from then
     * on.
     */
    public float ratio = -1.0f;

    public ArtistGridAdapter(Context context, List<ArtistAllListInfo> items, ArtistClickListener clickListener, int height) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.height = height;
    }

    @Override
    public final int getItemCount() {
        // items is the caller's list, held without a copy, so its owner must notify the adapter
        // after changing it.
        return items.size();
    }

    @Override
    public final ArtistCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.artist_other_content_layout, parent, false);
        return new ArtistCellHolder(view);
    }

    @Override
    public final void onBindViewHolder(ArtistCellHolder holder, int position) {
        final ArtistAllListInfo artist = items.get(position);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Width and height both get height, which keeps each cell square.
        params.width = height;
        params.height = height;
        if (ratio > 0 && params instanceof ViewGroup.MarginLayoutParams) {
            // For example, height 300 and ratio 5 give a margin of 15 on every side, with any
            // fraction truncated; margins apply only when the parent's params support them.
            int margin = (int) (height * ratio / 100);
            ((ViewGroup.MarginLayoutParams) params).setMargins(margin, margin, margin, margin);
        }
        holder.itemView.setLayoutParams(params);
        bindArtist(context, holder.itemView, artist);
        // A new listener on each bind makes a recycled view report the artist at its current
        // position.
        holder.itemView.setOnClickListener(new ArtistTapListener(this, artist, 0));
    }

    /**
     * Fills the artist_image and artist_name views of one cell or row.
     */
    public static void bindArtist(Context context, View itemView, ArtistAllListInfo artist) {
        ImageView imageView = itemView.findViewById(R.id.artist_image);
        // With a URL, the image loads and falls back to the default on error. Without one, any
        // pending load is cleared first so a recycled view's earlier request cannot overwrite the
        // default image.
        if (imageView != null && !TextUtils.isEmpty(artist.imageUrl)) {
            Glide.with(context).load(new GlideUrl(artist.imageUrl)).apply(new RequestOptions()).error(R.drawable.artist_default_image).into(imageView);
        } else if (imageView != null) {
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.artist_default_image);
        }
        // A missing view is skipped, so layouts that lack the image or the name can still use this
        // method.
        TextView textView = itemView.findViewById(R.id.artist_name);
        if (textView != null) {
            textView.setText(artist.name);
        }
    }

    /**
     * Holds no view references, so bindArtist looks the views up on every bind.
     */
    public static final class ArtistCellHolder extends RecyclerView.ViewHolder {
        public ArtistCellHolder(View itemView) {
            super(itemView);
        }
    }
}
