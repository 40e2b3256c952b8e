/*
 * Rewrites the "push" entries of a navigation menu tree with a pluggable UpdateFunction,
 * descending into the children of expandable entries. Two factories supply functions: one sets a
 * badge state and one toggles highlighting. Each is gated by a config flag that is read once, when
 * the class loads.
 */
package de.talnolor.app.menu;

import de.talnolor.app.MainConfig;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.NonExpandableEntry;


import java.util.List;

public class PushEntryUpdater {

    public static final boolean badgeEnabled = MainConfig.instance.getBoolean("PUSH_DRAWER_BADGE", true);
    public static final boolean highlightEnabled = MainConfig.instance.getBoolean("PUSH_DRAWER_HIGHLIGHT", false);

    public final UpdateFunction updateFunction;

    public PushEntryUpdater(UpdateFunction function) {
        updateFunction = function;
    }

    /**
     * The badge state follows the flags in order. With badges enabled, a new event gives 1;
     * otherwise a tracked location gives 2; anything else, including badges disabled, gives 3. For
     * example, hasLocation true and hasNewEvent false with badges on gives 2.
     */
    public static PushEntryUpdater getBadgeUpdater() {
        return new PushEntryUpdater((markerEntry, hasLocation, hasNewEvent) ->
                markerEntry.setBadgeState(badgeEnabled && hasNewEvent ?
                        1 : (badgeEnabled && hasLocation ?
                        2 : 3)));
    }

    public static PushEntryUpdater getHighlightUpdater() {
        return new PushEntryUpdater((markerEntry, hasLocation, hasNewEvent) ->
                markerEntry.activateHighlighting(highlightEnabled && hasNewEvent));
    }

    /**
     * Takes a raw List so it can recurse into the children lists. Matching entries are replaced in
     * place, at their index, by the function's result. An expandable entry has its children
     * updated first and is then replaced by the result of updateChildren.
     */
    public final void applyToEntries(boolean hasTrackedPlaces, boolean hasNewPushEvent, List entries) {
        for (Object entryObject : entries) {
            if (entryObject instanceof MarkerEntry && ((MarkerEntry) entryObject).getTag().equals("push")) {
                MarkerEntry entry = (MarkerEntry) entryObject;
                entries.set(entries.indexOf(entryObject), updateFunction.apply(entry, hasTrackedPlaces, hasNewPushEvent));
            }

            if (entryObject instanceof ExpandableEntry) {
                ExpandableEntry expandableEntry = (ExpandableEntry) entryObject;
                List<NonExpandableEntry> children = expandableEntry.getChildren();

                applyToEntries(hasTrackedPlaces, hasNewPushEvent, children);

                entries.set(entries.indexOf(entryObject), expandableEntry.updateChildren(children));
            }
        }
    }

    public void updateEntries(boolean hasTrackedPlaces, boolean hasNewPushEvent, List<NavigationMenuEntry> collection) {
        applyToEntries(hasTrackedPlaces, hasNewPushEvent, collection);
    }

    public interface UpdateFunction {
        MarkerEntry apply(MarkerEntry entry, boolean hasTrackedPlaces, boolean hasNewPushEvent);
    }

}
