/*
 * A menu entry that supplies its icon, loaded with a context.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface IconizedMenuEntry {
    Drawable getIcon(Context context);
}
