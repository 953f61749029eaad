/*
 * Binds an artist list cell holding an image and a name. mapBindings fills three slots (root,
 * image, name), and the constructor clears the root tag, registers itself on the root and
 * invalidates. Each rebind's executeBindings just resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class ArtistItemBinding extends SingleViewBindingBase {
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewIdMap   = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.artist_image, 1);
        viewIdMap.put(jp.fanpla.app.R.id.artist_name, 2);
    }

    public ArtistItemBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        // 3 is the slot count: the root at 0 plus the two ids in viewIdMap.
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 3, null, viewIdMap));
    }

    private ArtistItemBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // SingleViewBindingBase receives only the component and root; the image and name are cast
        // here, and a change in their layout types makes these casts throw ClassCastException.
        super(componentRef, rootRef);
        AppCompatImageView artistImage = (AppCompatImageView) mapped[1];
        CustomTextView artistName = (CustomTextView) mapped[2];
        ((ConstraintLayout) mapped[0]).setTag(null);
        setRootTag(rootRef);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // hasPendingBindings stays true until then.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading the flag under the same lock that its writers take keeps it consistent across
        // threads.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(
        final int variableId,
        final Object variable
    ) {
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
