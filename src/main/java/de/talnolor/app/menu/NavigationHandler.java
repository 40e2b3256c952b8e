package de.talnolor.app.menu;

import android.content.Context;

/**
 * Runs the navigation that a menu entry's tag names.
 */
public interface NavigationHandler {
    /**
     * @return whether the menu should stay open
     */
    boolean performNavigation(Context context, String tag);
}
