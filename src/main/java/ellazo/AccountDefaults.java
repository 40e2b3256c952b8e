/*
 * Exposes one constant, DEFAULT_VALUE, which the static initializer sets to zero.
 */
package ellazo;

public final class AccountDefaults extends AccountSettings.Base {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
