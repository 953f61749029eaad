/*
 * Binds the home item layout, handing its RelativeLayout root to DualViewBinding as primaryView
 * and the HomeItemIconView found for item_icon as secondaryView. The public constructor maps three
 * slots. The private one clears the root's tag, attaches the binding and calls invalidateAll, and
 * the following executeBindings only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView;
import jp.fanpla.app.R;

public final class HomeItemBinding extends DualViewBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Slot 1, home_thumbnail, is located by mapBindings but not stored; slot 2 becomes
        // secondaryView.
        viewIdMap.put(R.id.home_thumbnail, 1);
        viewIdMap.put(R.id.item_icon, 2);
    }

    public HomeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private HomeItemBinding(DataBindingComponent bindingComponent, View root, Object[] res) {
        super(bindingComponent, root, 
            (RelativeLayout) res[0], (HomeItemIconView) res[2]);
        ((RelativeLayout) primaryView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
