/*
 * Binds the photo detail layout: the public constructor maps seven slots, the LinearLayout root
 * plus six ids, and the private one passes four of them to PhotoDetailBaseBinding. After super
 * returns, the root's tag is cleared, the binding is attached to the root, and invalidateAll
 * schedules a rebind. That rebind's executeBindings just resets the dirty flags, because no
 * variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class PhotoDetailBinding extends PhotoDetailBaseBinding  {

    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // The header layout in slot 1 and the footer layout in slot 6 are located but not passed
        // on to any field.
        viewIdMap.put(R.id.photo_detail_header_layout, 1);
        viewIdMap.put(R.id.close_icon, 2);
        viewIdMap.put(R.id.title, 3);
        viewIdMap.put(R.id.start_time, 4);
        viewIdMap.put(R.id.photo_detail_recycler_view, 5);
        viewIdMap.put(R.id.photo_detail_footer_layout, 6);
    }

    public PhotoDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] res) {
        // The super parameters run closeIcon, recyclerView, startTime, title, so the slots go 2,
        // 5, 4, 3; start_time is slot 4 and title is slot 3, and swapping them would mix up the
        // two text views.
        super(bindingComponent, root, 
            (ImageView) res[2], (RecyclerView) res[5], (CustomTextView) res[4], (CustomTextView) res[3]);
        ((LinearLayout) res[0]).setTag(null);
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
