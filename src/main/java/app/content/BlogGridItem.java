/*
 * Describes one cell of the photo detail grid, either a titled cell with an explicit span or a
 * titled cell carrying a nested item list. The feed reads its count from the view type and never
 * scales it.
 */
package app.content;

import java.util.ArrayList;

import app.feed.ScaleInfo;

public final class BlogGridItem extends ScaleInfo {

    public String title;
    public int id;
    public int spanSize;
    public int viewType;
    public PhotoDetailAdapter.PhotoDetailType type;
    public ArrayList<? super ScaleInfo> items;

    public BlogGridItem(String title, int id, int spanSize, int viewType, PhotoDetailAdapter.PhotoDetailType type) {
        this.title = title;
        this.id = id;
        this.spanSize = spanSize;
        this.viewType = viewType;
        this.type = type;
        this.items = null;
    }

    /**
     * Span is fixed at 1 here, and the raw list is stored as given, so callers decide what the
     * nested items are.
     */
    public BlogGridItem(String title, int id, int viewType, PhotoDetailAdapter.PhotoDetailType type, ArrayList items) {
        this.title = title;
        this.id = id;
        this.type = type;
        this.spanSize = 1;
        this.viewType = viewType;
        this.items = items;
    }


    @Override
    public int getCount() {
        return this.viewType;
    }

    @Override
    public float getRatio() {
        return 1.0f;
    }

    @Override
    public boolean isScaled() {
        return false;
    }
}
