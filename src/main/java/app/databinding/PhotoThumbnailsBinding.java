/*
 * Binds a thumbnails layout containing three included photo_thumbnail_layout bindings, one header
 * and two in the footer, and relays dirty state, lifecycle owner and rebinds to those children.
 * Construction maps nine slots, registers each child with setContainedBinding and calls
 * invalidateAll, which marks this binding and every child dirty. mDirtyFlags uses one bit per
 * child plus 0x8 for the whole binding. onFieldChange sets a child's bit, and executeBindings
 * clears all bits and then runs the children.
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

import jp.fanpla.app.R;

public final class PhotoThumbnailsBinding extends ThumbnailsBaseBinding  {

    /**
     * Nine is the total slot count, 0 to 8, the same size passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    public static final SparseIntArray viewIdMap;
    static {
        // The view in slot 2 holds one include whose binding is stored in slot 6 and becomes
        // headerThumbnail.
        sIncludes.setIncludes(2, new String[] {"photo_thumbnail_layout"}, new int[] {6}, new int[] {R.layout.photo_thumbnail_layout});
        // The view in slot 3, later footerLayout, holds two includes stored in slots 4 and 5,
        // which become firstThumbnail and secondThumbnail.
        sIncludes.setIncludes(3, 
            new String[] {"photo_thumbnail_layout", "photo_thumbnail_layout"},
            new int[] {4, 5},
            new int[] {R.layout.photo_thumbnail_layout,
                R.layout.photo_thumbnail_layout});
        viewIdMap = new SparseIntArray();
        // title in slot 7 and start_time in slot 8 are located but not kept in a field.
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.start_time, 8);
    }

    public PhotoThumbnailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }

    // Receives the views mapped by the public constructor so they can be handed to super.
    private PhotoThumbnailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (ThumbnailBindingBase) bindings[6]
            , (ThumbnailBindingBase) bindings[4]
            , (ThumbnailBindingBase) bindings[5]
            , (LinearLayout) bindings[3]
            );
        this.rootLayout.setTag(null);
        // Registers the child with this binding as its container, so the child's rebind requests
        // go through this binding.
        setContainedBinding(this.headerThumbnail);
        ((FrameLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        setContainedBinding(this.firstThumbnail);
        setContainedBinding(this.secondThumbnail);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the child bits 0x1, 0x2 and 0x4, marking this binding's own state
                // rather than any child's.
                mDirtyFlags = 0x8L;
        }
        firstThumbnail.invalidateAll();
        secondThumbnail.invalidateAll();
        headerThumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after only the header child reports a change, the flags are 0x1, so this
            // returns true without asking the children; at 0, each child is checked in turn.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstThumbnail.hasPendingBindings()) {
            return true;
        }
        if (secondThumbnail.hasPendingBindings()) {
            return true;
        }
        if (headerThumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstThumbnail.setLifecycleOwner(lifecycleOwner);
        secondThumbnail.setLifecycleOwner(lifecycleOwner);
        headerThumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 are the three local field slots reserved by the 3 that
        // ThumbnailsBaseBinding passes to ViewDataBinding; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderThumbnail((ThumbnailBindingBase) object, fieldId);
            case 1 :
                return onChangeFirstThumbnail((ThumbnailBindingBase) object, fieldId);
            case 2 :
                return onChangeSecondThumbnail((ThumbnailBindingBase) object, fieldId);
        }
        return false;
    }
    // A field id of 0 marks a change of the whole included binding.
    private boolean onChangeHeaderThumbnail(ThumbnailBindingBase HeaderThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstThumbnail(ThumbnailBindingBase FirstThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondThumbnail(ThumbnailBindingBase SecondThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Children run after this binding's flags are cleared, in the order first, second, header.
        executeBindingsOn(firstThumbnail);
        executeBindingsOn(secondThumbnail);
        executeBindingsOn(headerThumbnail);
    }

    /**
     * Field initialisers run right after super returns, before the rest of the constructor, so
     * this all-bits value is set first, and invalidateAll then overwrites it with 0x8 despite the
     * declaration sitting at the end of the class.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
