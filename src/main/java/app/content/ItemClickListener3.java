/*
 * Handles a tap on a radio list row. It always posts a SeekEvent with the entry's content id,
 * playable flag and index on the shared event bus, and only for playable entries does it then ask
 * the RadioAdapter to start playback for the stored tab.
 */
package app.content;

import android.view.View;

import app.event.EventBus;
import app.event.SeekEvent;
import app.model.ContentResponse;

public final class ItemClickListener3
   implements
   View.OnClickListener {

   public final RadioAdapter adapter;
   public final ContentResponse.Entry content;
   public final int index;
   public final int tabIndex;

   public ItemClickListener3(RadioAdapter contentListFragment, ContentResponse.Entry contentEntry, int i, int tabIndex) {
      this.adapter = contentListFragment;
      this.content = contentEntry;
      this.index = i;
      this.tabIndex = tabIndex;
   }

   @Override
   public final void onClick(View view) {
      RadioAdapter contentListFragment = this.adapter;
      ContentResponse.Entry contentEntry = this.content;
      int i = this.index;
      int tabIndex = this.tabIndex;

      EventBus.instance.post(new SeekEvent(contentEntry.contentId, contentEntry.playable, i));

      // Non-playable entries still publish the event; only the playback start is skipped.
      if (contentEntry.playable) {
         contentListFragment.startPlayback("play", tabIndex);
      }
   }
}
