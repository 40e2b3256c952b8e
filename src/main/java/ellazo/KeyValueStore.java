/*
 * Closeable store of DepartureInfo entries grouped under PlaceInfo keys. It keeps a timestamp per
 * key and supports lookup by key and departure time.
 */
package ellazo;

import java.io.Closeable;

public interface KeyValueStore extends Closeable {

    void setTimestamp(long timestamp, PlaceInfo key);

    Iterable<DepartureInfo> getEntries(PlaceInfo key);

    void putEntries(Iterable<DepartureInfo> result);

    boolean hasKey(PlaceInfo key);

    Iterable<PlaceInfo> getKeys();

    long getTimestamp(PlaceInfo key);

    int size();

    void removeEntries(Iterable<DepartureInfo> result);

    StoredEntry query(PlaceInfo key, DepartureTime time);
}
