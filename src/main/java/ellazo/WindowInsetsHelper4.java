/*
 * Static pass-through that sets the system window insets on a WindowInsets.Builder.
 */
package ellazo;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper4 {
    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
