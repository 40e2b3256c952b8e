/*
 * An event that wraps a route-holder payload with a fixed DEFAULT priority and a null code. It
 * implements value equality, hashing and a readable string over those three parts.
 */
package ellazo;

public final class PrioritizedEvent<T> extends AbstractEvent<T> {

    public final T payload;
    public final EventPriority priority = EventPriority.DEFAULT;
    public final Integer code = null;

    public PrioritizedEvent(RouteHolder payload) {
        // The RouteHolder is cast to T without a check, so a mismatched T surfaces only where the
        // payload is used.
        this.payload = (T) payload;
    }

    @Override
    public final Integer getCode() {
        return this.code;
    }

    @Override
    public final T getPayload() {
        return this.payload;
    }

    @Override
    public final EventPriority getPriority() {
        return this.priority;
    }

    @Override
    public final boolean equals(Object object) {
        boolean equals = true;
        if (object == this) {
            return true;
        }
        // Any AbstractEvent with a null code, an equal payload and an equal priority counts as
        // equal, not only another PrioritizedEvent.
        if (object instanceof AbstractEvent) {
            AbstractEvent event = (AbstractEvent)object;

            if (this.code == null ? event.getCode() == null : this.code.equals(event.getCode())) {
                // The payload is dereferenced here, so it must be non-null.
                if (this.payload.equals(event.getPayload()) && this.priority.equals(event.getPriority())) {
                    return equals;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        if (this.code != null){
            hashCode = this.code.hashCode();
        }
        // With code null, the first term is 0 ^ 1000003 = 1000003. It is multiplied by 1000003
        // (wrapping on int overflow), XORed with the payload hash, multiplied again and XORed with
        // the priority hash.
        return ((hashCode ^ 1000003) * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
