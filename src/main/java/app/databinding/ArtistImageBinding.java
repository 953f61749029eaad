/*
 * Binds a ConstraintLayout row with an image, a name label, a guideline and a bottom separator,
 * and it has no variables or observed fields. The public constructor maps five slots and passes
 * the separator and guideline to TwoViewBindingBase; the image and label are read but not kept.
 * After the root tag is released and the root is linked to this binding, invalidateAll marks the
 * binding dirty and requests a rebind. executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class ArtistImageBinding extends TwoViewBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_artist_image_end, 1);
        sViewsWithIds.put(R.id.artist_image, 2);
        sViewsWithIds.put(R.id.artist_name, 3);
        sViewsWithIds.put(R.id.artist_bottom_separator, 4);
    }
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public ArtistImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs inside the argument list because Java allows no statement before
        // this(...). Slot numbers come from sViewsWithIds, and slot 0 is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the superclass.
    private ArtistImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The static types (View, Guideline) select the TwoViewBindingBase overload that stores
        // its third argument as secondView. So the separator in slot 4 becomes secondView, and the
        // guideline in slot 1 becomes firstView.
        super(bindingComponent, root, ((View) bindings[4]), ((Guideline) bindings[1]));
        AppCompatImageView mboundView2 = (AppCompatImageView) bindings[2];
        CustomTextView mboundView3 = (CustomTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
