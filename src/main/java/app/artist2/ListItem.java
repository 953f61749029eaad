/*
 * Row contract for ArtistListAdapter2: the view type selects the layout, and the height sizes
 * bound rows.
 */
package app.artist2;

import app.artist2.ArtistListAdapter2.ItemViewType;

public interface ListItem {
  ItemViewType getViewType();
  int getHeight();
}
