/*
 * Returns a WindowInsets.Builder that starts from the given insets' values.
 */
package ellazo;

import android.view.WindowInsets;

public final class WindowInsetsHelper {
    public static WindowInsets.Builder createInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
