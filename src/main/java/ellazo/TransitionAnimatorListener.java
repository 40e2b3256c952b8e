/*
 * Animator listener that turns animation events into lifecycle calls: start calls onStop, end
 * calls onStart, and cancel calls onAttach with the stored view.
 */
package ellazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TransitionAnimatorListener extends AnimatorListenerAdapter {

    public final LifecycleCallbacks callback;
    public final View view;

    public TransitionAnimatorListener(LifecycleCallbacks callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animator then also reports onAnimationEnd, so a cancel reaches onStart after
        // onAttach.
        callback.onAttach(view);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.onStart();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        callback.onStop();
    }
}
