/*
 * Models a menu row that can show a list of non-expandable child entries below it, with title,
 * optional icon and click intent resolved the same way as in DefaultEntry. The expansion state is
 * a final flag. toggleExpand and updateChildren never modify this object but return a new
 * ExpandableEntry that carries every other field over, so callers must replace their stored
 * reference with the returned one. getExpandIndicator picks one of two drawables from the current
 * expansion state.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import de.talnolor.style.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * This class provides a simple implementation of an expandable icon menu item.
 */
public class ExpandableEntry extends NavigationMenuEntry implements IconizedMenuEntry, TextualMenuEntry,
        ClickableMenuEntry {

    /**
     * Stored exactly as passed to the constructor; entries derived through toggleExpand share this
     * same list object.
     */
    public final List<NonExpandableEntry> children;
    public final int titleResId;
    /**
     * In case of {@code 0} a default color is used.
     */
    public final int titleColorResId;
    /**
     * Fixed for this instance; getting the opposite state requires the new entry returned by
     * toggleExpand.
     */
    public final boolean expanded;
    /**
     * In case of {@code 0} no icon is displayed.
     */
    public final int iconResId;
    public final int collapseIconResId;
    public final int expandIconResId;
    public final PendingIntent clickIntent;
    public final boolean clickable;

    public ExpandableEntry(@NonNull final String tag, int priority, @DrawableRes final int backgroundResId,
            @StringRes final int titleResId, @ColorRes final int titleColorResId, final boolean expanded,
            @DrawableRes final int iconResId, @DrawableRes final int collapseIconResId,
            @DrawableRes final int expandIconResId,
            @NonNull final List<NonExpandableEntry> children, final PendingIntent clickIntent,
            final boolean clickable) {
        super(tag, priority, backgroundResId);
        this.titleResId = titleResId;
        this.titleColorResId = titleColorResId;
        this.expanded = expanded;
        this.iconResId = iconResId;
        this.collapseIconResId = collapseIconResId;
        this.expandIconResId = expandIconResId;
        this.children = children;
        this.clickIntent = clickIntent;
        this.clickable = clickable;
    }

    /**
     * Returns a fresh ArrayList, so adding to or removing from the result leaves this entry's list
     * untouched, though the child entries themselves are the same objects.
     */
    public List<NonExpandableEntry> getChildren() {
        return new ArrayList<>(children);
    }

    public Drawable getExpandIndicator(@NonNull Context context) {
        // Example: expanded true loads expandIconResId; the entry returned by toggleExpand then
        // loads collapseIconResId.
        int resId = (expanded ? expandIconResId : collapseIconResId);
        return ContextCompat.getDrawable(context, resId);
    }

    @Override
    public Drawable getIcon(@NonNull Context context) {
        Drawable icon = null;
        if (iconResId != 0) {
            icon = ContextCompat.getDrawable(context, iconResId);
        }
        return icon;
    }

    @Override
    public PendingIntent getOnClickIntent() {
        return clickIntent;
    }

    @Override
    public CharSequence getTitle(@NonNull Context context) {
        return context.getText(titleResId);
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull Context context) {
        int titleColorRes = titleColorResId;
        // Zero falls back to R.color.haf_drawer_text, the same default as DefaultEntry.
        if (titleColorResId == 0) {
            titleColorRes = R.color.haf_drawer_text;
        }
        return ContextCompat.getColorStateList(context, titleColorRes);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Copies every field except expanded, which is inverted; the children list is passed on by
     * reference, not copied.
     */
    public ExpandableEntry toggleExpand() {
        return new ExpandableEntry(tag, priority, backgroundResId, titleResId, titleColorResId, !expanded, iconResId,
                collapseIconResId, expandIconResId, children, clickIntent, clickable);
    }

    /**
     * Same copy as toggleExpand, but the given list is stored directly, so later changes the
     * caller makes to that list show up in the new entry.
     */
    public ExpandableEntry updateChildren(@NonNull List<NonExpandableEntry> children) {
        return new ExpandableEntry(tag, priority, backgroundResId, titleResId, titleColorResId, expanded, iconResId,
                collapseIconResId, expandIconResId, children, clickIntent, clickable);
    }

}
