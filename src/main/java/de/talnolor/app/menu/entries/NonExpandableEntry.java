package de.talnolor.app.menu.entries;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * A menu entry without children; the children of an {@link ExpandableEntry} are of this kind.
 */
public abstract class NonExpandableEntry extends NavigationMenuEntry {
    public NonExpandableEntry(@NonNull String tag, int priority, @DrawableRes int backgroundResId) {
        super(tag, priority, backgroundResId);
    }
}
