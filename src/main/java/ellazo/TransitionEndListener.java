/*
 * When an animator ends, it calls r on the held transition and then removes itself from that
 * animator. A reused animator therefore does not call back again.
 */
package ellazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final androidx.transition.n transition;

    public TransitionEndListener(androidx.transition.n transition) {
        this.transition = transition;
    }

    @Override public final void onAnimationEnd(Animator animation) {
        transition.r();
        animation.removeListener(this);
    }
}
