/*
 * Holds one blog post row for the blog list: the post, a numeric id, a display type and a category
 * id. The feed sees each entry as a single scaled item with a fixed ratio, whatever its content.
 */
package app.content;

import app.feed.ScaleInfo;
import model.BlogResult;

public final class BlogEntryItem extends ScaleInfo {

    public int id;
    public BlogResult.BlogPost content;
    public BlogAdapter.BlogType type;
    public String uid;

    public BlogEntryItem(BlogResult.BlogPost content, int id, BlogAdapter.BlogType type, String uid) {
        this.content = content;
        this.id = id;
        this.type = type;
        this.uid = uid;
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
