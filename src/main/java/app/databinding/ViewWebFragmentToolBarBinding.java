/*
 * Builds the web tool bar binding from an inflated tree and hands eleven views to WebToolBarViews
 * in that class's parameter order. mapBindings fills twelve slots: the root LinearLayout in slot 0
 * and eleven ids in slots 1 to 11. The constructor then clears the root tag, attaches the binding
 * to root and marks it dirty. The rebind methods share mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

/**
 * Binds the web tool bar layout. Arguments follow WebToolBarViews' order, not slot order.
 */
public final class ViewWebFragmentToolBarBinding extends WebToolBarViews  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here decide the indexes read in the constructor. Renumbering an id means
        // changing the matching bindings[] index there as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.modal_knob, 1);
        sViewsWithIds.put(R.id.knob, 2);
        sViewsWithIds.put(R.id.close_knob, 3);
        sViewsWithIds.put(R.id.downbar, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.arrow_undo, 6);
        sViewsWithIds.put(R.id.arrow_redo, 7);
        sViewsWithIds.put(R.id.close_button, 8);
        sViewsWithIds.put(R.id.back_button, 9);
        sViewsWithIds.put(R.id.forward_button, 10);
        sViewsWithIds.put(R.id.refresh_button, 11);
    }

    public ViewWebFragmentToolBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ViewWebFragmentToolBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, back_button maps to 9 and is passed first, and header maps to 5 and is the
        // only LinearLayout. The last seven go in as plain Views, ending with slots 7 and 6.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[5]
            , (View) bindings[4]
            , (View) bindings[2]
            , (View) bindings[8]
            , (View) bindings[3]
            , (View) bindings[1]
            , (View) bindings[7]
            , (View) bindings[6]
            );
        ((LinearLayout) bindings[0]).setTag(null);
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

    /**
     * All ones at first, then set to 1 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
