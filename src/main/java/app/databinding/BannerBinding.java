/*
 * Binds the banner layout, whose root RelativeLayout is the only view it keeps, as
 * BannerBaseBinding's rootLayout. The public constructor maps eight slots, the root plus seven
 * ids. The private one clears the root's tag, attaches the binding and marks it dirty, and
 * executeBindings then only resets the flags, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class BannerBinding extends BannerBaseBinding  {

    /**
     * Ids for slots 1 to 7; the category name, title, place, times and thumbnail are located by
     * mapBindings but not stored in any field.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.banner_category_name, 1);
        viewIdMap.put(R.id.home_title, 2);
        viewIdMap.put(R.id.home_place, 3);
        viewIdMap.put(R.id.home_start_time, 4);
        viewIdMap.put(R.id.home_haihun, 5);
        viewIdMap.put(R.id.home_end_time, 6);
        viewIdMap.put(R.id.home_thumbnail, 7);
    }

    public BannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private BannerBinding(DataBindingComponent bindingComponent, View root, Object[] res) {
        super(bindingComponent, root, 
            (RelativeLayout) res[0]);
        // rootLayout was already assigned by super at this point, so its tag can be cleared before
        // setRootTag attaches the binding to the root.
        rootLayout.setTag(null);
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
