package de.talnolor.app.menu.entries;

import android.app.PendingIntent;

/**
 * A menu entry that can be chosen; a chosen entry runs its intent when it has one, else the
 * navigation of its tag.
 */
public interface ClickableMenuEntry {
    boolean isClickable();

    PendingIntent getOnClickIntent();
}
