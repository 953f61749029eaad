/*
 * Binds a layout made of just its FrameLayout root: mapBindings gets one slot and no id table or
 * includes, and the frame at slot 0 goes to FrameBaseBinding. invalidateAll sets dirty bit 0x1 and
 * requests a rebind, executeBindings only resets the flags, and no variables or field changes are
 * handled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class SingleFrameBinding2 extends FrameBaseBinding  {

    public SingleFrameBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private SingleFrameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            );
        // Clears the root's layout tag; setRootTag then stores this binding on the root, so the
        // view can be mapped back to it.
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
