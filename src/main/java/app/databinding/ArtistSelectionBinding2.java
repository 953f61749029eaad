/*
 * Binding for a layout with a FrameLayout root and one mapped RecyclerView, which is located but
 * not handed to SingleViewBindingBase. Construction maps two slots, clears the root's tag,
 * attaches the binding to the root and marks it dirty with invalidateAll. executeBindings later
 * just resets the flags, as there are no variables to apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class ArtistSelectionBinding2 extends SingleViewBindingBase  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings answers true from the moment the field is
     * initialised; invalidateAll in the constructor narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.artist_selection_recycler_view, 1);
    }

    public ArtistSelectionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor before super runs.
    private ArtistSelectionBinding2(DataBindingComponent bindingComponent, View root, Object[] res) {
        super(bindingComponent, root
);
        ((FrameLayout) res[0]).setTag(null);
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
        // Every variable id is reported as set even though nothing is stored, since the layout
        // declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
