/*
 * Declares a connection source that exposes results as an observable value and as flows, with
 * calls to search, refresh, clear, sort, page earlier or later and replace one connection.
 */
package ellazo;

import de.talnolor.data.TalnolorDataTypes;
import kotlinx.coroutines.flow.Flow;

/**
 * Common API of a source of connections.
 */
public interface ConnectionSource {

    ObservableValue<RequestParams2> getConnectionsLiveData();

    Flow<RequestParams2> getConnectionsFlow();

    void refresh();

    void clear();

    void sortConnections(TalnolorDataTypes.ConnectionSortType sortType);

    void loadLater();

    void updateConnection(Connection connection2);

    Flow<RouteResult> connections();

    void search(RequestParams2 item);

    void loadEarlier();
}
