package de.talnolor.app.menu.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import de.talnolor.style.R;

import androidx.core.content.ContextCompat;

/**
 * This class fulfills the responsibility to provide the background of a menu item according to a defined style.
 * It should be extended by all custom implementations of menu entries.
 */
@MainThread
public abstract class NavigationMenuEntry implements Comparable<NavigationMenuEntry> {

    /**
     * The unique tag for this entry.
     */
    public final String tag;
    /**
     * The priority of this entry for sorting a list. The lower the value, the higher the priority.
     */
    public final int priority;
    /**
     * The resource id of the background for this entry.
     * In case of {@code 0} a default background is used.
     */
    public final int backgroundResId;

    public NavigationMenuEntry(@NonNull final String tag, int priority, @DrawableRes final int backgroundResId) {
        this.tag = tag;
        this.priority = priority;
        this.backgroundResId = backgroundResId;
    }

    /**
     * Identity is the tag alone, together with the exact class: two entries of one class with the
     * same tag are equal even if title, priority or state differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NavigationMenuEntry that = (NavigationMenuEntry) o;
        return tag.equals(that.tag);
    }

    /**
     * A backgroundResId of 0 selects the default drawer item background.
     */
    public Drawable getBackground(@NonNull Context context) {
        int backgroundResId = this.backgroundResId;
        if (backgroundResId == 0) {
            backgroundResId = R.drawable.haf_draweritem_background;
        }
        return ContextCompat.getDrawable(context, backgroundResId);
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getTag() {
        return tag;
    }

    /**
     * Consistent with equals, since both use only the tag.
     */
    @Override
    public int hashCode() {
        return tag.hashCode();
    }

    /**
     * Orders by ascending priority, then by tag without regard to case. Tags differing only in
     * case compare as 0 while equals is false. The subtraction can overflow for priorities far
     * apart, for example Integer.MIN_VALUE against 1.
     */
    @Override
    public int compareTo(@NonNull NavigationMenuEntry o) {
        int result = priority - o.getPriority();
        if (result == 0) {
            result = tag.compareToIgnoreCase(o.getTag());
        }
        return result;
    }

}
