/*
 * Maps the main screen's inflated view tree into typed fields and keeps one dirty flag for
 * rebinding. The public constructor lets mapBindings fill an eight-slot array from the root. The
 * private constructor then picks views out of that array by slot, clears the root's tag, attaches
 * itself to the root and marks itself dirty. invalidateAll, hasPendingBindings and executeBindings
 * share mDirtyFlags under the object's lock, and executeBindings only clears it, so a rebind
 * changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

import jp.fanpla.app.R;

/**
 * Main screen: the fragment container, the bottom navigation bar with its background, and the
 * loading views.
 */
public final class ActivityMainBinding extends ViewDataBinding  {

    public final CustomBottomNavigationViewBar bottomNavigation;
    public final View navigationBackground;
    public final View loadingBackground;
    public final FrameLayout loadingView;

    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are array slots. Slot 0 is kept for the root, so entries
        // start at 1, and mapBindings gets 8 slots for 7 ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_contents, 1);
        sViewsWithIds.put(R.id.navigation_background, 2);
        sViewsWithIds.put(R.id.bottom_navigation, 3);
        sViewsWithIds.put(R.id.wide_over_layer, 4);
        sViewsWithIds.put(R.id.coach_over_layer, 5);
        sViewsWithIds.put(R.id.loading_background, 6);
        sViewsWithIds.put(R.id.loading_view, 7);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each index matches sViewsWithIds: R.id.bottom_navigation maps to 3, so bindings[3] is
        // cast to the navigation bar. A view of another class at that id throws ClassCastException
        // here.
        this.bottomNavigation = (CustomBottomNavigationViewBar) bindings[3];
        this.navigationBackground = (View) bindings[2];
        this.loadingBackground = (View) bindings[6];
        this.loadingView = (FrameLayout) bindings[7];
        ((FrameLayout) bindings[0]).setTag(null);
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones because the initializer runs before the constructor body, whose
     * invalidateAll then sets it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
