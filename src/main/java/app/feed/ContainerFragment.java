/*
 * Hosts one NavigationFragment page, created by reflection from the class stored in its arguments,
 * and owns that page's back stack. The factory methods put the class and optional feed settings
 * into a Bundle. onCreateView inflates the container layout, reuses a child found by its
 * class-name tag or creates and adds a new one, merges the container's arguments into the child's,
 * and then replays any scheme that arrived before the child existed. handleScheme forwards to the
 * child when there is one and otherwise keeps the scheme as pendingScheme.
 */
package app.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.Objects;

import app.databinding.FrameBaseBinding2;
import app.navigation.BackStackListenerImpl;
import app.ui.ResettableArguments;

import jp.fanpla.app.R;

public class ContainerFragment<T extends NavigationFragment> extends BackStackFragment {

    public static final int DEFAULT_ID;

    static {
        DEFAULT_ID = 0;
    }

    public FrameBaseBinding2 binding;

    /**
     * Null before onCreateView, and also when the class cannot be instantiated or is not
     * ResettableArguments; getRootFragment returns it, so getContentName needs it set.
     */
    public T child;

    /**
     * The class is stored under create_class; onCreateView uses it only if it is a
     * NavigationFragment subclass, otherwise no child is created.
     */
    public static <T> ContainerFragment createWithClass(Class<? extends T> clazz) {
        ContainerFragment containerFragment = new ContainerFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_class", clazz);
        containerFragment.setArguments(bundle);
        return containerFragment;
    }

    /**
     * These arguments are later added to the child's own arguments.
     */
    public static <T> ContainerFragment createWithArgs(Class<? extends T> clazz, String titleName, String apiUrl, String apiUrlParam, String categoryApiUrl, String categoryApiUrlParam, LoopViewPagerFragment.LoopFragmentData loopData) {
        ContainerFragment containerFragment = new ContainerFragment<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_class", clazz);
        bundle.putString("title_name", titleName);
        bundle.putString("api_url", apiUrl);
        bundle.putString("api_url_param", apiUrlParam);
        bundle.putString("category_api_url", categoryApiUrl);
        bundle.putString("category_api_url_param", categoryApiUrlParam);
        bundle.putSerializable("loop_fragment_data", loopData);
        containerFragment.setArguments(bundle);
        return containerFragment;
    }

    @Override
    public final NavigationFragment getRootFragment() {
        return child;
    }

    @Override
    public final void handleScheme(SchemeType scheme, String param, String extra) {
        if (child != null) {
            // A child that is not a PendingSchemeFragment drops the scheme.
            if (child instanceof PendingSchemeFragment) {
                ((PendingSchemeFragment) child).handleScheme(scheme, param, extra);
            }
        } else {
            Objects.toString(scheme);
            // Only the latest scheme is kept; an earlier pending one is overwritten.
            this.pendingScheme = new PendingScheme(scheme, param, extra);
        }
    }

    /**
     * Layout の inflate / child の設定を行います.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Objects.toString(savedInstanceState);

        int rootViewIndex = FrameBaseBinding2.rootViewIndex;
        binding = (FrameBaseBinding2) DataBindingUtil.inflate(inflater, R.layout.fragment_main_container, container, false);

        // clazz stays null when arguments are missing or create_class is not a NavigationFragment
        // class; the bare layout is then returned with no child and no listener.
        Class<? extends NavigationFragment> clazz = null;
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("create_class");
            if (serializable instanceof Class) {
                //noinspection unchecked
                Class<?> maybeClass = (Class) serializable;
                if (NavigationFragment.class.isAssignableFrom(maybeClass)) {
                    clazz = (Class<? extends NavigationFragment>) maybeClass;
                }
            }
        }
        if (clazz != null) {
            // Set before the child exists so that the back-stack listener delivers onPageVisible
            // calls.
            listener = BackStackListenerImpl.INSTANCE;
            // addFragment tags the child with its class name, so a child restored by this manager
            // after recreation is reused instead of a second one being added.
            Fragment f = getChildFragmentManager().findFragmentByTag(clazz.getName());
            //noinspection unchecked
            child = (T) f;
            if (child == null) {
                NavigationFragment created;
                try {
                    // newInstance needs a public no-argument constructor; any failure leaves
                    // created null, so no child is added.
                    created = clazz.newInstance();
                } catch (Exception e) {
                    Objects.toString(clazz);
                    created = null;
                }
                // Only fragments that can reset their arguments are used.
                if (created instanceof ResettableArguments) {
                    getContext();
                    ((ResettableArguments) created).resetArguments();
                } else {
                    created = null;
                }
                child = (T) created;
                if (child != null) {
                    addFragment(child);
                }
            }
            if (child != null) {
                // This also runs for a reused child, so each onCreateView copies the container's
                // arguments in again, and putAll overwrites any keys with the same name.
                Bundle args = getArguments();
                if (args != null) {
                    // Added to what resetArguments put there (a web tab's load_url), not replacing it.
                    if (child.getArguments() != null) {
                        child.getArguments().putAll(args);
                    } else {
                        child.setArguments(args);
                    }
                }
                // The pending scheme is cleared before the replay so that handleScheme, which now
                // sees a child, forwards it instead of storing it again.
                final PendingScheme pending = this.pendingScheme;
                Objects.toString(pending);
                this.pendingScheme = null;

                if (pending != null && pending.scheme != null) {
                    handleScheme(pending.scheme, pending.param, pending.extra);
                }

            }

        }

        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
