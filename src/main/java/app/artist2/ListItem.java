package app.artist2;

/**
 * getViewType picks the row layout. getHeight is applied as the row height for content rows.
 */
public interface ListItem {
  ItemViewType getViewType();
  int getHeight();
}
