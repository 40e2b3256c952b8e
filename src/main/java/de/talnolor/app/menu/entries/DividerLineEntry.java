package de.talnolor.app.menu.entries;

import android.content.res.ColorStateList;

import androidx.annotation.NonNull;

/**
 * This menu entry represents a divider line in a navigation menu.
 */
public class DividerLineEntry extends NonExpandableEntry {

    public final ColorStateList lineColor;

    public DividerLineEntry(@NonNull final String tag, int priority, final ColorStateList lineColor) {
        // A divider has no custom background, so 0 is passed and the base class falls back to its
        // default background.
        super(tag, priority, 0);
        this.lineColor = lineColor;
    }

    /**
     * May return null if none was given to the constructor.
     */
    public ColorStateList getLineColor() {
        return lineColor;
    }

}
