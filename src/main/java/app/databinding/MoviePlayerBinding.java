/*
 * Binds a full-screen movie layout: mapBindings fills three slots, with the root frame at 0 and,
 * from the id table, the player view at 1 and the toolbar at 2. The constructor hands them to
 * MoviePlayerBaseBinding in its player, root, toolbar order. No variables or observed fields
 * exist, so invalidateAll sets dirty bit 0x1 and requests a rebind, and executeBindings just
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import jp.fanpla.app.R;

public final class MoviePlayerBinding extends MoviePlayerBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_fullscreen_player_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public MoviePlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MoviePlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (jp.co.jalmevel.emtgapp.views.custom.MovieToolBar) bindings[2]
            );
        // Clears the root's layout tag after mapping; setRootTag then stores this binding on the
        // root view, so the binding can be found from the view later.
        this.root.setTag(null);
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
        return true;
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
