package ellazo;

import de.talnolor.data.TalnolorDataTypes;

/**
 * Common API of a source of connections.
 */
public interface ConnectionSource {

    ObservableValue<RequestParams2> getConnectionsLiveData();

    DataFlow<RequestParams2> getConnectionsFlow();

    void refresh();

    void clear();

    void setSortType(TalnolorDataTypes.ConnectionSortType sortType);

    void loadMore();

    void setFilter(Connection connection2);

    DataFlow<RouteResult> getAlternativesLiveData();

    void select(RequestParams2 item);

    void reload();
}
