/*
 * Binds the button item layout by mapping four slots, the FrameLayout root plus buttonIcon,
 * buttonText and touch_view, and passing slots 1 to 3 into ButtonBaseBinding in that order. The
 * root is not kept in a field. Its tag is cleared, the binding is attached to it, and
 * invalidateAll schedules a rebind that only resets the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class ButtonItemBinding extends ButtonBaseBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1, so
     * hasPendingBindings is true throughout construction.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.buttonIcon, 1);
        viewIdMap.put(R.id.buttonText, 2);
        viewIdMap.put(R.id.touch_view, 3);
    }

    public ButtonItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private ButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] res) {
        super(bindingComponent, root
, 
            (ImageView) res[1], (CustomTextView) res[2], (View) res[3]);
        ((FrameLayout) res[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views: with no variables, clearing the flags is the whole
            // rebind, and hasPendingBindings then returns false.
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
