/*
 * Binds a recycler page layout to FragmentBindingWrapper. mapBindings fills a 7-slot array from
 * the root and six ids. The root and four of the id slots go to the superclass constructor. Since
 * the layout has no variables, the remaining methods only keep one dirty flag under the instance
 * lock: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.fanpla.app.R;

public final class ArtistRecyclerPageBinding extends FragmentBindingWrapper  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.recycler_parent_layout, 2);
        sViewsWithIds.put(R.id.recycler_swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.footer_layout, 5);
        sViewsWithIds.put(R.id.list_over_layer, 6);
    }

    public ArtistRecyclerPageBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in 0 and ids in 1 to 6; slots 2 and 6 are located but not handed
        // to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ArtistRecyclerPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: footer 5, header 1, swipe refresh 3, recycler
        // 4, root 0.
        super(bindingComponent, root
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[3]
            , (RecyclerView) bindings[4]
            , (RelativeLayout) bindings[0]
            );
        // Clears the view tag through the inherited container field once the superclass
        // constructor has run.
        container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules the first pass.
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
        // No variables exist, so the id and value are ignored.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing to evaluate; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
