package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ButtonBaseBinding;

import jp.fanpla.app.R;

/**
 * Button made of an icon and a text; inflates its layout into itself and shows the android:text
 * given in the layout that uses it.
 */
public class CustomButton extends FrameLayout {

    public ButtonBaseBinding binding;

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_custom_button, this, true, null);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        this.binding.buttonText.setText(typedArray.getText(0));
        typedArray.recycle();
    }
}
