package app.deeplink;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the animation each screen leaves with, so the code that pops a screen can play it on
 * the screen's view just before the pop.
 */
public final class TransitionHelper {
    public final Context context;
    public final Map<Fragment, Integer> exitAnimations = new WeakHashMap<>();

    public TransitionHelper(Context context) {
        this.context = context;
    }

    public final void setExitAnimation(Fragment fragment, int animRes) {
        exitAnimations.put(fragment, animRes);
    }

    /**
     * Does nothing for a null fragment, one without a view or one with no animation set.
     */
    public final void applyExitAnimation(Context context, Fragment fragment) {
        if (fragment == null || context == null) {
            return;
        }
        Integer animRes = exitAnimations.remove(fragment);
        View view = fragment.getView();
        if (animRes != null && animRes != 0 && view != null) {
            view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
        }
    }
}
