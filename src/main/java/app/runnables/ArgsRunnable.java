/*
 * Keeps a target, an argument and a kind for a later run, which dispatches on kind; only kind 18
 * acts, casting target and arg to the bottom bar and its item.
 */
package app.runnables;

import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/**
 * A call kept for later: kind 18 applies a bottom bar's deferred setCurrentItem(item).
 */
public final class ArgsRunnable implements Runnable {
    public final Object target;
    public final Object arg;
    public final int kind;

    public ArgsRunnable(Object target, Object arg, int kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // A target or arg of another type fails here with ClassCastException.
            case 18:
                ((CustomBottomNavigationViewBar) target).setCurrentItem((CustomBottomNavigationViewBar.NavItem) arg);
                return;
            default:
                return;
        }
    }
}
