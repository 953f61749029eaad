/*
 * Hides the no-operation coach area inside the given container once an animation ends. Start,
 * repeat and cancel are ignored.
 */
package app.ui.handlers;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import jp.fanpla.app.R;

/**
 * アニメーション終了時にコーチングエリアを消すためのリスナ
 */
public final class HideCoachAreaAnimatorListener implements Animator.AnimatorListener {
    public final ViewGroup mContainer;

    public HideCoachAreaAnimatorListener(ViewGroup container) {
        mContainer = container;
    }

    @Override
    public final void onAnimationStart(Animator animation) {}

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The view is looked up only at animation end, so if it is absent by then nothing happens.
        // A cancelled Animator still calls onAnimationEnd, so the area is hidden in that case too.
        View coachArea = mContainer.findViewById(R.id.coach_no_operation_area);
        if (coachArea != null) {
            coachArea.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) { /* no-op */ }

    @Override
    public final void onAnimationCancel(Animator animation) { /* no-op */ }
}
