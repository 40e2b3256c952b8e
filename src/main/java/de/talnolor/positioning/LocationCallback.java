/*
 * Receives the outcome of a location request: a found position, a timeout or an error kind.
 */
package de.talnolor.positioning;

public interface LocationCallback {
    enum ErrorType {ERR_NOT_AVAILABLE, ERR_NO_PROVIDER, ERR_NO_SERVICE, PERMISSION_DENIED, SERVICE_DISCONNECTED}

    void onTimeout();

    void onLocationFound(GeoPositioning location);

    void onError(ErrorType errorType);
}
