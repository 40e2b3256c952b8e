/*
 * Interpolates two boxed floats with a platform FloatEvaluator, then clamps any result below 0.1
 * to 0.0.
 */
package ellazo;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

/**
 * Thresholding float evaluator.
 * <p>
 * Values below 0.1 are rounded down to 0.0.
 */
public final class FloatThresholdEvaluator implements TypeEvaluator {

    public final FloatEvaluator floatEvaluator = new FloatEvaluator();

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        float f = floatEvaluator.evaluate(fraction, (Float) startValue, (Float) endValue);
        // Example: 0 to 1 at fraction 0.05 gives 0.05, which is returned as 0.0; negative results
        // also become 0.0.
        if (f < 0.1f) {
            return 0.0f;
        } else {
            return f;
        }
    }

}
