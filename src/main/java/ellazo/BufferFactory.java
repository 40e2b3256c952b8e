/*
 * Supplies a default BoundedBuffer, built with the argument 8.
 */
package ellazo;

public final class BufferFactory {
    public static BoundedBuffer createDefaultBuffer() {
        return new BoundedBuffer(8);
    }
}
