package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows the top of a center-cropped image instead of its middle.
 */
public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * Scrolls the cropped drawable so that its top edge meets the top of the view. A drawable that
     * is not taller than the view after scaling, or a view not laid out yet, leaves the scroll at 0.
     */
    public void setScrollY(Drawable drawable) {
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            setScrollY(0);
            return;
        }
        float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        float scaledHeight = drawable.getIntrinsicHeight() * scale;
        setScrollY(scaledHeight > viewHeight ? -Math.round((scaledHeight - viewHeight) / 2f) : 0);
    }
}
