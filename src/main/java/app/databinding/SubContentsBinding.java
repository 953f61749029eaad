/*
 * Binds a frame root that contains a second frame with the sub_contents id. mapBindings fills two
 * slots, the root and the inner frame. The constructor clears the root tag, registers the binding
 * on the root and invalidates it, and the rebind cycle sets dirtyFlags and clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SubContentsBinding extends FrameBaseBinding2 {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap   = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.sub_contents, 1);
    }

    public SubContentsBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        // 2 covers slot 0 for the root and slot 1 for the sub_contents frame.
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 2, null, viewIdMap));
    }

    private SubContentsBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // FrameBaseBinding2 takes only the component and root, so the inner frame is not kept in a
        // field.
        super(componentRef, rootRef);
        FrameLayout subContents = (FrameLayout) mapped[1];
        ((FrameLayout) mapped[0]).setTag(null);
        setRootTag(rootRef);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings for a later frame; hasPendingBindings reads true until it
        // runs.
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
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so there is no change to act on.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
