package ellazo;

import android.view.WindowInsets;

/**
 * Returns a new, empty platform WindowInsets.Builder on each call.
 */
public final class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }
}
