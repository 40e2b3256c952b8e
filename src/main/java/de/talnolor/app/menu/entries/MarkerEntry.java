package de.talnolor.app.menu.entries;

import android.app.PendingIntent;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This class extends the implementation of {@link DefaultEntry} by additional features to support a customizable
 * badge view and visual highlighting of the item if selected.
 */
public class MarkerEntry extends DefaultEntry {

    /**
     * Indicates that a shown badge is unread. For this case {@code 1} is defined as the corresponding id.
     */
    public static final int BADGE_UNREAD = 1;
    /**
     * Indicates that a shown badge is already been read. For this case {@code 2} is defined as the corresponding id.
     */
    public static final int BADGE_READ = 2;
    /**
     * Indicates that badges should not be shown. For this case {@code 3} is defined as the corresponding id.
     */
    public static final int BADGE_OFF = 3;

    /**
     * Limits badgeState to the three constants above at compile time only; at runtime any int is
     * accepted.
     */
    @IntDef({BADGE_OFF, BADGE_READ, BADGE_UNREAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BadgeState {

    }

    public final boolean highlighted;
    @BadgeState
    public final int badgeState;

    public MarkerEntry(@NonNull String tag, int priority, int backgroundResId, int titleResId, int titleColorResId,
            int iconResId, PendingIntent clickIntent, boolean clickable, @BadgeState int badgeState,
            boolean highlighted) {
        super(tag, priority, backgroundResId, titleResId, titleColorResId, iconResId, clickIntent, clickable);
        this.badgeState = badgeState;
        this.highlighted = highlighted;
    }

    /**
     * Returns a copy with the given highlight flag; badge state and all other values are kept, and
     * this entry is not changed.
     */
    public MarkerEntry activateHighlighting(boolean activate) {
        return new MarkerEntry(tag, priority, backgroundResId, titleResId, titleColorResId, iconResId, clickIntent,
                clickable, badgeState, activate);
    }

    @BadgeState
    public int getBadgeState() {
        return badgeState;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Despite the setter name it does not mutate; it returns a new entry with the given badge
     * state and the same highlight flag.
     */
    public MarkerEntry setBadgeState(@BadgeState int badgeState) {
        return new MarkerEntry(tag, priority, backgroundResId, titleResId, titleColorResId, iconResId, clickIntent,
                clickable, badgeState, highlighted);
    }

}
