/*
 * Static helper that starts a Typeface custom fallback builder with the given font family as its
 * first family.
 */
package ellazo;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public final class FontFallbackBuilders {

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily object) {
        return new Typeface.CustomFallbackBuilder(object);
    }
}
