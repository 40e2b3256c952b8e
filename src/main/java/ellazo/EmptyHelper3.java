/*
 * Holds a static method that does nothing.
 */
package ellazo;

public final class EmptyHelper3 {
    public static void noOp() {
    }
}
