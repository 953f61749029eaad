/*
 * Binds a FrameLayout that stacks a video player view, an image and an included thumbnail layout,
 * and keeps the thumbnail's binding in step with its own. The include is declared on slot 0, the
 * root, so mapBindings places the thumbnail binding in slot 1, the player in slot 2 and the image
 * in slot 3. The root and player go to DualViewBinding, while thumbnailLayout is stored here and
 * registered as a contained binding. Invalidation, pending checks, the lifecycle owner and
 * execution are forwarded to the thumbnail after this binding's own flags are handled.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.fanpla.app.R;

public final class HomeVideoBinding extends DualViewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] thumbnailLayout0 = {"thumbnail_layout_home"};
        int[] thumbnailLayout1 = {1};
        int[] thumbnailLayout2 = {R.layout.thumbnail_layout_home};
        sIncludes.setIncludes(0, thumbnailLayout0, thumbnailLayout1, thumbnailLayout2);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.image_home_video, 3);
    }
    /**
     * This is the included thumbnail binding. It is typed as ThumbnailBindingBase2, so any binding
     * of that base type fits here.
     */
    public final ThumbnailBindingBase2 thumbnailLayout;
    public long mDirtyFlags = -1L;

    @SuppressWarnings("unchecked")
    public HomeVideoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and then handed to the superclass.
    private HomeVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((FrameLayout) bindings[0]), ((StyledPlayerView) bindings[2]));
        ImageView mboundView3 = (ImageView) bindings[3];
        // This must be assigned before the invalidateAll call below, which calls
        // thumbnailLayout.invalidateAll and would otherwise dereference a null field.
        this.thumbnailLayout = (ThumbnailBindingBase2) bindings[1];
        setContainedBinding(this.thumbnailLayout);
        ((FrameLayout) this.primaryView).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The thumbnail binding gets the same lifecycle owner, so both bindings observe data under
        // one owner.
        this.thumbnailLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        this.thumbnailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.thumbnailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so change reports never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the thumbnail's pending bindings after this binding's flags are cleared.
        executeBindingsOn(this.thumbnailLayout);
    }
}
