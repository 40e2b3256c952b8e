/*
 * Builds a WindowInsetsAnimation from an inset type mask, an interpolator and a duration in
 * milliseconds.
 */
package ellazo;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class InsetsAnimationFactory {
    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
