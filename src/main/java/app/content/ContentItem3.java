/*
 * Wraps one news or Q&A entry as a list row; left keeps the caller's position, and top, which the
 * fragment's grid reads as span size, is always 1.
 */
package app.content;

import app.feed.ScaleInfo;
import app.model.NewsQaContent;

public final class ContentItem3
   extends ScaleInfo {

   public NewsQaContent.Entry content;
   public NoThumbnailListAdapter.NoThumbnailViewType type;

   public ContentItem3(NewsQaContent.Entry item, int position, NoThumbnailListAdapter.NoThumbnailViewType type) {
      this.content = item;
      this.left = position;
      this.type = type;
      this.top = 1;
      this.count = 1;
      this.ratio = 0.52F;
   }
}
