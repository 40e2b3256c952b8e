/*
 * Orders entries so that OrderedEntry items come first by ascending sortKey, followed by all other
 * entries, which compare as equal among themselves.
 */
package ellazo;

import java.util.Comparator;

public final class JourneyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        int result;
        EntryList.Entry entry = (EntryList.Entry) first;
        EntryList.Entry other = (EntryList.Entry) second;
        int zeroIndex = SubscriptionsFragment.ZERO_INDEX;
        if (entry instanceof OrderedEntry) {
            OrderedEntry orderedEntry = (OrderedEntry) entry;
            if (other instanceof OrderedEntry) {
                OrderedEntry otherOrderedEntry = (OrderedEntry) other;
                // Sort keys 3 and 7 give -4, so the entry with key 3 sorts first.
                result = orderedEntry.sortKey - otherOrderedEntry.sortKey;
            } else {
                result = -1;
            }
        } else {
            result = other instanceof OrderedEntry ? 1 : 0;
        }
        return result;
    }
}
