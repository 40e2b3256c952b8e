/*
 * Drives a bottom sheet's shape interpolation from an animator. Each frame's float value is copied
 * into the behavior's MaterialShapeDrawable state, which marks its path dirty and invalidates it
 * so the shape is rebuilt on the next draw.
 */
package ellazo;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior myBehavior;

    public BottomSheetAnimationListener(final BottomSheetBehavior behavior) {
        myBehavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Float values, such as one from ofFloat.
        final float animatedValue = (Float) animation.getAnimatedValue();
        final MaterialShapeDrawable materialShapeDrawable = myBehavior.materialShapeDrawable;
        // A behavior without a shape drawable ignores the update.
        if (materialShapeDrawable != null) {
            final MaterialShapeDrawable.DrawableState drawableState = materialShapeDrawable.drawableState;
            // An unchanged value skips the path rebuild and the redraw.
            if (drawableState.interpolation != animatedValue) {
                drawableState.interpolation = animatedValue;
                materialShapeDrawable.pathDirty = true;
                materialShapeDrawable.invalidateSelf();
            }
        }
    }
}
