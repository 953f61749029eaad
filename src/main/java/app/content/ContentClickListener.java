package app.content;

import android.view.View;

    /**
     * Passes the item's viewType, which ContentItem2 fills from its position argument, to
     * HomeAdapter2.notifyCallback.
     */
    public final class ContentClickListener implements View.OnClickListener {
        public final ContentItem2 item;
        public final HomeAdapter2 adapter;
        public ContentClickListener(HomeAdapter2 adapter, ContentItem2 item) {
            this.adapter = adapter;
            this.item = item;
        }
        @Override
        public void onClick(View v) {
            adapter.notifyCallback(item.viewType);
        }
    }
