/*
 * Maps connection requests to converted requests and connection results to event records.
 */
package ellazo;


public interface ConnectionConverter {
    ConvertedRequest convertRequest(ConnectionRequest connectionRequest);

    EventRecord convertResult(ConnectionResult connectionResult);
}
