/*
 * Sets the presenter's animation state to true whenever an animation starts; this listener never
 * sets it back to false.
 */
package ellazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationStartListener extends AnimatorListenerAdapter {
    public final FocusPresenter presenter;

    public AnimationStartListener(FocusPresenter focusPresenter) {
        this.presenter = focusPresenter;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.presenter.animationState.setValue(true);
    }
}
