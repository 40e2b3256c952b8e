/*
 * Receives either a loaded Journey or the connection error that stopped loading.
 */
package ellazo;

import de.talnolor.data.Journey;

public abstract interface JourneyLoadListener {
    public abstract void onResult(final Journey journey);
    public abstract void onLoadingError(final ConnectionError connectionError);
}
