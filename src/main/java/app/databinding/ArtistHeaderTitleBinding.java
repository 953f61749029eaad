/*
 * Binds a layout whose root is a ConstraintLayout holding one title text view, and it has no
 * variables or observed fields. The constructor maps the views, releases the root's tag, links the
 * root to this binding and schedules a first pass. executeBindings then only clears mDirtyFlags,
 * so that pass sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class ArtistHeaderTitleBinding extends SingleViewBindingBase  {

    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_header_title, 1);
    }
    /**
     * All bits start set, so the binding counts as pending before the constructor runs
     * invalidateAll. invalidateAll then sets the value to 1, and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public ArtistHeaderTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Two slots are used: slot 0 is the tagged root, and slot 1 is the text view found by the
        // id listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        CustomTextView mboundView1 = (CustomTextView) bindings[1];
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
