/*
 * Carries one server answer to a connection search as a ConnectionList: the found connections,
 * related messages, flags telling whether earlier or later results can be fetched, a timestamp, a
 * completeness flag, extra configuration, the sort order and the request it answers. The copy
 * constructor builds fresh lists from another response, so the two lists can be changed apart.
 * Subscription queries walk the connections, and sort reorders them in place and records the
 * chosen order. It always reports itself as online.
 */
package ellazo;

import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.TalnolorMessage;
import de.talnolor.data.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionListResponse implements ConnectionList {
    public ArrayList<Connection> connections = new ArrayList();
    public TalnolorDataTypes.ConnectionSortType sortType;
    public boolean laterAvailable;
    public boolean earlierAvailable;
    public Timestamp metaInfo;
    public boolean complete = false;
    public SotConfig extraData;
    public ArrayList<TalnolorMessage> messages = new ArrayList();
    public RequestParams2 query;

    /**
     * A null request leaves query null, and sort then orders the list as for a departure search.
     */
    public ConnectionListResponse(RequestParams2 requestParams) {
        if (requestParams != null) {
            this.query = new RequestParams2(requestParams);
        }
    }

    /**
     * The three flags map by position: b to earlierAvailable, b2 to laterAvailable, b3 to
     * complete. List contents are appended to this object's own lists, so the passed lists must
     * not be null.
     */
    public ConnectionListResponse(RequestParams2 requestParams, List<Connection> list, List<TalnolorMessage> list2, boolean b, boolean b2, Timestamp timestamp, boolean b3, SotConfig extraData, TalnolorDataTypes.ConnectionSortType sortType) {
        this(requestParams);
        this.connections.addAll(list);
        this.messages.addAll(list2);
        this.earlierAvailable = b;
        this.laterAvailable = b2;
        this.metaInfo = timestamp;
        this.complete = b3;
        this.extraData = extraData;
        this.sortType = sortType;
    }

    public ConnectionListResponse(ConnectionListResponse connectionListResponse) {
        this(connectionListResponse.query, Collections.emptyList(), Collections.emptyList(), connectionListResponse.earlierAvailable, connectionListResponse.laterAvailable, connectionListResponse.metaInfo, connectionListResponse.complete, connectionListResponse.extraData, connectionListResponse.sortType);
        // Empty lists go through the chained constructor, then the source lists are copied into
        // new ArrayLists, so adding or removing entries here leaves the source's lists untouched;
        // the Connection and message objects themselves are shared.
        this.connections = new ArrayList(connectionListResponse.connections);
        this.messages = new ArrayList(connectionListResponse.messages);
    }

    @Override
    public Connection getConnection(int i) {
        return (Connection)this.connections.get(i);
    }

    @Override
    public int getConnectionCount() {
        // The fields are public and may be set to null from outside, which this guard reports as
        // zero connections.
        return this.connections == null ? 0 : this.connections.size();
    }

    @Override
    public String getConnectionDescription(Connection connection) {
        return null;
    }

    @Override
    public final RequestParams2 getQuery() {
        return this.query;
    }

    @Override
    public final Timestamp getMetaInfo() {
        return this.metaInfo;
    }

    @Override
    public boolean hasEarlierConnections() {
        return this.earlierAvailable;
    }

    @Override
    public TalnolorDataTypes.SubscriptionState getSubscriptionState() {
        boolean all = true;
        boolean some = false;
        // Combines states: an empty list leaves all true and gives YES; [YES, NO] sets some and
        // clears all, giving PARTIAL; [NO, NO] gives NO; a lone PARTIAL gives PARTIAL. States
        // outside the three cases change nothing.
        for (int i = 0; i < this.getConnectionCount(); ++i) {
            switch (this.getConnection(i).getSubscriptionState()) {
                case YES:
                    some = true;
                    break;
                case PARTIAL:
                    some = true;
                    // falls through: a partial subscription also means not all are subscribed
                case NO:
                    all = false;
                    break;
                default:
                    break;
            }
            // Once some is set and all is cleared the answer is fixed at PARTIAL, so the rest of
            // the list is skipped.
            if (some && !all) {
                break;
            }
        }
        if (all) {
            return TalnolorDataTypes.SubscriptionState.YES;
        }
        else if (some) {
            return TalnolorDataTypes.SubscriptionState.PARTIAL;
        }
        else return TalnolorDataTypes.SubscriptionState.NO;
    }

    @Override
    public final TalnolorMessage getMessage(int i) {
        return (TalnolorMessage) this.messages.get(i);
    }

    @Override
    public final int getMessageCount() {
        return this.messages == null ? 0 : this.messages.size();
    }

    @Override
    public final SotConfig getExtraData() {
        return this.extraData;
    }

    @Override
    public final boolean isComplete() {
        return this.complete;
    }

    @Override
    public boolean hasSubscribedConnections() {
        for (int i = 0; i < this.getConnectionCount(); ++i) {
            // PARTIAL counts as subscribed too; only NO is passed over.
            if (this.getConnection(i).getSubscriptionState() != TalnolorDataTypes.SubscriptionState.NO) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasLaterConnections() {
        return this.laterAvailable;
    }

    @Override
    public final TalnolorDataTypes.ConnectionSortType getSortType() {
        return this.sortType;
    }

    public final void sort(TalnolorDataTypes.ConnectionSortType type) {
        if (type == null) {
            type = TalnolorDataTypes.ConnectionSortType.TIME_AUTO;
        }
        // Without a query the order is computed as for departures, and the comparator gets that
        // direction along with the sort type.
        boolean departure = this.query == null || this.query.isDepart();
        // Reorders the list in place, so an index used earlier with getConnection may now point at
        // another connection.
        Collections.sort(this.connections, new ConnectionComparator(type, departure));
        this.sortType = type;
    }

    @Override
    public ConnectionListAttachment getAttachment() {
        return null;
    }

    /** The server's answer: the offline timetable makes no such list. */
    @Override
    public boolean isOnline() {
        return true;
    }
}
