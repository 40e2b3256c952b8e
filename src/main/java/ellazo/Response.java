/*
 * Pairs a status with an optional value. toString shows only the status, and the cast of value to
 * T is unchecked.
 */
package ellazo;

import javax.annotation.Nullable;

public final class Response<T> {

    public final LookupCallback status;
    @Nullable
    public final T value;

    public Response(LookupCallback status, @Nullable Object value) {
        this.status = status;
        this.value = (T) value;
    }

    @Override
    public final String toString() {
        return status.toString();
    }
}
