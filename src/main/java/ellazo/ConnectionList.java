package ellazo;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Timestamp;

/**
 * The connections of a trip search answer, in their order, with the request they answer, whether
 * earlier and later ones can be fetched, the answer's messages and how the list is sorted.
 */
public interface ConnectionList extends MessageContainer2 {

    Connection getConnection(int index);

    int getConnectionCount();

    String getConnectionDescription(Connection connection);

    RequestParams2 getQuery();

    /** When the server planned the answer. */
    Timestamp getMetaInfo();

    boolean hasEarlierConnections();

    boolean hasLaterConnections();

    TalnolorDataTypes.SubscriptionState getSubscriptionState();

    boolean hasSubscribedConnections();

    /** Returns the search-on-trip data of the answer, if any. */
    SotConfig getExtraData();

    boolean isComplete();

    TalnolorDataTypes.ConnectionSortType getSortType();

    ConnectionListAttachment getAttachment();

    /** Whether the server planned the list (not the offline timetable). */
    boolean isOnline();

    /** What a subscription of the connection is made for: the request variant that found it. */
    default String getSubscriptionContext(Connection connection) {
        RequestParams2 query = getQuery();
        return query != null ? query.getRequestVariant() : null;
    }
}
