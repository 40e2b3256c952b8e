package ellazo;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry changes of a navigation menu, queued until they are applied to the menu's entries.
 */
public final class NavigationMenuUpdater {
    public final List<PendingEntryChange> pendingChanges = new ArrayList<>();

    /**
     * Applies the queued changes in order (an added entry replaces an equal one) and sorts the
     * entries by priority; the queue is empty afterwards.
     */
    public void applyChanges(List<NavigationMenuEntry> entries) {
        for (PendingEntryChange change : pendingChanges) {
            entries.remove(change.entry);
            if (change.kind == 1) {
                entries.add(change.entry);
            }
        }
        pendingChanges.clear();
        Collections.sort(entries);
    }
}
