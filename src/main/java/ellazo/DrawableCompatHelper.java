/*
 * Static helpers for view backgrounds and drawables. They pick a strategy by type, load a drawable
 * through the shared ResourceManager, and keep a ShapeBackgroundDrawable's elevation and its sum
 * of parent elevations up to date. A view whose background is any other kind of drawable is left
 * untouched. updateShadowOffset walks up the view tree to add up ancestor elevations. It
 * recomputes the drawable's elevation only when that sum has changed.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewParent;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class DrawableCompatHelper {
    /**
     * Type 1 gives an AlternateStrategy. Type 0 and every other value give a DefaultStrategy.
     */
    public static Job2 createStrategy(int type) {
        if (type != 0) {
            if (type != 1) {
                return new DefaultStrategy();
            }
            return new AlternateStrategy();
        }
        return new DefaultStrategy();
    }

    public static Drawable loadDrawable(Context context, int resId) {
        return ResourceManager.get().getDrawable(context, resId);
    }

    public static void setShadowElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeBackgroundDrawable) {
            ((ShapeBackgroundDrawable) background).setElevation(elevation);
        }
    }

    public static void updateShadow(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeBackgroundDrawable) {
            updateShadowOffset(view, (ShapeBackgroundDrawable) background);
        }
    }

    public static void updateShadowOffset(View view, ShapeBackgroundDrawable drawable) {
        ElevationOverlay overlay = drawable.drawableState.elevationOverlay;
        boolean hasPaddingFix;
        // The walk runs only when the drawable's state has an elevation overlay and that overlay
        // is enabled. Otherwise the stored parent elevation is left as it is.
        if (overlay != null && overlay.enabled) {
            hasPaddingFix = true;
        } else {
            hasPaddingFix = false;
        }

        if (hasPaddingFix) {
            float newOffset = 0.0f;
            ViewParent parent = view.getParent();
            // Sum the elevations of all parent views
            while (parent instanceof View) {
                View parentView = (View) parent;
                WeakHashMap<View, ViewPropertyHolder> map = ViewCompatHelper.propertyHolders;
                newOffset += ViewCompatHelper.Impl.getElevation(parentView);
                // The loop stops at the first parent that is not a View, so a view with no parent
                // gets a sum of 0.
                parent = parent.getParent();
            }
            ShapeBackgroundDrawable.State state = drawable.drawableState;
            // Comparing first skips updateElevation when nothing changed. For example, parents at
            // elevations 4 and 2 give 6, and a second call on the same tree does no update.
            if (state.parentElevation != newOffset) {
                state.parentElevation = newOffset;
                drawable.updateElevation();
            }
        }
    }
}
