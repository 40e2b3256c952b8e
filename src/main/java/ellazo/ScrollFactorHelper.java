/*
 * Static helpers that return the scaled horizontal and vertical scroll factors of a
 * ViewConfiguration.
 */
package ellazo;

import android.view.ViewConfiguration;

public final class ScrollFactorHelper {
    public static float getHorizontalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledHorizontalScrollFactor();
    }

    public static float getVerticalScrollFactor(ViewConfiguration configuration) {
        return configuration.getScaledVerticalScrollFactor();
    }
}
