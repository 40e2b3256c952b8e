/*
 * Groups station-table entries into buckets keyed by product mask index. Inside each bucket,
 * entries that share a line name, origin, destination and stop name form one aggregation.
 * aggregateEntries walks the list and calls addToAggregation once for each bucket an entry belongs
 * to. Each EntryAggregation keeps its entries in a list, and the first entry stands for the group
 * in every comparison. compareWith orders aggregations, first by time when departure options were
 * given at creation. isTimeFiltered reads the global configuration and the type of the request's
 * start location.
 */
package ellazo;

import android.util.Log;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Journey;
import de.talnolor.utils.GeneralStationTableUtils;
import de.talnolor.utils.TalnolorTextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public final class AggregationUtils {

    /**
     * Holds either a bucket index or an aggregation; the aggregation constructor sets index to
     * Integer.MIN_VALUE.
     */
    public static final class AggregationKey {
        public int index;
        public EntryAggregation entry = null;

        public AggregationKey(int i) {
            this.index = i;
        }

        public AggregationKey(EntryAggregation entryAggregation) {
            this.index = Integer.MIN_VALUE;
            this.entry = entryAggregation;
        }
    }

    /**
     * Settings copied into each aggregation's time comparator; passing null instead leaves time
     * out of the ordering.
     */
    public static final class DepartureOptions {
        public boolean departure;
        public boolean useRealtime;
    }

    public static final class EntryAggregation implements Comparable {
        public GeneralStationTableUtils.EntryAggregationTimeComparator timeComparator = null;

        public final LinkedList entries;

        public EntryAggregation(ListEntry listEntry, DepartureOptions departureOptions) {
            // Without options no time comparator is made, so compareWith goes straight to product
            // and name ordering.
            if (departureOptions != null) {
                GeneralStationTableUtils.EntryAggregationTimeComparator entryAggregationTimeComparator = new GeneralStationTableUtils.EntryAggregationTimeComparator();
                this.timeComparator = entryAggregationTimeComparator;
                entryAggregationTimeComparator.setDeparture(departureOptions.departure);
                this.timeComparator.setUseRealtime(departureOptions.useRealtime);
            }
            LinkedList linkedList = new LinkedList();
            this.entries = linkedList;
            linkedList.add(listEntry);
        }

        /**
         * Two nulls count as equal, and a null against a non-null counts as unequal in either
         * order.
         */
        public static boolean equalsNullable(String str, String str2) {
            return (str == null && str2 == null) || (str != null && str.equals(str2));
        }

        public final ListEntry getFirstEntry() {
            // The constructor adds one entry, so a fresh aggregation always has index 0 filled.
            return (ListEntry) this.entries.get(0);
        }

        @Override
        public final int compareTo(Object obj) {
            EntryAggregation entryAggregation = (EntryAggregation) obj;
            // Logs a warning and compares by destination, because Comparable gives no way to pass
            // the direction flag.
            Log.w("EntryAggregation", "Compared EntryAggregations without regards to departure/arrival! Consider using compareTo(EntryAggregation, boolean)!");
            return compareWith(entryAggregation, true);
        }

        // Orders by time, product, then line name (numeric chunks by value) and finally direction.
        public final int compareWith(EntryAggregation entryAggregation, boolean z) {
            GeneralStationTableUtils.EntryAggregationTimeComparator entryAggregationTimeComparator = this.timeComparator;
            if (entryAggregationTimeComparator != null) {
                int compare = entryAggregationTimeComparator.compare(this, entryAggregation);
                if (compare != 0) {
                    return compare;
                }
            }
            // A smaller product class sorts first; for example, classes 2 and 8 give -6.
            int productMask = getFirstEntry().getJourney().getProduct().getProductClass() - entryAggregation.getFirstEntry().getJourney().getProduct().getProductClass();
            if (productMask != 0) {
                return productMask;
            }
            String str = getFirstEntry().getJourney().getProduct().getName();
            String str2 = entryAggregation.getFirstEntry().getJourney().getProduct().getName();
            int length = str.length();
            int length2 = str2.length();
            int i = 0;
            int i2 = 0;
            while (i < length && i2 < length2) {
                String chunk = TalnolorTextUtils.getChunk(str, length, i);
                int length3 = i + chunk.length();
                String chunk2 = TalnolorTextUtils.getChunk(str2, length2, i2);
                int length4 = i2 + chunk2.length();
                // Two chunks that start with digits compare by length first and then digit by
                // digit, so 9 sorts before 10 (length 1 against 2) and 12 sorts before 15.
                if (TalnolorTextUtils.isDigit(chunk.charAt(0)) && TalnolorTextUtils.isDigit(chunk2.charAt(0))) {
                    int length5 = chunk.length();
                    productMask = length5 - chunk2.length();
                    // Equal-length numeric chunks that match in every digit leave the result at 0,
                    // and the loop moves on to the next pair of chunks.
                    if (productMask == 0) {
                        for (int k = 0; k < length5; k++) {
                            productMask = chunk.charAt(k) - chunk2.charAt(k);
                            if (productMask != 0) {
                                return productMask;
                            }
                        }
                    }
                } else {
                    // Any chunk pair where either side is non-numeric uses locale-aware string
                    // comparison.
                    productMask = TalnolorTextUtils.compareLocaleStrings(chunk, chunk2);
                }
                if (productMask != 0) {
                    return productMask;
                }
                i = length3;
                i2 = length4;
            }
            Journey journey = getFirstEntry().getJourney();
            // With z true the destinations are compared; with z false the origins are.
            String str3 = z ? journey.getDestination() : journey.getOrigin();
            Journey journey2 = entryAggregation.getFirstEntry().getJourney();
            int compareLocaleStrings = TalnolorTextUtils.compareLocaleStrings(str3, z ? journey2.getDestination() : journey2.getOrigin());
            if (compareLocaleStrings != 0) {
                return compareLocaleStrings;
            }
            // Last tie-break: when one name matches the other chunk by chunk until it runs out,
            // the shorter full name sorts first.
            return length - length2;
        }
    }

    /**
     * Adds the entry to the first aggregation in bucket num whose first entry has the same product
     * name, origin, destination and stop location name, each compared with null-equality. With no
     * match it starts a new aggregation at the end of the bucket. If the bucket is absent, it is
     * created holding that single new aggregation.
     */
    public static void addToAggregation(TreeMap treeMap, Integer num, ListEntry listEntry, DepartureOptions departureOptions) {
        if (treeMap.get(num) != null) {
            List list = (List) treeMap.get(num);
            boolean z = false;
            int i = 0;
            while (true) {
                if (i >= list.size()) {
                    break;
                }
                EntryAggregation entryAggregation = (EntryAggregation) list.get(i);
                ListEntry firstEntry = entryAggregation.getFirstEntry();
                if (EntryAggregation.equalsNullable(firstEntry.getJourney().getProduct().getName(), listEntry.getJourney().getProduct().getName()) && EntryAggregation.equalsNullable(firstEntry.getJourney().getOrigin(), listEntry.getJourney().getOrigin()) && EntryAggregation.equalsNullable(firstEntry.getJourney().getDestination(), listEntry.getJourney().getDestination()) && EntryAggregation.equalsNullable(firstEntry.getStop().getLocation().getName(), listEntry.getStop().getLocation().getName())) {
                    entryAggregation.entries.add(listEntry);
                    z = true;
                }
                // Stops at the first matching group, so an entry joins only one aggregation per
                // bucket.
                if (z) {
                    break;
                }
                i++;
            }
            if (!z) {
                list.add(new EntryAggregation(listEntry, departureOptions));
                return;
            }
            return;
        }
        treeMap.put(num, new LinkedList());
        ((List) treeMap.get(num)).add(new EntryAggregation(listEntry, departureOptions));
    }

    /**
     * Tests the entry's product class against every mask in iArr and adds the entry to each bucket
     * whose mask shares a bit with it, so one entry can land in several buckets. For example,
     * class 4 with masks {1, 6, 4} goes to buckets 1 and 2. Entries that match no mask go to
     * bucket Integer.MAX_VALUE, which the TreeMap keeps last.
     */
    public static TreeMap aggregateEntries(int[] iArr, List list, DepartureOptions departureOptions) {
        boolean z;
        TreeMap treeMap = new TreeMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ListEntry listEntry = (ListEntry) it.next();
            boolean z2 = false;
            for (int i = 0; i < iArr.length; i++) {
                if ((listEntry.getJourney().getProduct().getProductClass() & iArr[i]) != 0) {
                    addToAggregation(treeMap, Integer.valueOf(i), listEntry, departureOptions);
                    z = true;
                } else {
                    z = z2;
                }
                // z2 becomes true at the first match and stays true for the remaining masks.
                z2 = z;
            }
            if (!z2) {
                addToAggregation(treeMap, Integer.MAX_VALUE, listEntry, departureOptions);
            }
        }
        return treeMap;
    }

    /**
     * Returns true only when the multi-station table is enabled and the request's start type is
     * not 1.
     */
    public static boolean isTimeFiltered(RequestParams request) {
        if (MainConfig.instance.isMultiStationTableEnabled()) {
            if (1 != request.getStart().getType()) {
                return true;
            }
        }
        return false;
    }
}
