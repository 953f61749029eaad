/*
 * One cell of the menu grids. Main-menu cells carry a menu entry, other-menu cells carry a label
 * and an action id, and divider or padding cells carry neither. The span size feeds the grids'
 * span lookups. The weight is reported as the ratio and counts as scaled whenever it is not
 * exactly 1.0, which holds for every weight the menu fragment uses.
 */
package app.menu;

import app.feed.ScaleInfo;
import app.model.LoadResult;

public final class MenuItem2 extends ScaleInfo {
    public LoadResult.MenuItemInfo info;
    public MenuItemLabel label;
    public MenuAdapter.MenuItemType type;

    public int itemId;
    public int spanSize;
    public float weight;

    public MenuItem2(LoadResult.MenuItemInfo info, MenuItemLabel label, int itemId, MenuAdapter.MenuItemType type, int spanSize, float weight) {
        this.info = info;
        this.label = label;
        this.itemId = itemId;
        this.type = type;
        this.spanSize = spanSize;
        this.weight = weight;
    }

    public static final class MenuItemLabel {
        public MenuItemLabel(String text) {
            this.text = text;
        }

        public final String text;
    }

    @Override
    public final float getRatio() {
        return weight;
    }

    @Override
    public final boolean isScaled() {
        return weight != 1.0f;
    }

    @Override
    public final int getCount() {
        return 1;
    }
}
