/*
 * A row for one registered artist, always of type REGISTERED_CONTENT. On each bind, the adapter
 * copies its width and height into the row's layout params.
 */
package app.artist2;

import app.artist2.ArtistListAdapter2.ItemViewType;
import app.model.FanplaArtistAllListViewModel.ArtistAllListInfo;

public final class RegisteredArtistItem implements ListItem {
  public final ArtistAllListInfo artist;

  public final int height;
  public final int width;

  @Override public final int getHeight() {
    return this.height;
  }

  /**
   * Arguments come as width then height.
   */
  public RegisteredArtistItem(ArtistAllListInfo artist, int width, int height) {
    this.artist = artist;
    this.height = height;
    this.width = width;
  }

  @Override public final ItemViewType getViewType() {
    return ItemViewType.REGISTERED_CONTENT;
  }
}
