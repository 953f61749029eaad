/*
 * Maps the QR reader layout into three typed fields and keeps one dirty flag. mapBindings fills a
 * four-slot array with the root FrameLayout in slot 0. The private constructor reads slots 1 to 3,
 * clears the root tag, attaches itself to root and calls invalidateAll. Rebinding only clears
 * mDirtyFlags, so it changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import jp.fanpla.app.R;

/**
 * Binds the QR reader layout: the camera view, the torch button and the close button.
 */
public final class FragmentQrLayoutBinding extends ViewDataBinding  {

    public final DecoratedBarcodeView barcodeView;
    public final ImageView torchButton;
    public final ImageView closeButton;

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barcode_view, 1);
        sViewsWithIds.put(R.id.torch_button, 2);
        sViewsWithIds.put(R.id.close_button, 3);
    }

    public FragmentQrLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FragmentQrLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slots follow sViewsWithIds: barcode_view is 1, torch_button 2 and close_button 3. A view
        // of another class at one of these ids throws ClassCastException.
        this.barcodeView = (DecoratedBarcodeView) bindings[1];
        this.torchButton = (ImageView) bindings[2];
        this.closeButton = (ImageView) bindings[3];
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
            // Any non-zero value counts: 1 after invalidateAll gives true, and 0 after
            // executeBindings gives false.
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
            // Clears every flag so hasPendingBindings turns false; no view is written.
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
