/*
 * Builds a channel from a capacity and an overflow policy. Bits in defaultsMask replace the
 * arguments with defaults: bit 1 sets capacity 0 and bit 2 sets the policy to SUSPEND. Capacities
 * -1 and -2 select special modes. For other values, a dl is built when the policy is SUSPEND and a
 * qz otherwise, except that Integer.MAX_VALUE always gives a dl.
 */
package ellazo;

public final class ChannelKt {
    public static dl a(int capacity, zk onBufferOverflow, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            capacity = 0;
        }
        zk suspend = zk.SUSPEND;
        if ((defaultsMask & 2) != 0) {
            onBufferOverflow = suspend;
        }
        dl channel;
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity == 0) {
                    channel = onBufferOverflow == suspend ? new dl<>(0, null) : new qz<>(1, onBufferOverflow, null);
                } else if (capacity == Integer.MAX_VALUE) {
                    channel = new dl<>(Integer.MAX_VALUE, null);
                } else {
                    channel = onBufferOverflow == suspend ? new dl<>(capacity, null) : new qz<>(capacity, onBufferOverflow, null);
                }
            } else {
                // Capacity -1 accepts only SUSPEND and then builds a single-slot qz that uses
                // DROP_OLDEST.
                if (onBufferOverflow != suspend) {
                    String message = "CONFLATED capacity cannot be used with non-default onBufferOverflow".toString();
                    throw new IllegalArgumentException(message);
                }
                channel = new qz<>(1, zk.DROP_OLDEST, null);
            }
        } else if (onBufferOverflow == suspend) {
            Object ignored = dl.g;
            int defaultCapacity = hr.a.b;
            channel = new dl<>(defaultCapacity, null);
        } else {
            channel = new qz<>(1, onBufferOverflow, null);
        }
        return channel;
    }
}
