package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon shown over a home item's thumbnail.
 */
public class HomeItemIconView extends AppCompatImageView {

    public HomeItemIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
