/*
 * Holds nine final view references for the profile layout, set once by the subclass constructor.
 * No observable fields are registered with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ArtistProfileBindingBase extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT = 0;

    public ArtistProfileBindingBase(Object _bindingComponent, View _root, ImageView fanplaLogo
        , View headerLayout
        , View headerSubLayout
        , LinearLayout contentLayout
        , RecyclerView memberRecyclerView
        , RecyclerView primaryRecyclerView
        , NestedScrollView rootScrollView
        , RecyclerView secondaryRecyclerView
        , RecyclerView snsRecyclerView
        ) {
        // 0 is the observable field count handed to ViewDataBinding, the same value as
        // LOCAL_FIELD_COUNT.
        super(_bindingComponent, _root, 0);
        this.fanplaLogo = fanplaLogo;
        this.headerLayout = headerLayout;
        this.headerSubLayout = headerSubLayout;
        // The subclass constructor reads contentLayout and rootScrollView right after this
        // constructor returns, to clear their view tags, so they must be assigned here.
        this.contentLayout = contentLayout;
        this.memberRecyclerView = memberRecyclerView;
        this.primaryRecyclerView = primaryRecyclerView;
        this.rootScrollView = rootScrollView;
        this.secondaryRecyclerView = secondaryRecyclerView;
        this.snsRecyclerView = snsRecyclerView;
    }
    public final ImageView fanplaLogo;
    public final View headerLayout;
    public final View headerSubLayout;
    public final LinearLayout contentLayout;
    public final RecyclerView memberRecyclerView;
    public final RecyclerView primaryRecyclerView;
    public final NestedScrollView rootScrollView;
    public final RecyclerView secondaryRecyclerView;
    public final RecyclerView snsRecyclerView;
}
