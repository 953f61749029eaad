/*
 * Binds a post list item: the FrameLayout root goes to FrameBaseBinding, and an included thumbnail
 * layout is kept as thumbnailLayout. Nine more views (the title, date and nickname, plus the
 * comment and like icons, counts and layouts) are found by id into slots 2 to 10, only to check
 * their types. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each act
 * on this binding's own state and then on the thumbnail child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.fanpla.app.R;

public final class PostItemBinding extends FrameBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 the root frame, 1 the thumbnail_layout binding included under it, and 2
        // to 10 the ids in sViewsWithIds; for example, like_count lands in bindings[9] and is cast
        // to a plain TextView, unlike comment_count.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[] {"thumbnail_layout"},
            new int[] {1},
            new int[] {jp.fanpla.app.R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.start_date, 3);
        sViewsWithIds.put(R.id.comment_layout, 4);
        sViewsWithIds.put(R.id.comment_icon, 5);
        sViewsWithIds.put(R.id.comment_count, 6);
        sViewsWithIds.put(R.id.like_layout, 7);
        sViewsWithIds.put(R.id.like_icon, 8);
        sViewsWithIds.put(R.id.like_count, 9);
        sViewsWithIds.put(R.id.nickname, 10);
    }
    public final ThumbnailBindingBase2 thumbnailLayout;

    public PostItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private PostItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[0]
            );
        // type checks only; these views are not kept
        CustomTextView commentCount = (CustomTextView) bindings[6];
        ImageView commentIcon = (ImageView) bindings[5];
        ConstraintLayout commentLayout = (ConstraintLayout) bindings[4];
        TextView likeCount = (TextView) bindings[9];
        ImageView likeIcon = (ImageView) bindings[8];
        ConstraintLayout likeLayout = (ConstraintLayout) bindings[7];
        CustomTextView nickname = (CustomTextView) bindings[10];
        CustomTextView startDate = (CustomTextView) bindings[3];
        CustomTextView title = (CustomTextView) bindings[2];
        this.frame.setTag(null);
        this.thumbnailLayout = (app.databinding.ThumbnailBindingBase2) bindings[1];
        // Makes this binding the container of the thumbnail binding before the first
        // invalidateAll, which also invalidates that child.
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
        if (thumbnailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id and stores nothing.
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
        // This binding has nothing of its own to set, so a rebind only clears its flag and runs
        // the thumbnail's pending bindings.
        executeBindingsOn(thumbnailLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
