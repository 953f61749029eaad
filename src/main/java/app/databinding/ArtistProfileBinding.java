/*
 * Binds the profile layout, whose root is a NestedScrollView. mapBindings fills a 10-slot array:
 * slots 0 to 2 come from the root and two tagged layouts, and slots 3 to 9 come from the ids
 * below. The private constructor hands nine of these slots to ArtistProfileBindingBase. No
 * variables or observed fields exist, so the remaining methods only set and clear one dirty flag
 * under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.fanpla.app.R;

public final class ArtistProfileBinding extends ArtistProfileBindingBase  {

    /**
     * Ids start at slot 3 because slots 0 to 2 hold the root and the two tagged LinearLayouts.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.header_sub_layout, 4);
        sViewsWithIds.put(R.id.primary_recycler_view, 5);
        sViewsWithIds.put(R.id.member_recycler_view, 6);
        sViewsWithIds.put(R.id.sns_recycler_view, 7);
        sViewsWithIds.put(R.id.secondary_recycler_view, 8);
        sViewsWithIds.put(R.id.fanpla_logo, 9);
    }

    public ArtistProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ArtistProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: logo 9, header 3, sub header 4, content 2, member 6,
        // primary 5, root 0, secondary 8, sns 7; slot 1 is not passed on.
        super(bindingComponent, root
            , (ImageView) bindings[9]
            , (View) bindings[3]
            , (View) bindings[4]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[6]
            , (RecyclerView) bindings[5]
            , (NestedScrollView) bindings[0]
            , (RecyclerView) bindings[8]
            , (RecyclerView) bindings[7]
            );
        // Tags read by mapBindings are cleared on all three tagged views: two through the base
        // fields, and slot 1 directly because it has no field.
        this.contentLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.rootScrollView.setTag(null);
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
        // No variables exist, so the id and value are ignored and true is returned.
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
            // The pass has nothing to evaluate; resetting the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
