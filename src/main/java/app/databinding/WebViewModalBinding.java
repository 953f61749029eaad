/*
 * Binds the web view modal layout: the public constructor maps three slots, the FrameLayout root
 * plus the modal container and the toolbar. The private one passes slots 1 and 2 to
 * WebViewBaseBinding2 as container and toolbar. The root is not stored; its tag is cleared, the
 * binding is attached to it, and invalidateAll schedules a rebind that just resets the dirty
 * flags.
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

public final class WebViewModalBinding extends WebViewBaseBinding2  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits are set until the constructor calls invalidateAll, which sets 0x1; executeBindings
     * then drops it to 0, making hasPendingBindings false.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.emtghelperlib_webview_modal, 1);
        viewIdMap.put(R.id.toolbar, 2);
    }

    public WebViewModalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private WebViewModalBinding(DataBindingComponent bindingComponent, View root, Object[] res) {
        super(bindingComponent, root, 
            (LinearLayout) res[1], (WebViewToolBar) res[2]);
        ((FrameLayout) res[0]).setTag(null);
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
        // Reports success for any id, though no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
