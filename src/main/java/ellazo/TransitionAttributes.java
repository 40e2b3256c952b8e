/*
 * Groups platform attribute ids for transition-related styled attributes; each array is meant for
 * obtaining a TypedArray, in which a value's index is its position in that array.
 */
package ellazo;

import android.annotation.SuppressLint;

/**
 * Silences InlinedApi lint warnings, which are raised for constants newer than the minimum API
 * level, for this class.
 */
@SuppressLint("InlinedApi")
public final class TransitionAttributes {

    /**
     * Order matters: targetClass is index 0 and excludeName index 5 in the resulting TypedArray,
     * so reordering shifts the index every reader uses.
     */
    public static final int[] TRANSITION_TARGET_ATTRS = {
            android.R.attr.targetClass,
            android.R.attr.targetId,
            android.R.attr.excludeId,
            android.R.attr.excludeClass,
            android.R.attr.targetName,
            android.R.attr.excludeName,
    };

    public static final int[] TRANSITION_ANIMATION_ATTRS = {
            android.R.attr.interpolator,
            android.R.attr.duration,
            android.R.attr.startDelay,
            android.R.attr.matchOrder,
    };

    public static final int[] CHANGE_BOUNDS_ATTRS = {
            android.R.attr.resizeClip,
    };

    public static final int[] TRANSITION_VISIBILITY_ATTRS = {
            android.R.attr.transitionVisibilityMode,
    };

    public static final int[] FADE_ATTRS = {
            android.R.attr.fadingMode,
    };

    public static final int[] REPARENT_ATTRS = {
            android.R.attr.reparent,
            android.R.attr.reparentWithOverlay,
    };

    public static final int[] SLIDE_ATTRS = {
            android.R.attr.slideEdge,
    };

    public static final int[] TRANSITION_ORDERING_ATTRS = {
            android.R.attr.transitionOrdering,
    };

    /**
     * Three angle limits, read at indices 0, 1 and 2.
     */
    public static final int[] ARC_MOTION_ATTRS = {
            android.R.attr.minimumHorizontalAngle,
            android.R.attr.minimumVerticalAngle,
            android.R.attr.maximumAngle,
    };

    public static final int[] PATTERN_PATH_ATTRS = {
            android.R.attr.patternPathData,
    };
}
