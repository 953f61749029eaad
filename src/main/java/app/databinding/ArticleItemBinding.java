/*
 * Holds the views of an article list row and runs the data binding rebind cycle without binding
 * any data. The public constructor has ViewDataBinding.mapBindings walk the inflated tree into a
 * seven-slot array. Slot 0 is the root and slots 1 to 6 come from the id table. The private
 * constructor hands the category border and the root up to DualViewBaseBinding. invalidateAll
 * raises dirtyFlags and schedules a rebind, hasPendingBindings reports the flag, and
 * executeBindings clears it without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class ArticleItemBinding extends DualViewBaseBinding {
    /**
     * Starts with every bit set, and the constructor's invalidateAll then lowers it to 1; both
     * values read as pending until executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    /**
     * Maps each layout id to its slot in the mapped array, so the slot count passed to mapBindings
     * must stay above the largest value here, 6.
     */
    public static final SparseIntArray viewIdMap   = new SparseIntArray();
    static {
        viewIdMap.put(jp.fanpla.app.R.id.image_dummy, 1);
        viewIdMap.put(jp.fanpla.app.R.id.separator, 2);
        viewIdMap.put(jp.fanpla.app.R.id.category_border, 3);
        viewIdMap.put(jp.fanpla.app.R.id.category_name, 4);
        viewIdMap.put(jp.fanpla.app.R.id.date, 5);
        viewIdMap.put(jp.fanpla.app.R.id.title, 6);
    }

    public ArticleItemBinding(
        final DataBindingComponent componentRef,
        @NonNull final View rootRef
    ) {
        this(componentRef, rootRef, ViewDataBinding.mapBindings(componentRef, rootRef, 7, null, viewIdMap));
    }

    private ArticleItemBinding(
        final DataBindingComponent componentRef,
        final View rootRef,
        final Object[] mapped
    ) {
        // The category border at slot 3 becomes primaryView and the root at slot 0 becomes
        // secondaryView, which is why the tag is cleared through secondaryView.
        super(componentRef, rootRef, (View) mapped[3], (ConstraintLayout) mapped[0]);
        CustomTextView categoryName = (CustomTextView) mapped[4];
        CustomTextView date = (CustomTextView) mapped[5];
        ImageView imageDummy = (ImageView) mapped[1];
        View separator = (View) mapped[2];
        CustomTextView title = (CustomTextView) mapped[6];
        ((ConstraintLayout) this.secondaryView).setTag(null);
        // Runs after the root's layout tag is cleared and stores this binding on the root, so
        // later lookups on that view return this object.
        setRootTag(rootRef);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(
        final int variableId,
        final Object variable
    ) {
        // Accepts any variable id and keeps nothing, since executeBindings writes no view.
        return true;
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
