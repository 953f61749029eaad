/*
 * Binds a framed title layout that embeds an included thumbnail layout, whose own binding is
 * created by mapBindings and kept as thumbnailLayout. Each lifecycle call is forwarded to that
 * child: invalidateAll marks both, hasPendingBindings reports either one's pending work and
 * setLifecycleOwner passes the owner down. executeBindings clears this binding's flag, then runs
 * the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.fanpla.app.R;

public final class BlogTitleBinding extends FrameBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 is the root frame, 1 the included thumbnail_layout binding and 2 the
        // title text; setIncludes ties the include to the view at slot 0, so mapBindings builds
        // its binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"thumbnail_layout"},
            new int[] {1},
            new int[] {jp.fanpla.app.R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_title, 2);
    }
    public final ThumbnailBindingBase2 thumbnailLayout;

    public BlogTitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BlogTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (jp.co.jalmevel.emtgapp.views.custom.CustomTextView) bindings[2]
            );
        this.frame.setTag(null);
        this.thumbnailLayout = (app.databinding.ThumbnailBindingBase2) bindings[1];
        // Makes this binding the container of the thumbnail binding, so the child's rebind
        // requests are handled through this one.
        setContainedBinding(this.thumbnailLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        thumbnailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as this binding's, so a caller waiting for no pending
        // bindings also waits on the thumbnail.
        if (thumbnailLayout.hasPendingBindings()) {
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
        thumbnailLayout.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(thumbnailLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
