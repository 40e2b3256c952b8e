/*
 * Base of one subscription-list row: a subclass derives the row's texts, visibilities, icon and
 * button flags from the held data, and areContentsSame compares two rows through those same
 * getters. ItemDiffer can then tell whether two rows show the same content without comparing the
 * data itself.
 */
package ellazo;

import android.graphics.drawable.Drawable;

import java.util.Objects;

/**
 * A row of the subscription list for one subscription ({@link #data}): what the row shows and
 * which of its buttons it offers.
 */
public abstract class AboListItemBase<T> implements ItemDiffer.Item {
    /**
     * The subscription the row stands for; it is final, so it stays fixed once the row is built.
     */
    public final T data;

    protected AboListItemBase(T data) {
        this.data = data;
    }

    public abstract String getSummary();

    public abstract CharSequence getTitleText();

    public abstract int getIntervalVisibility();

    public abstract CharSequence getOptionsDescription();

    public abstract int getOptionsVisibility();

    public abstract Drawable getIcon();

    public abstract String getOriginName();

    public abstract int getProgressVisibility();

    public abstract String getDestinationName();

    public abstract String getAddInfo();

    public abstract int getBadgeIconRes();

    public abstract boolean hasMessages();

    public abstract boolean isSelectable();

    public abstract boolean showDeleteButton();

    public abstract boolean showAlternativesButton();

    public abstract boolean showRouteButton();

    public abstract boolean showPushOptions();

    /**
     * Same contents: the texts, visibilities and buttons of the row are the same (the icon is not
     * compared).
     */
    @Override
    public boolean areContentsSame(ItemDiffer.Item other) {
        // Rows of any other item type never count as the same, and a null other lands here too,
        // since instanceof is false for null.
        if (!(other instanceof AboListItemBase)) {
            return false;
        }
        AboListItemBase<?> b = (AboListItemBase<?>) other;
        // The char sequences are compared as Strings via String.valueOf, so a styled title matches
        // a plain one with the same characters, and two null texts both turn into "null" and
        // match. All getters run on both rows each time.
        return Objects.equals(getSummary(), b.getSummary())
                && Objects.equals(getOriginName(), b.getOriginName())
                && Objects.equals(getDestinationName(), b.getDestinationName())
                && Objects.equals(String.valueOf(getTitleText()), String.valueOf(b.getTitleText()))
                && Objects.equals(getAddInfo(), b.getAddInfo())
                && Objects.equals(String.valueOf(getOptionsDescription()), String.valueOf(b.getOptionsDescription()))
                && getIntervalVisibility() == b.getIntervalVisibility()
                && getOptionsVisibility() == b.getOptionsVisibility()
                && getProgressVisibility() == b.getProgressVisibility()
                && hasMessages() == b.hasMessages()
                && showDeleteButton() == b.showDeleteButton()
                && showAlternativesButton() == b.showAlternativesButton()
                && showRouteButton() == b.showRouteButton()
                && showPushOptions() == b.showPushOptions();
    }
}
