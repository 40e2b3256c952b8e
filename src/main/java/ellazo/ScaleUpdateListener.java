/*
 * Animator listener that copies each animated value into both scale axes of the target's view, so
 * the view grows and shrinks evenly.
 */
package ellazo;

import android.animation.ValueAnimator;
import android.view.View;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ScaleTarget owner;

    public ScaleUpdateListener(ScaleTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        var target = this.owner;
        target.getClass();
        // The animator must produce Float values; any other type fails this cast.
        float animatedValue = (float) animation.getAnimatedValue();
        View view = target.view;
        view.setScaleX(animatedValue);
        view.setScaleY(animatedValue);
    }
}
