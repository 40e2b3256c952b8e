/*
 * A per-thread Boolean whose value starts as false on each thread.
 */
package ellazo;

public final class BooleanThreadLocal extends ThreadLocal<Boolean> {
    @Override
    public final Boolean initialValue() {
        return Boolean.FALSE;
    }
}
