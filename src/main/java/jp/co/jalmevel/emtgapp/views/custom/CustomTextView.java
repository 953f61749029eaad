package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view of the layouts; it reads the same type and face attributes as CustomAppCompatTextView.
 */
public class CustomTextView extends CustomAppCompatTextView {

    public CustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
