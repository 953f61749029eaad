/*
 * Shows artists as full-width rows in a RecyclerView, reusing ArtistGridAdapter's holder and
 * bindArtist. Rows come from artist_list_content_layout through the inflater passed to the
 * constructor, and taps go through an ArtistTapListener of kind 1 to clickListener.
 */
package app.artist2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.listener.ArtistClickListener;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import jp.fanpla.app.R;

/**
 * One full-width row per artist (image and name) of the given height. A tap is handed to
 * clickListener.
 */
public final class ArtistListAdapter extends RecyclerView.Adapter<ArtistGridAdapter.ArtistCellHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<ArtistAllListInfo> items;
    public final ArtistClickListener clickListener;
    public final int height;

    public ArtistListAdapter(Context context, LayoutInflater inflater, List<ArtistAllListInfo> items, ArtistClickListener clickListener, int height) {
        this.context = context;
        this.inflater = inflater;
        this.items = items;
        this.clickListener = clickListener;
        this.height = height;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final ArtistGridAdapter.ArtistCellHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.artist_list_content_layout, parent, false);
        return new ArtistGridAdapter.ArtistCellHolder(view);
    }

    @Override
    public final void onBindViewHolder(ArtistGridAdapter.ArtistCellHolder holder, int position) {
        ArtistAllListInfo artist = items.get(position);
        // Only the height is forced, so the width stays as the layout defines it and no margins
        // are set.
        holder.itemView.getLayoutParams().height = height;
        ArtistGridAdapter.bindArtist(context, holder.itemView, artist);
        // Kind 1 makes the listener cast the adapter back to ArtistListAdapter to reach
        // clickListener.
        holder.itemView.setOnClickListener(new ArtistTapListener(this, artist, 1));
    }
}
