package ellazo;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import java.util.Arrays;

public final class DrawableUtils {
    /**
     * Returns the other drawable when either input is null, and null when both are.
     */
    public static Drawable overlay(Drawable base, Drawable overlay) {
        int width, height;

        if (base == null) {
            return overlay;
        } else if (overlay == null) {
            return base;
        } else {
            // Layer 1 is the overlay; its size and gravity are set below.
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{base, overlay});

            // An intrinsic size of -1 means the overlay has none, so it is stretched to the base
            // size.
            if (overlay.getIntrinsicWidth() == -1 || overlay.getIntrinsicHeight() == -1) {
                width = base.getIntrinsicWidth();
                height = base.getIntrinsicHeight();
            } else if (overlay.getIntrinsicWidth() > base.getIntrinsicWidth() || overlay.getIntrinsicHeight() > base.getIntrinsicHeight()) {
                float overlayRatio = (float) overlay.getIntrinsicWidth() / (float) overlay.getIntrinsicHeight();
                float baseRatio = (float) base.getIntrinsicWidth() / base.getIntrinsicHeight();

                // Example: a base of 100x50 (ratio 2) and an overlay of 200x50 (ratio 4) give
                // width 100 and height 25.
                if (overlayRatio >= baseRatio) {
                    width = base.getIntrinsicWidth();
                    height = (int) (width / overlayRatio);
                } else {
                    height = base.getIntrinsicHeight();
                    width = (int) (height * overlayRatio);
                }
            } else {
                // An overlay that already fits keeps its own size and is centered.
                width = overlay.getIntrinsicWidth();
                height = overlay.getIntrinsicHeight();
            }

            layerDrawable.setLayerSize(1, width, height);
            layerDrawable.setLayerGravity(1, Gravity.CENTER);
            return layerDrawable;
        }
    }

    /**
     * Returns null for a null drawable; otherwise returns the same drawable or a mutated copy.
     */
    public static Drawable tint(Drawable drawable,
                                ColorStateList tint,
                                PorterDuff.Mode tintMode) {
        if (drawable == null) {
            return null;
        }

        if (tint != null) {
            // mutate() keeps tint state from spreading to other drawables that share the same
            // constant state.
            drawable = drawable.mutate();
            drawable.setTintList(tint);

            if (tintMode != null) {
                TintHelper.IMPL.setTintMode(drawable, tintMode);
            }
        }

        return drawable;
    }

    /**
     * Given a set of state that are enabled, this returns the corresponding
     * state with the additional {@link android.R.attr#state_checked} state
     * added to it. If state_checked is already part of the states, the same
     * array is returned.
     *
     * <p>
     * This method is thread-safe and will not modify the given array.
     */
    public static int[] withCheckedState(int[] states) {
        for (int i = 0; i < states.length; ++i) {
            int state = states[i];
            if (state == android.R.attr.state_checked) {
                // state_checked exists in the states
                return states;
            }
            // A zero entry is treated as a free slot, so it is filled instead of growing the
            // array.
            if (state == 0) {
                // state not found, but 0 state found, add checked at this location
                int[] checkedStates = states.clone();
                checkedStates[i] = android.R.attr.state_checked;
                return checkedStates;
            }
        }

        // No checked state and no free slot, so the array grows by one. Example: {a, b} becomes
        // {a, b, checked}.
        int[] checkedStates = Arrays.copyOf(states, states.length + 1);
        checkedStates[states.length] = android.R.attr.state_checked;
        return checkedStates;
    }
}
