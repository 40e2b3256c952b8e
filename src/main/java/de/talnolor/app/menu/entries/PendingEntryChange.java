package de.talnolor.app.menu.entries;

/**
 * A queued change of a navigation menu: the entry is added (kind 1) or removed (kind 2).
 */
public final class PendingEntryChange {
    public final NavigationMenuEntry entry;
    public final int kind;

    public PendingEntryChange(NavigationMenuEntry entry, int kind) {
        this.entry = entry;
        this.kind = kind;
    }
}
