/*
 * Describes one fixed, non-expandable menu row whose title, title color and icon are stored as
 * Android resource ids. These ids are resolved against a Context only when a getter is called,
 * while the click intent and clickable flag are handed back unchanged. All fields are final, so an
 * entry cannot change after construction.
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

/**
 * This utility class provides a simple default implementation for the {@link IconizedMenuEntry},
 * {@link TextualMenuEntry} and {@link ClickableMenuEntry} interfaces.
 */
public class DefaultEntry extends NonExpandableEntry implements IconizedMenuEntry, TextualMenuEntry,
        ClickableMenuEntry {

    /**
     * String resource resolved by getTitle; unlike the color and icon ids, zero gets no fallback
     * here.
     */
    public final int titleResId;
    /**
     * In case of {@code 0} a default color is used.
     */
    public final int titleColorResId;
    /**
     * In case of {@code 0} no icon is displayed.
     */
    public final int iconResId;
    public final PendingIntent clickIntent;
    public final boolean clickable;

    /**
     * Tag, priority and background go to the superclass and the rest are stored as given, so a
     * null clickIntent comes back as null from getOnClickIntent.
     */
    public DefaultEntry(@NonNull final String tag, int priority, @DrawableRes final int backgroundResId,
            @StringRes final int titleResId, @ColorRes final int titleColorResId, @DrawableRes final int iconResId,
            final PendingIntent clickIntent, final boolean clickable) {
        super(tag, priority, backgroundResId);
        this.titleResId = titleResId;
        this.titleColorResId = titleColorResId;
        this.iconResId = iconResId;
        this.clickIntent = clickIntent;
        this.clickable = clickable;
    }

    @Override
    public Drawable getIcon(@NonNull Context context) {
        Drawable icon = null;
        // Zero means no icon, so the method returns null instead of asking ContextCompat for
        // resource 0.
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
        // Example: titleColorResId 0 resolves R.color.haf_drawer_text; any other id is used
        // directly.
        if (titleColorResId == 0) {
            titleColorRes = R.color.haf_drawer_text;
        }
        return ContextCompat.getColorStateList(context, titleColorRes);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }
}
