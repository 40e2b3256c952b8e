/*
 * AutoValue value type holding departure-time items with an associated byte array.
 */
package ellazo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class ClusterData {
    public abstract Iterable<DepartureTime> getItems();

    public abstract byte[] getBytes();
}
