/*
 * Holds a non-expandable row whose title and icon are ready-made objects rather than resource ids,
 * so getTitle and getIcon ignore the Context and return what the constructor received. Only the
 * title color is resolved from a resource at call time.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.style.R;

import androidx.core.content.ContextCompat;

/**
 * This utility class provides a simple default implementation for the {@link TextualMenuEntry} and {@link
 * IconizedMenuEntry} interface.
 */
public class SimpleEntry extends NonExpandableEntry implements TextualMenuEntry, IconizedMenuEntry {

    public final CharSequence title;
    public final int titleColorResId;
    /**
     * Null means the row shows no icon; getIcon passes null through unchanged.
     */
    @Nullable
    public final Drawable icon;

    public SimpleEntry(@NonNull final String tag, final int priority, @DrawableRes final int backgroundResId,
            @NonNull final CharSequence title, @ColorRes int titleColorResId, @Nullable final Drawable icon) {
        super(tag, priority, backgroundResId);
        this.title = title;
        this.titleColorResId = titleColorResId;
        this.icon = icon;
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull Context context) {
        return icon;
    }

    @Override
    public CharSequence getTitle(@NonNull Context context) {
        return title;
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull Context context) {
        int titleColorRes = titleColorResId;
        if (titleColorResId == 0) {
            // Zero falls back to R.color.haf_tab_text, which differs from the drawer defaults used
            // by the other entry classes.
            titleColorRes = R.color.haf_tab_text;
        }
        return ContextCompat.getColorStateList(context, titleColorRes);
    }

}
