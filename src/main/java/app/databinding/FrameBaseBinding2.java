/*
 * Abstract base that passes only the component and root to ViewDataBinding, with zero observable
 * local fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding2 extends ViewDataBinding {

    public static final int rootViewIndex = 0;

    public FrameBaseBinding2(
        final Object componentRef,
        final View rootRef
    ) {
        super(componentRef, rootRef, 0);
    }
}
