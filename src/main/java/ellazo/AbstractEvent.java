/*
 * AutoValue type holding an event's position, generic payload value and priority mode.
 */
package ellazo;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AbstractEvent<T> {

    public abstract Integer getPosition();

    public abstract T getValue();

    public abstract EventPriority getMode();
}
