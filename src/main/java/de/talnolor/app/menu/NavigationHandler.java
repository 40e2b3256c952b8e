package de.talnolor.app.menu;

import android.content.Context;

public interface NavigationHandler {
    /**
     * @return whether the menu should stay open
     */
    boolean performNavigation(Context context, String tag);
}
