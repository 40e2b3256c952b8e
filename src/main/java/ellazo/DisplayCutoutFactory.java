/*
 * Builds a DisplayCutout from safe insets and the cutout's bounding rectangles by calling its
 * public constructor.
 */
package ellazo;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public final class DisplayCutoutFactory {

    public static DisplayCutout create(Rect safeInsets, List<Rect> boundingRects) {
        return new DisplayCutout(safeInsets, boundingRects);
    }

}
