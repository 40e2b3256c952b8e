/*
 * Animator listener that, when an animation ends, first runs the adapter's default end handling
 * and then passes the stored owner to AnimationUtil.onEnd.
 */
package ellazo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final AnimationOwner owner;

    public AnimationEndListener(AnimationOwner animationOwner) {
        this.owner = animationOwner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimationOwner animationOwner = this.owner;
        AnimationUtil.onEnd(animationOwner);
    }
}
