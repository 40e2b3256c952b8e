package ellazo;

import android.graphics.drawable.Drawable;

import de.talnolor.data.Location;

/**
 * Display item of the suggestion list. Combines a display text, an optional second line, an
 * optional icon and an optional location with flags that tell where the item came from.
 **/
public final class SearchSuggestion {
    /**
     * First line and default display text, also returned by {@link #toString()}.
     */
    public final String title;
    /**
     * Text for the second line.
     */
    public final String subtitle;
    /**
     * Optional icon shown before the text.
     */
    public final Drawable icon;
    /**
     * The location this item stands for.
     */
    public Location location;
    /**
     * Order of the item.
     */
    public final int order;
    /**
     * True if the item was created with {@link SuggestionType#HISTORY}.
     */
    public boolean fromHistory;

    /**
     * True if the item was created with {@link SuggestionType#CONTACTS}.
     */
    public boolean fromContacts;

    /**
     * True if the item was created with {@link SuggestionType#ONLINE}.
     */
    public boolean fromOnline;
    /**
     * True if the item was created with {@link SuggestionType#KERNEL}.
     */
    public boolean fromKernel;

    /**
     * Source type of a suggestion.
     */
    public enum SuggestionType {
        HISTORY, CONTACTS, KERNEL, ONLINE,
    }

    /**
     * Delegates with null title, subtitle and icon, so toString() returns null for items built
     * this way.
     */
    public SearchSuggestion(Location location, SuggestionType type, final int order) {
	this(null, null, null, location, type, order);
    }

    /**
     * Exactly one source flag is set, matching type; a null type throws a NullPointerException at
     * the switch.
     */
    public SearchSuggestion(String title, String subtitle, Drawable icon, Location location, SuggestionType type, final int order) {
	this.title = title;
	this.subtitle = subtitle;
	this.icon = icon;
	this.location = location;
	this.order = order;

	// flag for icon display
	this.fromHistory = false;
	this.fromContacts = false;
	this.fromKernel = false;
	this.fromOnline = false;

	// The four flags start false, so exactly one ends up true for any non-null type.
	switch (type) {
	    case HISTORY:
		fromHistory = true;
		break;
	    case CONTACTS:
		fromContacts = true;
		break;
	    case ONLINE:
		fromOnline = true;
		break;
	    case KERNEL:
		fromKernel = true;
		break;
	}
    }

    /**
     * Returns the title, which may be null when only a location was given.
     */
    public String toString() {
	return this.title;
    }
}
