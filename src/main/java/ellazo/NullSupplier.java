/*
 * Provider whose get always returns null.
 */
package ellazo;

public final class NullSupplier implements Provider {
    @Override
    public final Object get() {
        return null;
    }
}
