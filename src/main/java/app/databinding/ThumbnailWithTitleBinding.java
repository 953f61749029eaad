/*
 * Binds a frame root holding an included thumbnail layout, a title and a start time. mapBindings
 * gives four slots: the root at 0, the thumbnail binding at 1, the title at 2 and the start time
 * at 3. The root goes up to FrameBaseBinding. Every rebind step and the lifecycle owner are passed
 * on to the contained thumbnail binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class ThumbnailWithTitleBinding extends FrameBaseBinding {
    /**
     * Four matches the slot count given to mapBindings; the single include is found inside slot 0
     * and stored at slot 1.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(4);
    public final ThumbnailBindingBase2 thumbnailBinding;

    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(0,
            new String[] {"thumbnail_layout"},
            new int[] {1},
            new int[] {
                jp.fanpla.app.R.layout.thumbnail_layout
            }
        );
    }
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.title, 2);
        viewIdMap.put(jp.fanpla.app.R.id.start_time, 3);
    }

    public ThumbnailWithTitleBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 4, includes, viewIdMap));
    }

    private ThumbnailWithTitleBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        super(componentRef, rootRef, (FrameLayout) mapped[0]);
        CustomTextView startTime = (CustomTextView) mapped[3];
        CustomTextView title = (CustomTextView) mapped[2];
        this.frame.setTag(null);
        thumbnailBinding = (ThumbnailBindingBase2) mapped[1];
        // Once contained, the thumbnail binding's rebind requests go through this binding.
        setContainedBinding(thumbnailBinding);
        setRootTag(rootRef);
        // Must follow the assignment of thumbnailBinding, since invalidateAll calls it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // The child is invalidated before this binding requests a rebind, so both are dirty when
        // the pass runs.
        thumbnailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either this flag or the child still has work.
        if (thumbnailBinding.hasPendingBindings()) {
            return true;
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
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // The child's bindings run in the same pass, after this flag is cleared.
        executeBindingsOn(thumbnailBinding);
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Keeps the thumbnail binding on the same lifecycle as this one.
        thumbnailBinding.setLifecycleOwner(owner);
    }
}
