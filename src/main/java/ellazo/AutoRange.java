/*
 * Value type with a minimum, a maximum and a step; AutoValue generates its implementation.
 */
package ellazo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AutoRange {
    public abstract long getMinValue();

    public abstract long getMaxValue();

    public abstract long getStep();
}
