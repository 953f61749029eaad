/*
 * Binds one inflated login layout to typed view fields. The public constructor walks the root with
 * mapBindings into a 15-slot array, and the private constructor casts eight of those slots into
 * the base class's fields, clears the root's view tag and stores this binding on the root. The
 * layout declares no variables or observed fields. The dirty-flag methods therefore only record
 * whether a pass was requested since the last executeBindings, which has no expressions to run.
 * Every access to mDirtyFlags after construction holds the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.ArtistOtherHeaderView;
import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.FanplaToolBar;
import jp.fanpla.app.R;

public final class ArtistLoginBinding extends ArtistLoginBindingBase  {

    /**
     * Slots 1 to 14 hold views with ids. Slots 3 and 9 to 13 are located by mapBindings but not
     * passed on, so no field exposes them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fanpla_toolbar, 1);
        sViewsWithIds.put(R.id.login_container, 2);
        sViewsWithIds.put(R.id.login_description, 3);
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.artist_other_header_view, 5);
        sViewsWithIds.put(R.id.other_artist_recycler_view, 6);
        sViewsWithIds.put(R.id.coach_base_layout_fanpla, 7);
        sViewsWithIds.put(R.id.coach_close_icon, 8);
        sViewsWithIds.put(R.id.coach_login_text, 9);
        sViewsWithIds.put(R.id.login_button_coach, 10);
        sViewsWithIds.put(R.id.coach_hand_left_up_icon, 11);
        sViewsWithIds.put(R.id.coach_select_artist_text, 12);
        sViewsWithIds.put(R.id.select_artist_button_coach, 13);
        sViewsWithIds.put(R.id.loading_progress, 14);
    }

    public ArtistLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is one more than the highest slot, 14, with slot 0 reserved for the root view; no
        // included layouts are given, so only tagged views and the ids in sViewsWithIds fill the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ArtistLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ArtistLoginBindingBase's order, not slot order: header 5, coach base 7,
        // close icon 8, toolbar 1, progress 14, button 4, recycler 6, login container 2.
        super(bindingComponent, root
            , (ArtistOtherHeaderView) bindings[5]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[8]
            , (FanplaToolBar) bindings[1]
            , (FrameLayout) bindings[14]
            , (CustomButton) bindings[4]
            , (RecyclerView) bindings[6]
            , (View) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under its own keyed tag, so code holding only the view
        // can find the binding; the plain tag was cleared just above, after mapBindings had read
        // it.
        setRootTag(root);
        // Schedules the first pass and replaces the all-ones initial value of mDirtyFlags with
        // 0x1.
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
        // The layout has no variables, so the id and value are ignored and every call returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change can mark this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after super(...) returns, so this all-ones value holds only until the
     * constructor's invalidateAll sets it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
