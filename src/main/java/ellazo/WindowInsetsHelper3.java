/*
 * Static helper that sets whether a window's decor view fits the system window insets.
 */
package ellazo;

import android.view.Window;

public final class WindowInsetsHelper3 {
    public static void applyFitsSystemWindows(Window window, boolean fits) {
        window.setDecorFitsSystemWindows(fits);
    }
}
