/*
 * Keeps the flyout's recenter button visible for the whole animation in both directions: it is
 * shown at the start when becoming visible and hidden only at the end when hiding.
 */
package ellazo

import android.animation.Animator
import de.talnolor.maps.flyout.MapFlyout
import de.talnolor.utils.setVisible

class FlyoutAnimatorListener(
    val visible: Boolean,
    val flyout: MapFlyout
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        if (visible) {
            flyout.recenterButton.setVisible(visible)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            flyout.recenterButton.setVisible(visible)
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
