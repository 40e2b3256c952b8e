package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * A menu entry that shows an icon.
 */
public interface IconizedMenuEntry {
    Drawable getIcon(Context context);
}
