/*
 * Base for fragments in a nested navigation tree. addFragment, showFragment, navigateBack and
 * getRootFragmentManager walk up through NavigationFragment parents and act at the topmost one, so
 * pages deep in the tree push into one shared sub_contents container. At the top, a
 * BackStackFragment pushes pages onto its child back stack with optional slide animations, while
 * any other top fragment hands the page to the hosting activity through ActivityCallbacks.
 * attached and transitions are set in onCreate, so getCurrentFragment and the animation calls rely
 * on onCreate having run.
 */
package app.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import app.callbacks.ActivityCallbacks;
import app.deeplink.TransitionHelper;

import jp.fanpla.app.R;

public abstract class NavigationFragment extends PermissionFragment {

    public enum Transition2 {

        NONE,

        SLIDE_RIGHT,

        SLIDE_BOTTOM,
    }

    /**
     * Holds the exit animation recorded for each pushed page; BackStackFragment applies it before
     * it pops.
     */
    public TransitionHelper transitions;
    /**
     * True from onCreate until onDestroy; getCurrentFragment returns null outside that window.
     */
    public boolean attached;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.attached = true;
        this.transitions = new TransitionHelper(getContext());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.attached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Adds the page with no back-stack entry, tagged with its class name so ContainerFragment can
     * find it again after recreation; at the top a null fragment throws.
     */
    public final void addFragment(Fragment fragment) {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) parent;
            navigationFragment.addFragment(fragment);
        } else {
            Objects.requireNonNull(fragment);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.sub_contents, fragment, fragment.getClass().getName());
            fragmentTransaction.commit();
        }
    }

    /**
     * Unlike addFragment, each call here adds a back-stack entry, so a back press or popBackStack
     * removes the page again.
     */
    public final void showFragment(Fragment fragment, Transition2 transition2) {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) parent;
            navigationFragment.showFragment(fragment, transition2);
        } else {
            getClass().toString();
            // A top fragment without its own back stack hands the page to the activity as an
            // overlay with back-stack behaviour.
            if (!(this instanceof BackStackFragment)) {
                presentFragment(fragment, transition2, true);
            } else {
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                switch (transition2) {
                    case SLIDE_BOTTOM:
                        int slideInBottom = R.anim.slide_in_bottom;
                        transitions.setExitAnimation(fragment, R.anim.slide_out_bottom);
                        // Only the new page animates: it slides in on enter and slides out on pop,
                        // while the covered page uses 0, meaning no animation. The slide-out is
                        // also stored in transitions because BackStackFragment's own pops apply it
                        // through applyExitAnimation.
                        fragmentTransaction.setCustomAnimations(slideInBottom, 0, 0, R.anim.slide_out_bottom);
                        break;
                    case SLIDE_RIGHT:
                        int slideInRight = R.anim.slide_in_right;
                        transitions.setExitAnimation(fragment, R.anim.slide_out_right);
                        fragmentTransaction.setCustomAnimations(slideInRight, 0, 0, R.anim.slide_out_right);
                        break;
                    case NONE:
                    default:
                        break;
                }
                // The page is added over the current one rather than replacing it, so the covered
                // page keeps its view.
                fragmentTransaction.add(R.id.sub_contents, fragment, null);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    }

    public final void presentFragment(Fragment fragment, Transition2 transition2, boolean withBackStack) {
        // Nothing happens when the activity does not implement ActivityCallbacks; withBackStack
        // chooses showOverlay over addFragment, and the page's class name is used as the tag.
        if (getActivity() instanceof ActivityCallbacks) {
            if (withBackStack) {
                ((ActivityCallbacks) getActivity()).showOverlay(fragment, toTransition(transition2), fragment.getClass().getName());
            } else {
                ((ActivityCallbacks) getActivity()).addFragment(fragment, toTransition(transition2), fragment.getClass().getName());
            }
        }
    }

    public final void navigateBack() {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) parent;
            navigationFragment.navigateBack();
        } else {
            // At the top, a BackStackFragment handles the back press itself and its boolean result
            // is ignored, while other fragments defer to the activity; a top fragment whose parent
            // is not a NavigationFragment does nothing.
            if (parent == null) {
                if (this instanceof BackStackFragment) {
                    BackStackFragment backStackFragment = (BackStackFragment) this;
                    backStackFragment.handleBackPress();
                } else {
                    getActivity().onBackPressed();
                }
            }
        }
    }

    /**
     * Returns the child manager of the topmost NavigationFragment ancestor, or of this fragment
     * when it is the topmost.
     */
    public final FragmentManager getRootFragmentManager() {
        Fragment parent = getParentFragment();
        if (parent != null && parent instanceof NavigationFragment) {
            NavigationFragment navigationFragment = (NavigationFragment) parent;
            return navigationFragment.getRootFragmentManager();
        }
        getClass().toString();
        return getChildFragmentManager();
    }

    public final Fragment getCurrentFragment() {
        if (!attached) {
            return null;
        }
        Fragment fragment = getRootFragmentManager().findFragmentById(R.id.sub_contents);
        return fragment == null ? this : fragment;
    }

    public final ActivityCallbacks.Transition toTransition(Transition2 transition2) {
        switch (transition2) {
            case SLIDE_BOTTOM:
                return ActivityCallbacks.Transition.SLIDE_BOTTOM;
            case SLIDE_RIGHT:
                return ActivityCallbacks.Transition.SLIDE_RIGHT;
            case NONE:
            default:
                return ActivityCallbacks.Transition.NONE;
        }
    }
}
