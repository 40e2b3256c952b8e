/*
 * A menu entry that supplies its title text and title colors for a context.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;

public interface TextualMenuEntry {
    CharSequence getTitle(Context context);

    ColorStateList getTitleTextColor(Context context);
}
