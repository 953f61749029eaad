/*
 * Binds a screen built around a web view, with a toolbar, a scroll view, a fullscreen movie frame,
 * a loading frame and an update button, and no variables or observed fields. The constructor maps
 * eight slots from sViewsWithIds and hands six views to MovieWebViewBindingBase in that class's
 * parameter order, not slot order; the inner LinearLayout is read but not kept. invalidateAll then
 * marks the binding dirty and requests a rebind, and executeBindings only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;

public final class MovieWebViewBinding extends MovieWebViewBindingBase  {

    @NonNull
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_fullscreen_view, 1);
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.updateButton, 6);
        sViewsWithIds.put(R.id.now_loading, 7);
    }
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public MovieWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots: 0 is the FrameLayout root, and 1 to 7 are the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the superclass.
    private MovieWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. For example, the view with id empty in
        // slot 5 becomes scrollView, and now_loading in slot 7 becomes nowLoadingView. Changing a
        // slot number in sViewsWithIds means changing the matching index here too.
        super(bindingComponent, root, ((NestedScrollView) bindings[5]), ((FrameLayout) bindings[1]), ((FrameLayout) bindings[7]), ((WebViewToolBar) bindings[3]), ((CustomButton) bindings[6]), ((NestedWebView) bindings[4]));
        LinearLayout mboundView2 = (LinearLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
