/*
 * Page indicator drawn straight onto the canvas. Callers set the dot count, the current index and
 * the colours, and each setter invalidates so that onDraw repaints. The dots form a row of filled
 * circles centred horizontally, and the dot at currentIndex takes the selected colour.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, with the dot of the current page in the selected colour.
 */
public class IndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int currentIndex;
    private int selectedColor = Color.WHITE;
    private int normalColor = Color.GRAY;

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(int count) {
        this.count = count;
        invalidate();
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    public void setIndicatorColors(int count, int selectedColor, int normalColor) {
        this.count = count;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A count of zero or less draws nothing. An index outside 0..count-1 leaves every dot in
        // the normal colour.
        if (count <= 0) {
            return;
        }
        // The radius is half the padded height, and the centres are 4 radii apart. Example: height
        // 20, no padding, width 200, count 3 gives radius 10, step 40 and startX (200-80)/2 = 60,
        // so the centres are at 60, 100 and 140.
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = radius * 4f;
        float startX = (getWidth() - step * (count - 1)) / 2f;
        float centerY = getPaddingTop() + radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == currentIndex ? selectedColor : normalColor);
            canvas.drawCircle(startX + step * i, centerY, radius, paint);
        }
    }
}
