/*
 * Returns the drawable a compound button shows as its button, using the platform getter.
 */
package ellazo;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

public final class CompoundButtonUtils {
    public static Drawable getButtonDrawable(CompoundButton button) {
        return button.getButtonDrawable();
    }
}
