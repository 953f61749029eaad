/*
 * Header view that inflates its layout into itself with data binding, attaches a ClickListener to
 * its see-all text, and keeps an IArtistOtherHeaderViewClick that a screen sets through the
 * setter.
 */
package jp.co.jalmevel.emtgapp.views.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.databinding.SingleTextBaseBinding;
import app.screens.IArtistOtherHeaderViewClick;

import jp.fanpla.app.R;

import app.ui.ClickListener;

public class ArtistOtherHeaderView extends ConstraintLayout {

    public IArtistOtherHeaderViewClick clickListener;
    public SingleTextBaseBinding binding;

    public ArtistOtherHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true for attach makes this ConstraintLayout the parent, so the bound views
        // become its children.
        this.binding = (SingleTextBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.artist_other_header_layout, this, true, null);
        this.binding.see_all_text.setOnClickListener(new ClickListener(this, 8));
    }

    /**
     * Returns the binding made in the constructor, which is non-null once construction finishes.
     */
    public SingleTextBaseBinding getViewFanplaToolBar() {
        return this.binding;
    }

    public void setIArtistOtherHeaderViewClick(IArtistOtherHeaderViewClick iArtistOtherHeaderViewClick) {
        this.clickListener = iArtistOtherHeaderViewClick;
    }

}
