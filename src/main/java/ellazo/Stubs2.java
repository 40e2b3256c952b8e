/*
 * Holds a static method that takes nothing and does nothing.
 */
package ellazo;

public final class Stubs2 {

    public static void noOp() {
    }
}
