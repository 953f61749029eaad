/*
 * Binds the player item layout: the public constructor maps five slots, the FrameLayout root plus
 * four ids, and only the root is handed to FrameBaseBinding. The private constructor then clears
 * the tag of the inherited frame field, attaches the binding to the root and calls invalidateAll.
 * The scheduled executeBindings only resets the dirty flags, as nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class PlayerItemBinding2 extends FrameBaseBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // player_view, home_thumbnail, item_icon and members_only are located by mapBindings but
        // not stored in fields.
        viewIdMap.put(R.id.player_view, 1);
        viewIdMap.put(R.id.home_thumbnail, 2);
        viewIdMap.put(R.id.item_icon, 3);
        viewIdMap.put(R.id.members_only, 4);
    }

    public PlayerItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private PlayerItemBinding2(DataBindingComponent bindingComponent, View root, Object[] res) {
        super(bindingComponent, root
, (FrameLayout) res[0]);
        frame.setTag(null);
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
        // Returns true for any id without storing the value, since the class has no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
