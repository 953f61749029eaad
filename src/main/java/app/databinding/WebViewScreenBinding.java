/*
 * Binds the full web view screen: the public constructor maps eight slots, the RelativeLayout root
 * plus seven ids, and passes four of the views to WebViewBaseBinding. The root's tag is cleared
 * and the binding is attached to it. invalidateAll then sets the dirty flags and schedules a
 * rebind, and executeBindings only resets the flags because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;
import jp.fanpla.app.R;

public final class WebViewScreenBinding extends WebViewBaseBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        // scrollview in slot 3, webview_container in slot 4 and updateButton in slot 7 are located
        // but not handed to any field.
        viewIdMap.put(R.id.swipe_refresh, 2);
        viewIdMap.put(R.id.scrollview, 3);
        viewIdMap.put(R.id.webview_container, 4);
        viewIdMap.put(R.id.web_view, 5);
        viewIdMap.put(R.id.error_view, 6);
        viewIdMap.put(R.id.updateButton, 7);
    }

    public WebViewScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private WebViewScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 6, 2, 1, 5, so error_view comes first and the toolbar
        // third; this order must match WebViewBaseBinding's constructor parameters.
        super(bindingComponent, root
            , (LinearLayout) bindings[6]
            , (SwipeRefreshLayout) bindings[2]
            , (WebViewToolBar) bindings[1]
            , (WebView) bindings[5]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Though declared last, this initialiser runs before the constructor body, so invalidateAll's
     * 0x1 replaces it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
