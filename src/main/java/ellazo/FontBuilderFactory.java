/*
 * Creates an Android Font.Builder that loads a font from a resource id in the given Resources.
 */
package ellazo;

import android.content.res.Resources;
import android.graphics.fonts.Font;

public final class FontBuilderFactory {
    public static Font.Builder createBuilder(Resources resources, int fontResId) {
        return new Font.Builder(resources, fontResId);
    }
}
