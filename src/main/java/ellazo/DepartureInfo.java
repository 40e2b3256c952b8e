/*
 * AutoValue-generated immutable value pairing a place and departure time with a duration in
 * milliseconds.
 */
package ellazo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class DepartureInfo {

    public abstract PlaceInfo place();
    public abstract DepartureTime departure();
    public abstract long durationMillis();

}
