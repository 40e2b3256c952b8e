/*
 * Declares the operations of a connection data source in the Kotlin suspending-call form, where
 * each method takes a Continuation and returns an Object. Calls that take a ConnectionList yield a
 * ConnectionList, and calls that take a single Connection yield a Connection. getStatus reports a
 * ConnectionError without a continuation.
 */
package ellazo;

import de.talnolor.data.DataView;
import de.talnolor.data.Timestamp;
import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * Asynchronous connection and journey requests; each result is delivered through the given continuation.
 */
public interface ConnectionDataSource extends DumpMode.Listener {

    ConnectionError getStatus();

    /**
     * Results are wrapped in kotlin.Result, so a failure can reach the continuation as a value.
     */
    Object search(RequestParams2 requestParams, Continuation<? super Result<? extends ConnectionList>> cont);

    Object searchEarlier(ConnectionList connList, Continuation<? super Result<? extends ConnectionList>> cont);

    Object searchLaterDeparture(RequestParams2 requestParams, Connection connection, int offsetTime, int onlyFutureTime, Continuation<? super Result<? extends Connection>> cont);

    Object refreshConnection(Connection connection, Timestamp beginTime, DataView second, Continuation<? super Result<? extends Connection>> cont);

    Object searchLater(ConnectionList connectionList, Continuation<? super Result<? extends ConnectionList>> cont);

    Object searchEarlierArrival(RequestParams2 requestParams, Connection connection, int offsetTime, int onlyFutureTime, Continuation<? super Result<? extends Connection>> cont);
}
