/*
 * Runs a repeating progress ring through the animator's repeat callback. Each cycle applies the
 * final transformation, saves the current trim and rotation as the next cycle's starting values,
 * and moves to the next color. Start resets the owner's rotation count; cancel and end do nothing.
 */
package ellazo;

import android.animation.Animator;

public final class ProgressAnimatorListener implements Animator.AnimatorListener {

    public final AlphaTarget owner;
    public final AlphaTarget.Ring state;

    public ProgressAnimatorListener(AlphaTarget owner, AlphaTarget.Ring state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        AlphaTarget target = owner;
        AlphaTarget.Ring ab = this.state;

        target.applyTransformation(1.0F, ab, true);
        ab.startingStartTrim = ab.startTrim;
        ab.startingEndTrim = ab.endTrim;
        ab.startingRotation = ab.rotation;
        // The color index wraps around the array: with three colors, index 2 moves to 0.
        ab.setColorIndex((ab.colorIndex + 1) % ab.colors.length);

        // While finishing is set, a repeat restarts the animator with a 1332 ms duration and hides
        // the arrow instead of counting a rotation.
        if (target.finishing) {
            target.finishing = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();

            if (ab.showArrow) {
                ab.showArrow = false;
            }
        } else {
            target.rotationCount += 1.0F;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.owner.rotationCount = 0.0F;
    }
}
