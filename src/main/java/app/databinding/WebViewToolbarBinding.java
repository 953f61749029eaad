/*
 * Binds a FrameLayout holding a LinearLayout container and a web view toolbar, with no variables
 * or observed fields. The constructor maps three slots (root at 0, container at 1, toolbar at 2)
 * and passes the container and toolbar to WebViewToolbarBindingBase. After the root tag is
 * released and the root is linked, invalidateAll sets mDirtyFlags to 1 and requests a rebind.
 * executeBindings only resets the flags, so the pass changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;

public final class WebViewToolbarBinding extends WebViewToolbarBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emtghelperlib_webview_r, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public WebViewToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is evaluated as an argument because Java permits no statement before
        // this(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the superclass.
    private WebViewToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((LinearLayout) bindings[1]), ((WebViewToolBar) bindings[2]));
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
        // No fields are observed, so every change report is ignored.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
