/*
 * Wraps a platform DisplayCutout in a value object whose equality and hash code come from the
 * wrapped cutout, with a null cutout allowed. The nested helper builds a cutout from safe insets
 * and bounding rectangles after a preparation step. It also reads the four safe insets and the
 * bounding rectangles straight from a given cutout.
 */
package ellazo;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutWrapper {
    public final DisplayCutout displayCutout;

    public DisplayCutoutWrapper(DisplayCutout displayCutout) {
        this.displayCutout = displayCutout;
    }

    @Override
    public boolean equals(Object o) {
        // The class must match exactly, and the wrapped cutouts are then compared through
        // ObjectUtils.equals rather than by calling equals on a possibly null field.
        if (this == o) {
            return true;
        } else if (o != null && DisplayCutoutWrapper.class == o.getClass()) {
            DisplayCutoutWrapper that = (DisplayCutoutWrapper)o;
            return ObjectUtils.equals(this.displayCutout, that.displayCutout);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null cutout hashes to zero, so hashing a wrapper of null does not throw.
        return this.displayCutout == null ? 0 : this.displayCutout.hashCode();
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + this.displayCutout + "}";
    }

    public static final class DisplayCutoutHelper {
        public static DisplayCutout createDisplayCutout(Rect safeInsets, List<Rect> boundingRects) {
            // The preparation step runs on every call before the factory builds the cutout from
            // the given insets and rectangles.
            DisplayCutoutSupport.prepare();
            return DisplayCutoutFactory.create(safeInsets, boundingRects);
        }

        public static int getSafeInsetTop(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetTop();
        }

        public static int getSafeInsetBottom(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetBottom();
        }

        public static int getSafeInsetLeft(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetLeft();
        }

        public static int getSafeInsetRight(DisplayCutout displayCutout) {
            return displayCutout.getSafeInsetRight();
        }

        public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
            List<Rect> boundingRects = displayCutout.getBoundingRects();
            return boundingRects;
        }
    }
}
