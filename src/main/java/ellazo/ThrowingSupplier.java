/*
 * Object constructor that never produces a value: each construct call throws
 * ConstructionFailedException with the stored message.
 */
package ellazo;

public final class ThrowingSupplier implements ObjectConstructor<Object> {
    public final String message;

    public ThrowingSupplier(String str) {
        this.message = str;
    }

    @Override
    public final Object construct() {
        throw new ConstructionFailedException(this.message);
    }
}
