package ellazo;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

/**
 * Helper for accessing {@link EdgeEffect} methods introduced in API 31 and above in a backwards
 * compatible fashion.
 */
public final class EdgeEffectCompat {

    /**
     * Returns the displacement of the edge effect.
     * <p>
     * For EdgeEffectCompat prior to API 31, this function will always return 0.
     */
    public static float getDistance(EdgeEffect edgeEffect) {
        // The version check keeps API 31 methods from being called on older platforms.
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0;
    }

    /**
     * A view should call this when content is pulled away from an edge by the user.
     *
     * @param deltaDistance Change in distance since the last call.
     * @param displacement The displacement from the starting side of the effect.
     * @return The amount of <code>deltaDistance</code> that was consumed; before API 31 this is
     * always <code>deltaDistance</code>
     */
    public static float onPull(EdgeEffect edgeEffect, float deltaDistance,
            float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        } else {
            // Before API 31 the whole delta counts as consumed.
            EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
            return deltaDistance;
        }
    }

    public static final class EdgeEffectApi31 {
        public static EdgeEffect create(Context context, AttributeSet attrs) {
            // Any failure falls back to a plain EdgeEffect(context) and drops attrs.
            try {
                EdgeEffectSupport.prepare();
                return EdgeEffectFactory.create(context, attrs);
            } catch (Throwable t) {
                return new EdgeEffect(context);
            }
        }

        public static float getDistance(EdgeEffect edgeEffect) {
            // Any failure reads as 0, the same as before API 31.
            try {
                return edgeEffect.getDistance();
            } catch (Throwable t) {
                return 0f;
            }
        }

        public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            try {
                return edgeEffect.onPullDistance(deltaDistance, displacement);
            } catch (Throwable t) {
                // The fallback still applies the pull but reports 0 consumed, unlike the pre-31
                // path, which reports the full delta.
                edgeEffect.onPull(deltaDistance, displacement);
                return 0f;
            }
        }
    }

    public static final class EdgeEffectLegacy {
        public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
            edgeEffect.onPull(deltaDistance, displacement);
        }
    }
}
