/*
 * Binds a layout with a ConstraintLayout root, an image and a Guideline, exposing the image and
 * the Guideline through DualViewBinding's two view fields. The public constructor locates the
 * views with mapBindings and passes them to a private one, which clears the root's tag, attaches
 * the binding to the root and calls invalidateAll. requestRebind later leads to executeBindings,
 * which only clears the dirty flags because the binding holds no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class ArtistBinding extends DualViewBinding  {

    /**
     * Slot numbers for the views mapBindings collects; slot 0 is the root, so three ids plus the
     * root give the array size of 4 used below.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.artist_image, 1);
        viewIdMap.put(R.id.gradient_view_top, 2);
        viewIdMap.put(R.id.artist_name, 3);
    }

    public ArtistBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private ArtistBinding(DataBindingComponent bindingComponent, View root, Object[] res) {
        // Slot 1 becomes primaryView and slot 2 becomes secondaryView; the view found for
        // artist_name in slot 3 is not kept in any field.
        super(bindingComponent, root, 
            (AppCompatImageView) res[1], (Guideline) res[2]);
        ((ConstraintLayout) res[0]).setTag(null);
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
