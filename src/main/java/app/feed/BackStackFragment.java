/*
 * Keeps a tab's child back stack in step with the pages shown in it. A back-stack listener,
 * registered on the root fragment manager in onCreate and removed in onDestroy, records the entry
 * count and top fragment, tells a covered page it is hidden and tells the newly shown page it is
 * visible. When this fragment is stopped, tab-selection clears are deferred through
 * needClearBackStack and bottomBarDuplicateTap, which are saved across recreation and acted on in
 * onStart. Back presses that arrive while stopped are counted in PushPrefs under the root page's
 * class name and replayed as pops in onStart.
 */
package app.feed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.navigation.BackStackListenerImpl;
import app.prefs.PushPrefs;

import app.callbacks.ArtistPage;
import app.callbacks.FragmentCallback;
import app.ui.ResettableArguments;
import app.ui.TabPage;

import java.util.Objects;

import jp.fanpla.app.R;

public abstract class BackStackFragment extends PendingSchemeFragment implements ArtistPage {

    /**
     * Built in the constructor so the identical instance can be added in onCreate and removed
     * again in onDestroy.
     */
    public final FragmentManager.OnBackStackChangedListener backStackListener;

    public interface Listener {
    }

    public PushPrefs history;

    public BackStackFragment() {
        this.backStackListener = new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // getCurrentFragment gives null when not attached, otherwise the sub_contents
                // fragment or this fragment itself when that container is empty.
                Fragment current = getCurrentFragment();
                int newBackStackCount = getChildFragmentManager().getBackStackEntryCount();

                // The first change after a no-back-stack fragment was shown is consumed once; if
                // the stack shrank, only the count is updated and no page callbacks run.
                if (showingNoBackStackFragment) {
                    showingNoBackStackFragment = false;

                    if (backStackCount > newBackStackCount) {
                        backStackCount = newBackStackCount;
                        return;
                    }
                }

                // After popBackStack, changes are ignored until the top fragment is a
                // ResettableArguments page, and popping stays true until then.
                if (popping) {
                    if (!(current instanceof ResettableArguments)) {
                        return;
                    }
                    current.getClass();
                    popping = false;
                }

                // A larger count means a page was pushed while currentFragment still holds the
                // previous top, so that page is told it is hidden before currentFragment is
                // replaced; for example, going from 0 to 1 entries hides the root page.
                if (backStackCount < newBackStackCount) {
                    BackStackFragment.this.notifyVisibility(false, false);
                }

                backStackCount = newBackStackCount;
                currentFragment = current;

                // The newly shown page only gets onPageVisible when a listener is set, which
                // ContainerFragment does in onCreateView.
                Listener listener = BackStackFragment.this.listener;
                if (listener != null) {
                    Objects.requireNonNull((BackStackListenerImpl) listener);
                    int defaultId = ContainerFragment.DEFAULT_ID;
                    if (current instanceof FragmentCallback) {
                        ((FragmentCallback) current).onPageVisible();
                    }
                }
            }
        };
    }

    /**
     * Bottom page of this stack: its class name keys the PushPrefs back-request count and it
     * receives tab-reselect calls.
     */
    public abstract NavigationFragment getRootFragment();

    /**
     * True from onStart until onStop; while false, clears and back presses are deferred.
     */
    public boolean started;
    public boolean needClearBackStack;
    /**
     * Whether onStart should call onTabReselected after a deferred clear.
     */
    public boolean bottomBarDuplicateTap;

    public final String simpleName = getClass().getSimpleName();

    public Fragment currentFragment;

    /**
     * Saved and restored with the instance state; the listener reads it once and resets it.
     */
    public boolean showingNoBackStackFragment;

    public BackStackFragment.Listener listener;

    /**
     * Last entry count the listener saw, compared with the new count to tell a push from a pop.
     */
    public int backStackCount = 0;
    public boolean popping = false;

    /**
     * getRootFragment must not return null here, or this throws NullPointerException.
     */
    public final String getContentName() {
        return getRootFragment().getClass().getSimpleName();
    }

    public final void notifyVisibility(boolean visible, boolean force) {
        // Falls back to the root page when no top fragment has been recorded yet.
        if (currentFragment == null) {
            currentFragment = getRootFragment();
        }

        if (currentFragment instanceof FragmentCallback) {
            FragmentCallback page = (FragmentCallback) currentFragment;
            if (!visible) {
                page.onPageHidden();
            } else {
                page.onPageVisible();
            }
        }
    }

    /**
     * Starts the exit animation on the current top, then issues one popBackStack call per entry,
     * which FragmentManager runs asynchronously. With 3 entries this makes three pops, sets
     * popping and returns true; with 0 entries it clears popping and returns false.
     */
    public final boolean popBackStack() {
        getContentName();
        FragmentManager fragmentManager = getChildFragmentManager();
        int backstackCount = fragmentManager.getBackStackEntryCount();
        boolean fragmentPopped = false;

        if (backstackCount > 0) {
            transitions.applyExitAnimation(getContext(), getCurrentFragment());

            for (int i = 0; i < backstackCount; i++) {
                fragmentManager.popBackStack();
            }
            fragmentPopped = true;
        }

        if (fragmentPopped) {
            popping = true;
            return true;
        }
        popping = false;
        return false;
    }

    /**
     * When started, the stack is cleared now and, if the tab was already visible, the root TabPage
     * handles the reselect; both flags then end false. When stopped, needClearBackStack is set and
     * isVisibleHint is kept so onStart does the same work later.
     */
    public final void notifyTabSelected(boolean isVisibleHint) {
        if (started) {
            popBackStack();
            if (isVisibleHint && getRootFragment() instanceof TabPage) {
                TabPage tabPage = ((TabPage) getRootFragment());
                tabPage.onTabReselected();
            }
            isVisibleHint = false;
            needClearBackStack = false;
        } else {
            needClearBackStack = true;
        }

        bottomBarDuplicateTap = isVisibleHint;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.history = new PushPrefs(getContext());

        if (savedInstanceState != null) {
            needClearBackStack = savedInstanceState.getBoolean("key_need_clear_back_stack", false);
            bottomBarDuplicateTap = savedInstanceState.getBoolean("key_bottom_bar_duplicate_tap", false);
            showingNoBackStackFragment = savedInstanceState.getBoolean("keu_is_showing_no_back_stack_fragment", false);
            // The count and top fragment are re-read from the restored child manager so the
            // listener compares against the real stack.
            backStackCount = getChildFragmentManager().getBackStackEntryCount();
            currentFragment = getCurrentFragment();
        }

        FragmentManager manager = getRootFragmentManager();
        manager.addOnBackStackChangedListener(backStackListener);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a fresh creation the stored back-request count is consumed and its value ignored;
        // only onStart turns that count into pops.
        if (savedInstanceState == null) {
            history.consumeBackRequestCount(getContentName());
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate.
        outState.putBoolean("key_need_clear_back_stack", needClearBackStack);
        outState.putBoolean("key_bottom_bar_duplicate_tap", bottomBarDuplicateTap);
        outState.putBoolean("keu_is_showing_no_back_stack_fragment", showingNoBackStackFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;

        // A pending clear takes priority over queued back presses: the stack is emptied and the
        // back-request count is consumed without being used.
        if (needClearBackStack) {
            popBackStack();
            if (bottomBarDuplicateTap && getRootFragment() instanceof TabPage) {
                ((TabPage) getRootFragment()).onTabReselected();
            }
            history.consumeBackRequestCount(getContentName());
        } else {
            // Queued presses never pop more entries than exist; for example, 5 queued presses with
            // 2 entries give 2 pops.
            int consumedBackStack = Math.min(history.consumeBackRequestCount(getContentName()), getChildFragmentManager().getBackStackEntryCount());
            for (int i = 0; i < consumedBackStack; i++) {
                FragmentManager manager = getChildFragmentManager();
                manager.popBackStack();
            }
        }
        // Reset so that a later onStart does not repeat the clear or the reselect.
        needClearBackStack = false;
        bottomBarDuplicateTap = false;
    }


    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With listener null, the back-stack listener stops sending onPageVisible calls.
        listener = null;
        getRootFragmentManager().removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    public final boolean handleBackPress() {
        // The top ArtistPage in sub_contents gets the first chance at the back press. Otherwise
        // one child entry is popped with its exit animation when started, or the press is recorded
        // for onStart when stopped. False is returned only when the stack is empty and the top
        // page did not handle the press.
        Fragment topFragment = getRootFragmentManager().findFragmentById(R.id.sub_contents);
        if (topFragment != null && topFragment instanceof ArtistPage) {
            ArtistPage artistPage = (ArtistPage) topFragment;
            if (artistPage.handleBackPress()) {
                topFragment.toString();
                // The child fragment has handled the back event.
                return true;
            }
        }
        getContentName();
        getChildFragmentManager().getBackStackEntryCount();

        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            if (started) {
                transitions.applyExitAnimation(getContext(), topFragment);
                // If fragment has backStack, pop it.
                getChildFragmentManager().popBackStack();
                return true;
            } else {
                // If fragment is not started, it cannot handle back event.
                // So the event will be delayed. This delayed backEvent is consumed by OnStart().
                history.incrementBackRequestCount(getContentName());
                getContentName();
                return true;
            }
        }
        return false;
    }
}
