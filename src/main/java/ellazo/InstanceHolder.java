/*
 * Holds one shared instance in INSTANCE; the class has no state or behavior.
 */
package ellazo;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
