/*
 * Binds a player list item: a frame root holding a player view, a title, start-time views, a
 * category name and an included thumbnail layout. mapBindings fills eight slots, with the root at
 * 0, the thumbnail binding at 1 and the six ids at 2 to 7. The root becomes DualViewBaseBinding's
 * primary view and the title its secondary view. Each rebind step covers both this binding and the
 * thumbnail binding, whose rebind requests pass through this one once it is contained.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class PlayerItemBinding extends DualViewBaseBinding {
    /**
     * Sized to the eight slots; the thumbnail_layout include sits inside the root at slot 0 and
     * lands in slot 1.
     */
    public static final IncludedLayouts includes = new IncludedLayouts(8);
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
     * Values start at 2 because slot 0 is the root and slot 1 holds the include.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.player_view, 2);
        viewIdMap.put(jp.fanpla.app.R.id.title, 3);
        viewIdMap.put(jp.fanpla.app.R.id.start_time_base, 4);
        viewIdMap.put(jp.fanpla.app.R.id.start_time, 5);
        viewIdMap.put(jp.fanpla.app.R.id.haihun, 6);
        viewIdMap.put(jp.fanpla.app.R.id.category_name, 7);
    }

    public PlayerItemBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 8, includes, viewIdMap));
    }

    private PlayerItemBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // Matches DualViewBaseBinding's FrameLayout and CustomTextView constructor, so here
        // primaryView is the root, the reverse of ArticleItemBinding.
        super(componentRef, rootRef, (FrameLayout) mapped[0], (CustomTextView) mapped[3]);
        CustomTextView categoryName = (CustomTextView) mapped[7];
        CustomTextView haihun = (CustomTextView) mapped[6];
        StyledPlayerView playerView = (StyledPlayerView) mapped[2];
        CustomTextView startTime = (CustomTextView) mapped[5];
        LinearLayout startTimeBase = (LinearLayout) mapped[4];
        ((FrameLayout) this.primaryView).setTag(null);
        thumbnailBinding = (ThumbnailBindingBase2) mapped[1];
        // Comes after thumbnailBinding is assigned; from here on the child's requestRebind goes
        // through this binding.
        setContainedBinding(thumbnailBinding);
        setRootTag(rootRef);
        // Called last because it invalidates thumbnailBinding, which must already be set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Marks the child dirty before scheduling, so the next executeBindings pass also runs the
        // child's bindings.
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
        // Gives the child its turn in the same pass, after this flag is cleared.
        executeBindingsOn(thumbnailBinding);
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The thumbnail binding gets the same owner, so both follow one lifecycle.
        thumbnailBinding.setLifecycleOwner(owner);
    }
}
