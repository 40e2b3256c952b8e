/*
 * Writes cutout mode 1 into the given window layout parameters.
 */
package ellazo;

import android.view.WindowManager;

public final class DisplayCutoutHelper {
    public static void enableLayoutInDisplayCutout(WindowManager.LayoutParams attrs) {
        attrs.layoutInDisplayCutoutMode = 1;
    }
}
