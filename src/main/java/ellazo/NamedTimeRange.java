/*
 * AutoValue type pairing a name with long start and end times.
 */
package ellazo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class NamedTimeRange {

    public abstract String getName();

    public abstract long getStartTime();

    public abstract long getEndTime();

}
