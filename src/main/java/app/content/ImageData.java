/*
 * Pairs an image URL with its caption; Serializable so PhotoDetailFragment can read it from its
 * arguments.
 */
package app.content;

import java.io.Serializable;

public final class ImageData implements Serializable {

    public String imageUrl;
    public String caption;

    public ImageData(String imageUrl, String caption) {
        this.imageUrl = imageUrl;
        this.caption = caption;
    }
}
