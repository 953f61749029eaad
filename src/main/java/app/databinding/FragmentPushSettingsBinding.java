/*
 * Builds the push settings binding from an inflated tree by slot and hands the overlay and list to
 * PurchaseOverlayBinding's constructor, which keeps them in fields. mapBindings fills three slots,
 * with the root in slot 0. After the super call, the root's tag is cleared, the binding is
 * attached to root and it is marked dirty. The rebind methods share mDirtyFlags under the object's
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.fanpla.app.R;

/**
 * Binds the push settings layout: the artist list and the overlay above it.
 */
public final class FragmentPushSettingsBinding extends PurchaseOverlayBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.push_setting_recycler_view, 1);
        sViewsWithIds.put(R.id.overlay_layout, 2);
    }

    public FragmentPushSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FragmentPushSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, overlay first. R.id.overlay_layout maps to slot
        // 2 and R.id.push_setting_recycler_view to slot 1, so the slots are passed as 2 then 1.
        super(bindingComponent, root
            , (ConstraintLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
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
        boolean variableSet = true;
        return variableSet;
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}
