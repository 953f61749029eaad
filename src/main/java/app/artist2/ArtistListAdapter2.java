/*
 * Shows a vertical list of mixed artist rows: registered artist tiles, section headers, and rows
 * that hold a horizontal grid of artists. Each ListItem gives its ItemViewType. The enum's integer
 * is the RecyclerView view type, and its layoutId and spanCount control inflation in
 * onCreateViewHolder. Grid rows get their artists once, when the holder is created;
 * onBindViewHolder only sets their height. Registered rows are bound at every position with image,
 * name and tap handler. The items list is held by reference, so the caller's list and this adapter
 * share the same rows.
 */
package app.artist2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.listener.ArtistClickListener;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;
import app.screens.IArtistOtherHeaderViewClick;
import app.ui.ClickListener;
import jp.fanpla.app.R;

public final class ArtistListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Rows in display order. The position index selects both the view type and the bound data.
   */
  public final List<ListItem> items;
  public final Context context;
  /**
   * Handed to each embedded ArtistGridAdapter when a grid holder is created.
   */
  public final ArtistClickListener selectionListener;
  public final IArtistOtherHeaderViewClick itemClickListener;

  @Override public final int getItemCount() {
    return items.size();
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Integers that match no constant map to INVALID, which inflates the dummy layout and takes
    // the default branch below.
    ItemViewType type = ItemViewType.valueOf(viewType);
    View view = LayoutInflater.from(parent.getContext())
        .inflate(type.layoutId, parent, false);

    switch (type) {
      case BROWSED_CONTENT:
      case OTHER_CONTENT:
        // The search stops at the first item of the same type, not the item at the position being
        // shown. Every holder of one grid type therefore gets that item's artists, whatever
        // position it is later bound to.
        ListItem matchedItem = null;
        for (ListItem item : items) {
          if (item.getViewType() == type) {
            matchedItem = item;
            break;
          }
        }

        ArtistContentItem artistSelectionItem = null;
        if (matchedItem instanceof ArtistContentItem) {
          artistSelectionItem = (ArtistContentItem) matchedItem;
        }

        // When the list has no item of this type, an empty INVALID item with zero values stands
        // in, so the grid adapter can still be built.
        if (artistSelectionItem == null) {
          ArrayList emptyList = new ArrayList<>();
          artistSelectionItem = new ArtistContentItem(emptyList, ItemViewType.INVALID, 0, 0);
        }

        // spanCount is 1 for both grid types, so the inner horizontal grid has a single row.
        return new ArtistViewHolder(context, view, artistSelectionItem, selectionListener,
            type.spanCount);
      case REGISTERED_CONTENT:
      case BROWSED_HEADER:
      case OTHER_HEADER:
      case INVALID:
      default:
        // These rows need no setup at creation; anything they need happens in onBindViewHolder.
        return new ArtistViewHolder(view);
    }
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ListItem item = items.get(position);
    switch (item.getViewType()) {
      case REGISTERED_CONTENT:
        // The instanceof check skips binding when an item reports REGISTERED_CONTENT but is not a
        // RegisteredArtistItem.
        if (item instanceof RegisteredArtistItem) {
          RegisteredArtistItem registeredArtistItem = (RegisteredArtistItem) item;

          // 選択中アーティストサイズ
          holder.itemView.getLayoutParams().width = ((RegisteredArtistItem) item).width;
          holder.itemView.getLayoutParams().height = ((RegisteredArtistItem) item).height;

          ArtistAllListInfo artist = registeredArtistItem.artist;
          ImageView imageView =
              holder.itemView.findViewById(R.id.artist_image);

          // The image request starts only when the layout has the image view and the URL is
          // non-empty. Otherwise the view shows the default artist image.
          if (imageView != null && !TextUtils.isEmpty(artist.imageUrl)) {
            // Glide image loading
            GlideUrl glideUrl = new GlideUrl(artist.imageUrl);
            Glide.with(context).load(glideUrl).apply(new RequestOptions())
                .error(R.drawable.artist_default_image).into(imageView);
          } else if (imageView != null) {
            // Clearing cancels any pending load from an earlier bind of this recycled view, so an
            // older artist's image cannot replace the default set next.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.artist_default_image);
          }

          TextView textView = holder.itemView.findViewById(R.id.artist_name);
          if (textView != null) {
            textView.setText(artist.name);
          }

          holder.itemView.setOnClickListener(new ArtistTapListener(this, artist, 2));
        }
        break;
      case OTHER_HEADER:
        holder.itemView.setOnClickListener(new ClickListener(this, 5));
        break;
      // The browsed header needs no binding.
      case BROWSED_HEADER:
        break;
      case BROWSED_CONTENT:
      case OTHER_CONTENT:
      default:
        // Grid rows, and any other type, only take their height from the item here; their content
        // was fixed when the holder was created.
        holder.itemView.getLayoutParams().height = item.getHeight();
        break;
    }
  }

  @Override public final int getItemViewType(int position) {
    // Returns the enum integer, which onCreateViewHolder maps back through
    // ItemViewType.valueOf(int).
    return ((ListItem) items.get(position)).getViewType().type;
  }

  public ArtistListAdapter2(Context context,
      List<ListItem> items,
      ArtistClickListener selectionListener,
      IArtistOtherHeaderViewClick itemClickListener) {
    this.context = context;
    this.items = items;
    this.selectionListener = selectionListener;
    this.itemClickListener = itemClickListener;
  }

  public static final class ArtistViewHolder extends RecyclerView.ViewHolder {

    public ArtistViewHolder(Context context,
        View itemView,
        ArtistContentItem artistSelectionItem,
        ArtistClickListener selectionListener,
        int spanCount) {
      super(itemView);
      // Orientation 0 is horizontal, so spanCount is the number of rows and artists scroll
      // sideways.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, 0, false);
      RecyclerView recyclerView =
          itemView.findViewById(R.id.artist_selection_recycler_view);

      recyclerView.setLayoutManager(gridLayoutManager);

      ArtistGridAdapter gridAdapter =
          new ArtistGridAdapter(context, artistSelectionItem.artists, selectionListener,
              artistSelectionItem.height);
      // The ratio is set after the grid adapter is constructed and before it is attached to the
      // RecyclerView.
      gridAdapter.ratio = artistSelectionItem.ratio;
      recyclerView.setAdapter(gridAdapter);
    }

    /**
     * Used for rows whose setup happens entirely in onBindViewHolder.
     */
    public ArtistViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * type is the RecyclerView view-type integer. A spanCount of -1 marks rows without an inner
   * grid.
   */
  public enum ItemViewType {
    REGISTERED_CONTENT(1, R.layout.artist_registered_content_layout,-1),
        BROWSED_HEADER(2, R.layout.artist_browsed_header_layout, -1),
    BROWSED_CONTENT(3, R.layout.artist_selection_horizontal_recycler_view, 1),
        OTHER_HEADER(4, R.layout.artist_other_header_layout, -1),
    OTHER_CONTENT(5, R.layout.artist_selection_horizontal_recycler_view, 1),
        INVALID(-1, R.layout.dummy_content_layout,-1);

  ItemViewType(int type, int layoutId,int spanCount) {
    this.type = type;
    this.layoutId = layoutId;
    this.spanCount = spanCount;
  }

  public int type;
  public int layoutId;
  public int spanCount;

  /**
   * Scans every constant in order. An unknown type falls back to the dummy layout, the same
   * fallback valueOf(int) uses.
   */
  public static int getLayoutId(int type) {
    for (ItemViewType itemType : values()) {
      if (itemType.type == type) {
        return itemType.layoutId;
      }
    }
    return INVALID.layoutId;
  }

  /**
   * Overloads the enum's built-in valueOf(String). For example, 4 returns OTHER_HEADER and 0
   * returns INVALID.
   */
  public static ItemViewType valueOf(int type) {
    for (ItemViewType itemType : values()) {
      if (itemType.type == type) {
        return itemType;
      }
    }
    return INVALID;
  }
}
}
