/*
 * Binds a layout whose root is a single FrameLayout, with no ids, includes, variables or observed
 * fields. The constructor maps one slot, passes the root frame to FrameContainerBinding, releases
 * its tag and links the root. invalidateAll then schedules a pass in which executeBindings only
 * clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class SingleFrameBinding extends FrameContainerBinding  {

    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public SingleFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With a count of 1 and no id table, mapBindings fills only slot 0, the tagged root, which
        // becomes the frame.
        super(bindingComponent, root, ((FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]));
        frame.setTag(null);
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
        // Returns true for any id or value and keeps nothing.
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
