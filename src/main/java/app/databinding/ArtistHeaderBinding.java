/*
 * Binds an artist section header that has a title and a see-all text, and runs the dirty-flag
 * rebind cycle with no data. mapBindings fills three slots: the root at 0, the title at 1 and the
 * see-all text at 2. The see-all text goes up to SingleTextBaseBinding as see_all_text. A rebind
 * does nothing beyond clearing dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class ArtistHeaderBinding extends SingleTextBaseBinding {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap   = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.artist_header_title, 1);
        viewIdMap.put(jp.fanpla.app.R.id.artist_header_see_all, 2);
    }

    public ArtistHeaderBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 3, null, viewIdMap));
    }

    private ArtistHeaderBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // Slot 2, the see-all text, is the view passed up; the title at slot 1 is cast here but
        // not kept in a field.
        super(componentRef, rootRef, (CustomTextView) mapped[2]);
        CustomTextView artistHeaderTitle = (CustomTextView) mapped[1];
        ((ConstraintLayout) mapped[0]).setTag(null);
        // Stores this binding on the root view so the view can later give this binding back.
        setRootTag(rootRef);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(
        final int variableId,
        final Object variable
    ) {
        // Returns true for every id without storing the value; no view here reads a variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable field is registered, since the base passes a field count of 0, so no
        // change can call for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
