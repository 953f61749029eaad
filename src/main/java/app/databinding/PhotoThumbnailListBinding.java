/*
 * Binds a photo list item that embeds three included photo thumbnail layouts, one header and two
 * in the footer row, and observes each child binding as a local field. A whole-object change in a
 * child sets that child's dirty bit. invalidateAll sets bit 0x8 and invalidates all three
 * children, and hasPendingBindings reports pending work here or in any child. executeBindings
 * clears all flags, then runs the children in header, first, second order, and setLifecycleOwner
 * passes the owner to all three.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class PhotoThumbnailListBinding extends ThumbnailsBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root frame, 1 and 2 are containers, 3 is the footer row, 4 to 6 are
        // the included bindings, and 7 and 8 are the title and start time. The include under slot
        // 2 yields slot 4, and the two under slot 3 yield slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2,
            new String[] {"photo_thumbnail_layout"},
            new int[] {4},
            new int[] {jp.fanpla.app.R.layout.photo_thumbnail_layout});
        sIncludes.setIncludes(3,
            new String[] {"photo_thumbnail_layout","photo_thumbnail_layout"},
            new int[] {5,6},
            new int[] {jp.fanpla.app.R.layout.photo_thumbnail_layout,jp.fanpla.app.R.layout.photo_thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.start_time, 8);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the child: 0 header, 1 first, 2 second, matching dirty bits 0x1, 0x2
        // and 0x4; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderThumbnail((app.databinding.ThumbnailBindingBase) object, fieldId);
            case 1 :
                return onChangeFirstThumbnail((app.databinding.ThumbnailBindingBase) object, fieldId);
            case 2 :
                return onChangeSecondThumbnail((app.databinding.ThumbnailBindingBase) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means that all properties changed
    private boolean onChangeHeaderThumbnail(app.databinding.ThumbnailBindingBase HeaderThumbnail, int fieldId) {
        // Only a whole-object change marks this binding dirty; a single-property change returns
        // false and leaves the flags alone. The bit is ORed in, so bits already set by the other
        // children survive.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstThumbnail(app.databinding.ThumbnailBindingBase FirstThumbnail, int fieldId) {
        // Same rule as the header, with bit 0x2; if the header already set 0x1, a change here
        // leaves mDirtyFlags at 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondThumbnail(app.databinding.ThumbnailBindingBase SecondThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public PhotoThumbnailListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PhotoThumbnailListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            , (app.databinding.ThumbnailBindingBase) bindings[4]
            , (app.databinding.ThumbnailBindingBase) bindings[5]
            , (app.databinding.ThumbnailBindingBase) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            );
        // type checks only; these views are not kept
        CustomTextView startTime = (CustomTextView) bindings[8];
        CustomTextView title = (CustomTextView) bindings[7];
        this.rootLayout.setTag(null);
        // Registers this binding as the container of the header thumbnail; the first and second
        // thumbnails follow after the container tags are cleared.
        setContainedBinding(this.headerThumbnail);
        ((android.widget.FrameLayout) bindings[1]).setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        setContainedBinding(this.firstThumbnail);
        setContainedBinding(this.secondThumbnail);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three per-child bits, and plain assignment drops any child
                // bits already set.
                mDirtyFlags = 0x8L;
        }
        headerThumbnail.invalidateAll();
        firstThumbnail.invalidateAll();
        secondThumbnail.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerThumbnail.hasPendingBindings()) {
            return true;
        }
        if (firstThumbnail.hasPendingBindings()) {
            return true;
        }
        if (secondThumbnail.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerThumbnail.setLifecycleOwner(lifecycleOwner);
        firstThumbnail.setLifecycleOwner(lifecycleOwner);
        secondThumbnail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing reads the child bits before they are cleared, so the per-child flags affect
            // only hasPendingBindings; each child then executes through executeBindingsOn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerThumbnail);
        executeBindingsOn(firstThumbnail);
        executeBindingsOn(secondThumbnail);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
