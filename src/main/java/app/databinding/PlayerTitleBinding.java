/*
 * Binds a player item that shows a title and a start time beside a player view and an included
 * thumbnail layout. mapBindings returns five slots: the root at 0, the thumbnail binding at 1, and
 * the player view, title and start time at 2 to 4. The root and title go up to TwoViewBindingBase.
 * Every rebind step also reaches the contained thumbnail binding, and the lifecycle owner is
 * shared with it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class PlayerTitleBinding extends TwoViewBindingBase {
    /**
     * Five matches the slot count given to mapBindings; the thumbnail include sits inside the root
     * and maps to slot 1.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(5);
    public final ThumbnailBindingBase2 thumbnailBinding;

    public long dirtyFlags = -1L;

    static {
        includes.setIncludes(0,
            new String[] {"thumbnail_layout"},
            new int[] {1},
            new int[] {
                jp.fanpla.app.R.layout.thumbnail_layout
            }
        );
    }
    /**
     * Ids start at 2 since slot 0 is the root and slot 1 is the include.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.player_view, 2);
        viewIdMap.put(jp.fanpla.app.R.id.title, 3);
        viewIdMap.put(jp.fanpla.app.R.id.start_time, 4);
    }

    public PlayerTitleBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 5, includes, viewIdMap));
    }

    private PlayerTitleBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // The root and the title at slot 3 are passed up as the two views. The two-View constructor
        // stores the root as secondView.
        super(componentRef, rootRef, (FrameLayout) mapped[0], (CustomTextView) mapped[3]);
        StyledPlayerView playerView = (StyledPlayerView) mapped[2];
        CustomTextView startTime = (CustomTextView) mapped[4];
        ((FrameLayout) this.secondView).setTag(null);
        // Slot 1 holds a binding, not a view, because mapBindings builds a binding for each entry
        // in the include table.
        thumbnailBinding = (ThumbnailBindingBase2) mapped[1];
        setContainedBinding(thumbnailBinding);
        setRootTag(rootRef);
        // Called after the child is contained, because it invalidates the child through
        // thumbnailBinding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        thumbnailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child keeps the pair pending even after this binding's own flag is cleared.
        if (thumbnailBinding.hasPendingBindings()) {
            return true;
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
        // executeBindingsOn runs the child's pending bindings in the same pass as this one.
        executeBindingsOn(thumbnailBinding);
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwards the owner so the thumbnail binding follows the same lifecycle.
        thumbnailBinding.setLifecycleOwner(owner);
    }
}
