/*
 * Wraps a LinearLayout root that includes a layout twice and keeps both included bindings in step
 * with this one. mapBindings gets the include table and no id table, and returns the root at slot
 * 0 and the two included bindings at slots 1 and 2. Each step of the rebind cycle fans out.
 * invalidateAll marks both children, and hasPendingBindings checks this flag and then each child.
 * executeBindings clears this flag and runs the children, and setLifecycleOwner forwards the owner
 * to both.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class DummyContentLayoutBinding extends SingleViewBindingBase {
    /**
     * Sized to the three slots; setIncludes(0, ...) places both includes inside the view at slot
     * 0, with their tags, target slots 1 and 2 and layout resources given in parallel arrays.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(3);
    public final FrameBaseBinding firstContentBinding;
    public final FrameBaseBinding secondContentBinding;

    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(0,
            new String[] {"dummy_content_layout", "dummy_content_layout"},
            new int[] {1, 2},
            new int[] {
                jp.fanpla.app.R.layout.dummy_content_layout,
                jp.fanpla.app.R.layout.dummy_content_layout
            }
        );
    }

    public DummyContentLayoutBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 3, includes, null));
    }

    private DummyContentLayoutBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        super(componentRef, rootRef);
        firstContentBinding = (FrameBaseBinding) mapped[1];
        // Makes this binding the child's parent, so the child's rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(firstContentBinding);
        ((LinearLayout) mapped[0]).setTag(null);
        secondContentBinding = (FrameBaseBinding) mapped[2];
        setContainedBinding(secondContentBinding);
        setRootTag(rootRef);
        // Comes after both children are assigned, because invalidateAll calls each of them.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Children are invalidated before requestRebind so that, when the pass runs,
        // executeBindingsOn finds them dirty.
        firstContentBinding.invalidateAll();
        secondContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding pending even when this flag is 0.
        if (firstContentBinding.hasPendingBindings()) {
            return true;
        }
        if (secondContentBinding.hasPendingBindings()) {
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
        executeBindingsOn(firstContentBinding);
        executeBindingsOn(secondContentBinding);
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        firstContentBinding.setLifecycleOwner(owner);
        secondContentBinding.setLifecycleOwner(owner);
    }
}
