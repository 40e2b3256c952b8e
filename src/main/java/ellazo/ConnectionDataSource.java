package ellazo;

import de.talnolor.data.DataView;
import de.talnolor.data.Timestamp;

/**
 * Asynchronous connection and journey requests; each result is delivered through the given continuation.
 */
public interface ConnectionDataSource extends DumpMode.Listener {

    /**
     * Identifies the scope this source reports errors under.
     */
    ConnectionError getScope();

    /**
     * Each request method returns at once with an opaque handle; the outcome, success or error,
     * arrives only through the continuation.
     */
    Object fetchJourneys(RequestParams2 requestParams, Continuation<? super Result<? extends ConnectionList>> cont);

    Object updateJourney(ConnectionList connList, Continuation<? super Result<? extends ConnectionList>> cont);

    Object fetchPage(RequestParams2 requestParams, Connection connection, int offsetTime, int onlyFutureTime, Continuation<? super Result<? extends Connection>> cont);

    Object updateSection(Connection connection, Timestamp beginTime, DataView second, Continuation<? super Result<? extends Connection>> cont);

    Object reloadJourney(ConnectionList connectionList, Continuation<? super Result<? extends ConnectionList>> cont);

    Object refreshPage(RequestParams2 requestParams, Connection connection, int offsetTime, int onlyFutureTime, Continuation<? super Result<? extends Connection>> cont);
}
