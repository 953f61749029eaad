/*
 * Row model for the radio list that holds an entry, its 1-based list position and its view type.
 * Each row takes one grid slot at a fixed ratio, and RadioListFragment uses null content for its
 * loading placeholders.
 */
package app.content;

import app.feed.ScaleInfo;
import app.model.ContentResponse;

public final class RadioItem extends ScaleInfo {
    public ContentResponse.Entry content;
    public int position;
    public RadioAdapter.RadioViewType itemType;

    public RadioItem(ContentResponse.Entry content, int position, RadioAdapter.RadioViewType itemType) {
        this.content = content;
        this.position = position;
        this.itemType = itemType;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public float getRatio() {
        return 0.5602f;
    }

    @Override
    public boolean isScaled() {
        return true;
    }
}
