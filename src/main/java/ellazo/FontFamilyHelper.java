/*
 * Static helper that adds one Font to a FontFamily.Builder by calling the builder directly.
 */
package ellazo;

import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;

public final class FontFamilyHelper {
    public static void addFont(FontFamily.Builder builder, Font font) {
        builder.addFont(font);
    }
}
