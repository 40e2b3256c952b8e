/*
 * Represents a text-only, non-expandable heading row with no icon or click handling; it stores its
 * title and optional title color as resource ids and resolves them against the Context passed to
 * each getter.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import de.talnolor.style.R;

import androidx.core.content.ContextCompat;

/**
 * This class provides a simple implementation of a headline menu item.
 */
public class HeadlineEntry extends NonExpandableEntry implements TextualMenuEntry {

    public final int titleResId;
    /**
     * In case of {@code 0} a default color is used.
     */
    public final int titleColorResId;

    public HeadlineEntry(String tag, int priority, @DrawableRes final int backgroundResId,
            @StringRes final int titleResId, @ColorRes final int titleColorResId) {
        super(tag, priority, backgroundResId);
        this.titleResId = titleResId;
        this.titleColorResId = titleColorResId;
    }

    @Override
    public CharSequence getTitle(Context context) {
        return context.getText(titleResId);
    }

    @Override
    public ColorStateList getTitleTextColor(Context context) {
        // The local variable shadows the field, so the fallback below never alters the stored id.
        int titleColorResId = this.titleColorResId;
        if (titleColorResId == 0) {
            // Zero falls back to R.color.haf_draweritem_title, a different default from the one
            // DefaultEntry and ExpandableEntry use.
            titleColorResId = R.color.haf_draweritem_title;
        }
        return ContextCompat.getColorStateList(context, titleColorResId);
    }

}
