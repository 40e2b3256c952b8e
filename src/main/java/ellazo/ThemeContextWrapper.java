/*
 * Themes a base context with the given style resource; the constructor takes the theme first,
 * reversing ContextThemeWrapper's argument order.
 */
package ellazo;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeContextWrapper extends ContextThemeWrapper {
    public ThemeContextWrapper(int themeResId, Context base) {
        super(base, themeResId);
    }
}
