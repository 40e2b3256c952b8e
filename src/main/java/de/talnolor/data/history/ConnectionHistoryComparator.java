/*
 * Orders connection history items so that items not yet expired come first, earliest departure
 * first, and expired ones follow, latest departure first. Ties are broken by departure and then
 * arrival location names, using alphanumeric comparison. The three static helpers are public and
 * can be used on their own.
 */
package de.talnolor.data.history;

import de.talnolor.utils.comparison.AlphanumComparator;

import ellazo.Connection;

import java.util.Comparator;

public class ConnectionHistoryComparator implements Comparator<HistoryItem<Connection>> {

    @Override
    public int compare(HistoryItem<Connection> first, HistoryItem<Connection> second) {
        // Items that are not ConnectionHistoryItem compare as equal to anything.
        if (!(first instanceof ConnectionHistoryItem) || !(second instanceof ConnectionHistoryItem)) {
            return 0;
        }

        ConnectionHistoryItem left = (ConnectionHistoryItem) first;
        ConnectionHistoryItem right = (ConnectionHistoryItem) second;

        if (left.isExpired()) {
            if (right.isExpired()) {
                Connection con1 = left.getData();
                Connection con2 = right.getData();

                // Both checks are negated, so among expired items the later departure sorts first.
                int cmp = -compareDeparture(con1, con2);

                if (cmp == 0)
                    cmp = -compareDuration(con1, con2);

                if (cmp == 0)
                    cmp = compareLocations(con1, con2);
                return cmp;

            } else {
                return 1;
            }
        } else {
            if (right.isExpired()) {
                return -1;
            }

            Connection con1 = left.getData();
            Connection con2 = right.getData();

            int cmp = compareDuration(con1, con2);

            if (cmp == 0)
                cmp = compareDeparture(con1, con2);

            if (cmp == 0)
                cmp = compareLocations(con1, con2);
            return cmp;
        }
    }

    public static int compareDeparture(Connection con1, Connection con2) {
        // Combines each departure date with its first stop's departure time and compares the
        // resulting instants.
        int timeCmp = con1.getDepartureDate().withTime(con1.getDepartureStop().getDepartureTime())
                .compareTo(con2.getDepartureDate().withTime(con2.getDepartureStop().getDepartureTime()));
        return timeCmp;
    }

    public static int compareDuration(Connection con1, Connection con2) {
        // Compares day numbers first, then departure times on the same day. For example, the same
        // date with times 480 and 600 gives -120, so the first connection sorts earlier. It looks
        // only at departure, not at arrival.
        int durationCmp = con1.getDepartureDate().daysSince1980() - con2.getDepartureDate().daysSince1980();
        if (durationCmp == 0)
            durationCmp = con1.getDepartureStop().getDepartureTime() - con2.getDepartureStop().getDepartureTime();
        return durationCmp;
    }

    public static int compareLocations(Connection con1, Connection con2) {

        String leaveName1 = con1.getDepartureStop().getLocation().getName();
        String leaveName2 = con2.getDepartureStop().getLocation().getName();
        // Arrival names are consulted only when the departure names compare equal.
        int cmp = new AlphanumComparator().compare(leaveName1, leaveName2);
        if (cmp == 0) {
            String arriveName1 = con1.getArrivalStop().getLocation().getName();
            String arriveName2 = con2.getArrivalStop().getLocation().getName();
            cmp = new AlphanumComparator().compare(arriveName1, arriveName2);
        }
        return cmp;
    }

}
