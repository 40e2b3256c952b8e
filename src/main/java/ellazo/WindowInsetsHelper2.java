/*
 * Sets the appearance bits in 16, and passing 16 as the mask leaves all other bits unchanged.
 */
package ellazo;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper2 {
    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
