package ellazo;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context that applies the given theme on top of the context it wraps.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(int themeResId, Context base) {
        super(base, themeResId);
    }
}
