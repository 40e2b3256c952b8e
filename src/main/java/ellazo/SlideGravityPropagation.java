/*
 * Computes a start delay for each view in a visibility transition, so views farther from the
 * epicenter, measured toward the configured edge, start later. The delay is a third of the
 * transition duration scaled by the distance divided by the container's height or width.
 * Disappearing views get negative delays.
 */
package ellazo;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;

import java.util.WeakHashMap;

public final class SlideGravityPropagation extends ViewVisibilityPropagation {
    /**
     * Android Gravity value: 3 left, 5 right, 48 top, 80 bottom, or the relative start and end
     * values resolved below. Any other value gives zero distance and so zero delay.
     */
    public int gravity = 80;

    @Override
    public final long getViewVisibilityAt(ViewGroup view, Transition transition, TransitionSnapshot startValues, TransitionSnapshot endValues) {
        TransitionSnapshot positionValues = startValues;
        // With neither snapshot there is nothing to place, so there is no delay.
        if (startValues == null && endValues == null) {
            return 0L;
        }
        Transition.EpicenterCallback epicenterCallback = transition.mEpicenterCallback;
        Rect epicenter;
        if (epicenterCallback == null) {
            epicenter = null;
        } else {
            epicenter = epicenterCallback.a();
        }
        // Views becoming visible are positioned by their end values and delayed forward.
        int direction;
        if (endValues != null) {
            // A missing start snapshot or visibility counts as 8 (GONE), so a view with only end
            // values is treated as appearing.
            int startVisibility = 8;
            if (startValues != null) {
                Integer visibility = (Integer) startValues.values.get("android:visibilityPropagation:visibility");
                if (visibility != null) {
                    startVisibility = visibility;
                }
            }
            if (startVisibility != 0) {
                positionValues = endValues;
                direction = 1;
            } else {
                direction = -1;
            }
        } else {
            direction = -1;
        }
        int viewX = ViewVisibilityPropagation.getViewCoordinate(positionValues, 0);
        int viewY = ViewVisibilityPropagation.getViewCoordinate(positionValues, 1);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0] + Math.round(view.getTranslationX());
        int top = location[1] + Math.round(view.getTranslationY());
        int right = view.getWidth() + left;
        int bottom = view.getHeight() + top;
        int epicenterX;
        int epicenterY;
        if (epicenter != null) {
            epicenterX = epicenter.centerX();
            epicenterY = epicenter.centerY();
        } else {
            // Without an epicenter, the center of the container's own bounds is used.
            epicenterX = (left + right) / 2;
            epicenterY = (top + bottom) / 2;
        }
        // Resolve relative start/end gravity against the layout direction.
        int side = this.gravity;
        if (side == 8388611) {
            WeakHashMap<View, ViewPropertyHolder> weakHashMap = ViewCompatHelper.viewProperties;
            side = ((ViewCompatHelper.LayoutDirectionImpl) null).getLayoutDirection(view) == 1 ? 5 : 3;
        } else if (side == 8388613) {
            WeakHashMap<View, ViewPropertyHolder> weakHashMap2 = ViewCompatHelper.viewProperties;
            side = ((ViewCompatHelper.LayoutDirectionImpl) null).getLayoutDirection(view) == 1 ? 3 : 5;
        }
        // Distance is the sideways offset from the epicenter plus the depth from the edge opposite
        // the gravity. For example, with bottom gravity, container top 100, view y 250 and the
        // same x as the epicenter: 0 + (250 - 100) = 150.
        float distance = side != 3 ? side != 5 ? side != 48 ? side != 80 ? 0 : Math.abs(epicenterX - viewX) + (viewY - top) : Math.abs(epicenterX - viewX) + (bottom - viewY) : Math.abs(epicenterY - viewY) + (viewX - left) : Math.abs(epicenterY - viewY) + (right - viewX);
        int configuredGravity = this.gravity;
        // Vertical gravities divide by height and horizontal ones by width. With height 300, the
        // 150 above gives fraction 0.5.
        float fraction = distance / (configuredGravity != 3 && configuredGravity != 5 && configuredGravity != 8388611 && configuredGravity != 8388613 ? view.getHeight() : view.getWidth());
        long duration = transition.mDuration;
        // A negative duration means unset and falls back to 300 ms. Continuing the example, 300 ×
        // 1 / 3 × 0.5 gives 50 ms, or -50 for a disappearing view.
        return Math.round((duration < 0L ? 300L : duration) * direction / 3.0F * fraction);
    }
}
