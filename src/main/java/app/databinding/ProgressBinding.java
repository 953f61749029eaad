/*
 * Binds a frame root holding a progress bar and has nothing to bind. mapBindings fills two slots
 * (root and bar), the constructor clears the root tag and registers the binding on the root, and
 * the rebind cycle marks dirtyFlags and then clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProgressBinding extends SingleViewBindingBase {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap   = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.progressBar, 1);
    }

    public ProgressBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        // Two slots: the root at 0 and progressBar at 1.
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 2, null, viewIdMap));
    }

    private ProgressBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        super(componentRef, rootRef);
        // The bar is cast but not stored; SingleViewBindingBase receives only the component and
        // root.
        ProgressBar progressBar = (ProgressBar) mapped[1];
        ((FrameLayout) mapped[0]).setTag(null);
        // Lets later lookups on the root view return this binding.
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
        // Returns true for every id and keeps nothing, as no view here reads a variable.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, after which hasPendingBindings reports false.
            dirtyFlags = 0;
        }
    }
}
