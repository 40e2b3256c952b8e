/*
 * Turns on light status bars; 8 is APPEARANCE_LIGHT_STATUS_BARS, used as both value and mask, so
 * other flags are left as they are.
 */
package ellazo;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerHelper {
    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
