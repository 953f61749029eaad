/*
 * Holds one home-list entry: a TopInfo, an int viewType copied from the constructor's position
 * argument, and a HomeAdapter2.ContentType. As a ScaleInfo it reports a ratio of 1.0 and is never
 * scaled.
 */
package app.content;

import app.feed.ScaleInfo;
import app.model.EmtgTopListViewModel;

public final class ContentItem2 extends ScaleInfo {

    public EmtgTopListViewModel.TopInfo content;
    public int viewType;
    public HomeAdapter2.ContentType type;

    static {
        Integer.parseInt("13");
        Integer.parseInt("18");
    }

    public ContentItem2(EmtgTopListViewModel.TopInfo data, int position, HomeAdapter2.ContentType type) {
        content = data;
        viewType = position;
        this.type = type;
    }

    @Override
    public final float getRatio() {
        return 1.0f;
    }

    @Override
    public final boolean isScaled() {
        return false;
    }
}
