/*
 * Compares events for sorting by reading only their time and name, so two events equal in both
 * compare as 0.
 */
package ellazo;

import java.util.Comparator;

import de.talnolor.data.Timestamp;

/**
 * Orders events by their time (those without one last), then by name.
 */
public final class EntryComparator implements Comparator<Event2> {
    @Override
    public int compare(Event2 first, Event2 second) {
        Timestamp firstTime = first.getDateTime();
        Timestamp secondTime = second.getDateTime();
        if (firstTime != null && secondTime != null) {
            int byTime = firstTime.compareTo(secondTime);
            if (byTime != 0) {
                return byTime;
            }
        } else if (firstTime != null || secondTime != null) {
            // Exactly one time is null here, and the timed event goes first: a timed first event
            // gives -1.
            return firstTime != null ? -1 : 1;
        }
        // A null name counts as empty, so among equal times it sorts before any named event.
        String firstName = first.getName() != null ? first.getName() : "";
        String secondName = second.getName() != null ? second.getName() : "";
        return firstName.compareTo(secondName);
    }
}
